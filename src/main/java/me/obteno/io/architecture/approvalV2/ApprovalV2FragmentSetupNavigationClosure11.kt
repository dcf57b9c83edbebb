/*
 * Wraps a fragment method as an untyped one-argument function, so it can be handed to code that
 * passes values as Any?, casting to the error list first.
 */
package me.obteno.io.architecture.approvalV2

import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Forwards each observed LeaveReminderApprovalError list to
 * ApprovalV2Fragment.showReminderApprovalFailCase0201Dialog.
 */
internal class ApprovalV2FragmentSetupNavigationClosure11(
    private val receiver: ApprovalV2Fragment
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        // The cast checks only List; element types are not verified.
        receiver.showReminderApprovalFailCase0201Dialog(p0 as List<LeaveReminderApprovalError>)
    }
}
