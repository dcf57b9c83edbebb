/*
 * Builds the rule-check request from the logged-in user's id and each item's modyData, posts
 * Event(true) then Event(false) on mutableFourth around the suspending checkRuleSchedules call,
 * and hands the items and violations to buildCalendarItems.
 */
package me.obteno.io.architecture.scheduleV3.dialog

import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.schedule.CheckRuleSchedules
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.data.Account
import me.obteno.io.scheduleV2.data.CalendarData

// Checks the requested schedules against the rules, then hands the result back to the view model.
internal class ScheduleRequestViewModelDoCheckRuleSchedulesClosure(
    private val requestItems: ArrayList<CalendarData>,
    private val viewModel: ScheduleRequestViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userId = Account.getLoginUser().UserId

        val schList = requestItems.map { it.sData.modyData }
        val values = CheckRuleSchedules.RequestValues(userId, schList)
        viewModel.mutableFourth.value = Event(true)
        val response = viewModel.checkRuleSchedules.invoke(values)
        viewModel.mutableFourth.value = Event(false)
        // Null entries in violationsByRule are dropped, while requestItems is passed on unchanged
        // in the order schList was built from.
        viewModel.buildCalendarItems(requestItems, response.violationsByRule.filterNotNull())
    }
}
