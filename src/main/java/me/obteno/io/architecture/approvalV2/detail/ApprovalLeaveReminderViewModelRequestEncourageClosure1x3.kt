/*
 * Suspending callback for the encourage request that emits Progress(false) on the view model's
 * event flow to hide progress.
 */
package me.obteno.io.architecture.approvalV2.detail

internal class ApprovalLeaveReminderViewModelRequestEncourageClosure1x3(private val viewModel: ApprovalLeaveReminderViewModel) :
    suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.eventFlow.emit(ApprovalLeaveReminderViewModel.ApprovalUiEvent.Progress(false))

    }
}
