/*
 * Draws one row of an indexed lazy list of leave reminder plans. The row animates when its
 * position moves, and it takes no reminder settings.
 */
package me.obteno.io.architecture.leave.reminder.staff

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import me.obteno.io.shared.leave.LeaveReminderPlan

@OptIn(ExperimentalFoundationApi::class)
class LeaveReminderPlanScreenLeaveReminderPlanScreenInvokeLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure3x13x8x7x6(
    private val items: kotlin.collections.List<LeaveReminderPlan>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or the lookup throws before anything is drawn.
        val plan = items[index]
        PlanRow(
            modifier = with(itemScope) { Modifier.animateItemPlacement(tween()) },
            plan = plan,
        )
    }
}
