package me.obteno.io.architecture.approvalV2

import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Forwards to ApprovalV2Fragment.showReminderApprovalFailCase0201Dialog. The receiver must
 * be an ApprovalV2Fragment, or the cast in invoke throws.
 */
internal class ApprovalV2FragmentSetupNavigationClosure11(
    private val receiver: ApprovalV2Fragment
) : (List<LeaveReminderApprovalError>) -> Unit {
    override fun invoke(p0: List<LeaveReminderApprovalError>) {
        receiver.showReminderApprovalFailCase0201Dialog(p0)
    }
}
