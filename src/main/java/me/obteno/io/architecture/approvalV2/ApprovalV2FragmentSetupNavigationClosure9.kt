package me.obteno.io.architecture.approvalV2

import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Forwards each value to showReminderApprovalFailCase01Dialog on the given fragment.
 */
internal class ApprovalV2FragmentSetupNavigationClosure9(
    private val receiver: ApprovalV2Fragment
) : (List<LeaveReminderApprovalError>) -> Unit {
    override fun invoke(p1: List<LeaveReminderApprovalError>) {
        receiver.showReminderApprovalFailCase01Dialog(p1)
    }
}
