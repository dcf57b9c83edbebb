/*
 * A suspend function object that ties the view model's showEvents flow to the three dialog states
 * the screen owns. Each invocation builds a new event collector around the same state holders, so
 * incoming events change the screen's states directly and no copy is kept here.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.leave.LeaveReminderStatus

// Forwards the view model's validation events into the screen's dialog states.
internal class LeaveReminderNeedRequestScreenLeaveReminderNeedRequestScreenClosure1x1x2(
    private val viewModel: LeaveReminderNeedRequestViewModel,
    private val showValidSuccess: MutableState<LeaveReminderStatus?>,
    private val showValidFailedExhaustedGrant: MutableState<Boolean>,
    private val showValidFailedExistPendingApproval: MutableState<LEAVE_TYPE?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until showEvents completes or the calling coroutine is cancelled, so the dialog
        // states update only while this coroutine is active.
        viewModel.showEvents.collect(
            LeaveReminderNeedRequestEventCollector(
                showValidSuccess = showValidSuccess,
                showValidFailedExhaustedGrant = showValidFailedExhaustedGrant,
                showValidFailedExistPendingApproval = showValidFailedExistPendingApproval
            )
        )
    }
}
