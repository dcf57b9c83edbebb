/*
 * Turns a fragment method into an untyped one-argument function by casting the argument to a
 * LeaveReminderApprovalError list before forwarding it.
 */
package me.obteno.io.architecture.approvalV2

import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Forwards to ApprovalV2Fragment.showRemindersDialog, the case-02 reminder failure dialog.
 */
internal class ApprovalV2FragmentSetupNavigationClosure10(
    private val receiver: ApprovalV2Fragment
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        // A non-List argument throws ClassCastException here.
        receiver.showRemindersDialog(p0 as List<LeaveReminderApprovalError>)
    }
}
