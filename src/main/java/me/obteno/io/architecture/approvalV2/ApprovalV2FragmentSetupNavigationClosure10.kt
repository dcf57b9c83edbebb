package me.obteno.io.architecture.approvalV2

import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Forwards to ApprovalV2Fragment.showRemindersDialog, the case-02 reminder failure dialog.
 */
internal class ApprovalV2FragmentSetupNavigationClosure10(
    private val receiver: ApprovalV2Fragment
) : (List<LeaveReminderApprovalError>) -> Unit {
    override fun invoke(p0: List<LeaveReminderApprovalError>) {
        receiver.showRemindersDialog(p0)
    }
}
