package me.obteno.io.architecture.approvalV2

import kotlin.jvm.internal.FunctionReferenceImpl
import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Bound reference to ApprovalV2Fragment.showReminderApprovalFailCase02Dialog. The receiver must be
 * an ApprovalV2Fragment, or the cast in invoke throws.
 */
internal class ApprovalV2FragmentSetupNavigationClosure10(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    ApprovalV2Fragment::class.java,
    "showReminderApprovalFailCase02Dialog",
    "showReminderApprovalFailCase02Dialog(Ljava/util/List;)V",
    0
), (List<LeaveReminderApprovalError>) -> Unit {
    override fun invoke(p0: List<LeaveReminderApprovalError>) {
        (receiver as ApprovalV2Fragment).showReminderApprovalFailCase02Dialog(p0)
    }
}
