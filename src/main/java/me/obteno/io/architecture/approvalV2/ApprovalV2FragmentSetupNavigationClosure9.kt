package me.obteno.io.architecture.approvalV2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Binds showReminderApprovalFailCase01Dialog on the given fragment as a one-argument function; the
 * receiver must be an ApprovalV2Fragment or invoke throws ClassCastException.
 */
internal class ApprovalV2FragmentSetupNavigationClosure9(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        ApprovalV2Fragment::class.java,
        "showReminderApprovalFailCase01Dialog",
        "showReminderApprovalFailCase01Dialog(Ljava/util/List;)V",
        0
    ),
    Function1<List<LeaveReminderApprovalError>, Unit> {
    override fun invoke(p1: List<LeaveReminderApprovalError>) {
        (receiver as ApprovalV2Fragment).showReminderApprovalFailCase01Dialog(p1)
    }
}
