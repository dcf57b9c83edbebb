/*
 * Wraps a card's click callback: each invocation records a tracker event under Action.NnS, with a
 * sub-action picked from the task's C2E type and state string, then passes the same data to the
 * wrapped callback.
 */
package me.obteno.io.architecture.staff.task.compose.card

import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.StaffTask.Action
import me.obteno.io.architecture.util.Analysis.StaffTask.SubAction
import me.obteno.io.shared.task.C2ETaskData
import me.obteno.io.shared.task.C2ETaskType
import me.obteno.io.shared.task.TaskData

// Click handler of a C2E card: logs the click with the task's kind and state, then forwards it.
internal class C2ECardDisplayC2ECardClosure1x1x1(
    private val data: C2ETaskData,
    private val onClick: (TaskData) -> Unit
) : () -> Unit {

    override fun invoke() {
        Analysis.StaffTaskTracker.track(
            Action.NnS,
            if (data.c2eType == C2ETaskType.NOTIFICATION.value) {
                // Notification tasks: state "1" gives N_Comp, "2" gives N_Incomp, and any other
                // string, such as "3", falls to N_Wait.
                when (data.state) {
                    "1" -> SubAction.N_Comp
                    "2" -> SubAction.N_Incomp
                    else -> SubAction.N_Wait
                }
            } else {
                // Every non-notification type uses the S_ set, with the same state mapping.
                when (data.state) {
                    "1" -> SubAction.S_Comp
                    "2" -> SubAction.S_Incomp
                    else -> SubAction.S_Wait
                }
            }
        )

        // Tracking runs first, so the event is logged even if onClick throws.
        onClick(data)
    }
}
