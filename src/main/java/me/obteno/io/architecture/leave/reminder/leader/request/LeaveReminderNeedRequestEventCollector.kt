/*
 * Routes each validation event from the view model into one of three Compose states, so the screen
 * shows the matching dialog when it next recomposes.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.leave.reminder.leader.request.LeaveReminderNeedRequestViewModel.UiEvent
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderNeedRequestEventCollector(
    private val showValidSuccess: MutableState<LeaveReminderStatus?>,
    private val showValidFailedExhaustedGrant: MutableState<Boolean>,
    private val showValidFailedExistPendingApproval: MutableState<LEAVE_TYPE?>
) : FlowCollector<UiEvent> {

    override suspend fun emit(value: UiEvent) {
        when (value) {
            is UiEvent.ShowValidSuccess -> showValidSuccess.value = value.reminderStatus
            // ExhaustedGrant carries no data, so it only sets its flag to true; this collector
            // never sets any of the three states back, so clearing them is left to their readers.
            UiEvent.ExhaustedGrant -> showValidFailedExhaustedGrant.value = true
            is UiEvent.ShowValidFailedExistPendingApproval -> showValidFailedExistPendingApproval.value = value.leaveType
        }
    }
}
