/*
 * Suspending callback for the detail load that emits Progress(false), which the state collector
 * turns into a hidden progress indicator.
 */
package me.obteno.io.architecture.approvalV2.detail

internal class ApprovalLeaveReminderViewModelLoadLeaveReminderDetailClosure1x3(private val viewModel: ApprovalLeaveReminderViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.eventFlow.emit(ApprovalLeaveReminderViewModel.ApprovalUiEvent.Progress(false))
    }

}
