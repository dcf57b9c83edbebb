package me.obteno.io.architecture.approvalV2

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to showReminderApprovalFailDialog. It takes an untyped List, unlike the other
 * two references, which take LeaveReminderApprovalError lists.
 */
internal class ApprovalV2FragmentSetupNavigationClosure7(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ApprovalV2Fragment::class.java,
    "showReminderApprovalFailDialog",
    "showReminderApprovalFailDialog(Ljava/util/List;)V",
    0
), (List<Any>) -> Unit {
    override fun invoke(p0: List<Any>) {
        (receiver as ApprovalV2Fragment).showReminderApprovalFailDialog(p0)
    }
}
