/*
 * A suspend block that runs viewModel.checkRuleSchedules on one user's edited schedules and stores
 * the rule violations in the shared map under that user's id.
 */
package me.obteno.io.feature.schedule.excel

import kotlinx.coroutines.CoroutineScope
import me.obteno.domain.usecase.schedule.CheckRuleSchedules
import me.obteno.io.feature.schedule.calendar.EditSchedule
import me.obteno.io.shared.schedule.ViolationsByRule

class ScheduleExcelViewModelCheckSchedulesClosure1x3x1(
    private val viewModel: ScheduleExcelViewModel,
    private val userId: String,
    private val editSchedules: List<EditSchedule>,
    private val ruleResults: HashMap<String, List<ViolationsByRule>>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val ruleResult = viewModel.checkRuleSchedules(
            CheckRuleSchedules.RequestValues(
                userId,
                editSchedules.map { it.editSchedule }.distinctBy { it.SCH_DATE },
            )
        )
        // filterIsInstance builds a new list without any element that is not a ViolationsByRule,
        // such as a null. A repeat run for the same user replaces the entry.
        ruleResults[userId] = ruleResult.violationsByRule.filterIsInstance<ViolationsByRule>()
    }
}
