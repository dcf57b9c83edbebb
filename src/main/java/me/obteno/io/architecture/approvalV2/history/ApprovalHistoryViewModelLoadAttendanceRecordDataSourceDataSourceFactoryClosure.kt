package me.obteno.io.architecture.approvalV2.history

import app.attendance.trace.ApprovalStatistics

/**
 * Bound function reference of arity 1 that forwards each ApprovalStatistics value to
 * updateAttendanceProgressCount on the captured ApprovalHistoryViewModel receiver.
 */
internal class ApprovalHistoryViewModelLoadAttendanceRecordDataSourceDataSourceFactoryClosure(receiver: Any?) : kotlin.jvm.internal.FunctionReferenceImpl(1, receiver, me.obteno.io.architecture.approvalV2.history.ApprovalHistoryViewModel::class.java, "updateAttendanceProgressCount", "updateAttendanceProgressCount(Lme/obteno/domain/ext/me/obteno/io/shared/approval/ApprovalStatistics;)V", 0), kotlin.jvm.functions.Function1<ApprovalStatistics, kotlin.Unit> {
    override fun invoke(p1: ApprovalStatistics) {
        (this.receiver as ApprovalHistoryViewModel).updateAttendanceProgressCount(p1)
    }
}
