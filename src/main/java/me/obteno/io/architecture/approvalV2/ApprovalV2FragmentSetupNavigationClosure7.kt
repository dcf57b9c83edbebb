package me.obteno.io.architecture.approvalV2

/**
 * Forwards to showReminderApprovalFailDialog. It takes an untyped List, unlike the other
 * two references, which take LeaveReminderApprovalError lists.
 */
internal class ApprovalV2FragmentSetupNavigationClosure7(
    private val receiver: ApprovalV2Fragment
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?) {
        receiver.showReminderApprovalFailDialog(p0 as List<Any>)
    }
}
