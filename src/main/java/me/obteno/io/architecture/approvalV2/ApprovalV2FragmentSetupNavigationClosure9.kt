package me.obteno.io.architecture.approvalV2

import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Forwards each value to showReminderApprovalFailCase01Dialog on the given fragment.
 */
internal class ApprovalV2FragmentSetupNavigationClosure9(
    private val receiver: ApprovalV2Fragment
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        receiver.showReminderApprovalFailCase01Dialog(p1 as List<LeaveReminderApprovalError>)
    }
}
