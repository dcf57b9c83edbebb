/*
 * Bridges an untyped callback to the fragment's deny-request dialog; a value that is neither
 * String nor null fails the cast with ClassCastException.
 */
package me.obteno.io.architecture.approvalV2.detail

/**
 * Forwards each value to ApprovalLeaveDialogFragment.showDenyRequestDialog.
 */
internal class ApprovalLeaveDialogFragmentSetupNavigationClosure10(
    private val receiver: ApprovalLeaveDialogFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        receiver.showDenyRequestDialog(p1 as String?)
    }
}
