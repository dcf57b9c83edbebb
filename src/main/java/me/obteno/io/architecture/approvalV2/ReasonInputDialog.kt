/*
 * Hosts the reject-reason content in the fragment's scope. Rejecting sends the entered reason to
 * the view model's rejectSelected and then closes the dialog; cancelling only closes it.
 */
package me.obteno.io.architecture.approvalV2

import androidx.compose.runtime.Composable

class ReasonInputDialog(
    private val fragment: ApprovalV2Fragment
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(dismiss: () -> Unit) {
        with(fragment) {
            ReasonRejectDialogContent(
                onReject = {
                    submitReason(
                        dismiss = { dismiss() },
                        reason = it
                    )
                },
                onCancel = { dismiss() }
            )
        }
    }

    /**
     * If the fragment's viewModel is not an ApprovalV2ViewModel, this cast throws
     * ClassCastException.
     */
    private fun submitReason(dismiss: () -> Unit, reason: String) {
        (fragment.viewModel as ApprovalV2ViewModel).rejectSelected(reason)
        // Runs only after rejectSelected has been called, so the dialog closes after the rejection
        // is handed off.
        dismiss()
    }
}
