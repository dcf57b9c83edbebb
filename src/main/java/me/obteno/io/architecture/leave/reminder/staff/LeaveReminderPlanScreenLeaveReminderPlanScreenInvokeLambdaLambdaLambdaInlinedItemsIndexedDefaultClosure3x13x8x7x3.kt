/*
 * Draws one entry of an indexed lazy list of leave reminder plans. It takes the plan at the given
 * index and shows it as a card that animates when its position changes.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderPlan

@OptIn(ExperimentalFoundationApi::class)
class LeaveReminderPlanScreenLeaveReminderPlanScreenInvokeLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure3x13x8x7x3(
    private val items: kotlin.collections.List<LeaveReminderPlan>,
    private val reminderDetail: State<LeaveReminderDetail?>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index comes from the lazy list and must lie inside items, or this lookup throws.
        val plan = items[index]
        // reminderDetail.value is read during composition, so a new detail recomposes this card; a
        // null detail gives null settings.
        PlanCard(
            modifier = with(itemScope) { Modifier.animateItemPlacement(tween()) },
            plan = plan,
            reminderSettings = reminderDetail.value?.settings,
        )
    }
}
