package me.obteno.io.architecture.approvalV2.detail

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to showDenyRequestDialog; the receiver given at construction must be an
 * ApprovalLeaveDialogFragment or invoke fails on the cast.
 */
internal class ApprovalLeaveDialogFragmentSetupNavigationClosure10 : FunctionReferenceImpl, Function1<String, Unit> {
    constructor(any: Any) : super(
        1,
        any,
        ApprovalLeaveDialogFragment::class.java,
        "showDenyRequestDialog",
        "showDenyRequestDialog(Ljava/lang/String;)V",
        0,
    )

    override fun invoke(p1: String) {
        (receiver as ApprovalLeaveDialogFragment).showDenyRequestDialog(p1)
    }
}
