/*
 * Routes each ApprovalUiEvent from the view model onto Compose state flags, a toast or the back
 * callback, and the screen recomposes its progress indicator and approval dialogs from those
 * flags. Each branch touches only the state it names; every other flag keeps its previous value,
 * so one event never resets unrelated dialogs.
 */
package me.obteno.io.architecture.approvalV2.detail

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.ui.util.IOToast

class ApprovalStateCollector(
    private val context: Context,
    private val back: (Boolean) -> Unit,
    private val showProgress: MutableState<Boolean>,
    private val showApprove: MutableState<Boolean>,
    private val showApprovalFail: MutableState<Boolean>,
    private val showApprovalFailCase01: MutableState<Boolean>,
    private val showApprovalFailCase02: MutableState<Boolean>,
    private val showApprovalFailCase03: MutableState<Boolean>,

    ) : FlowCollector<ApprovalLeaveReminderViewModel.ApprovalUiEvent> {
    override suspend fun emit(event: ApprovalLeaveReminderViewModel.ApprovalUiEvent) {
        when (event) {
            is ApprovalLeaveReminderViewModel.ApprovalUiEvent.Progress -> showProgress.value =
                event.value

            is ApprovalLeaveReminderViewModel.ApprovalUiEvent.Toast2
            -> {
                // Toast2 carries its text in value and shows it as a toast immediately; no state
                // flag changes.
                IOToast.makeFromText(
                    context,
                    event.value,
                ).show()
            }

            // ProcessDone navigates back with true and leaves every dialog flag as it was.
            ApprovalLeaveReminderViewModel.ApprovalUiEvent.ProcessDone -> back(true)
            ApprovalLeaveReminderViewModel.ApprovalUiEvent.ProcessFailed -> showApprove.value = false
            // Closes the approval confirmation before opening the generic failure dialog, so the
            // two are not shown together.
            ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFail -> {
                showApprove.value = false
                showApprovalFail.value = true
            }

            is ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFailedCase01 -> showApprovalFailCase01.value =
                event.value

            is ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFailedCase02 -> showApprovalFailCase02.value =
                event.value

            // Unlike cases 01 and 02, case 03 carries no value, so this collector can only set its
            // flag to true and never clears it.
            ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFailedCase03 -> showApprovalFailCase03.value =
                true

            // ShowApprovalConfirm opens the approval dialog; ProcessFailed and ShowApprovalFail
            // are the only events here that close it.
            ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalConfirm -> showApprove.value =
                true
        }
    }

}
