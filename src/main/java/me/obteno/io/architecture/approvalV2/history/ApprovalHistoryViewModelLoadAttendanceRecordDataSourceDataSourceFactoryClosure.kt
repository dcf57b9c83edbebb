package me.obteno.io.architecture.approvalV2.history

import app.attendance.trace.ApprovalStatistics

/**
 * Forwards each ApprovalStatistics value of the attendance record source's first page to
 * buildSelectItems on the captured ApprovalHistoryViewModel.
 */
internal class ApprovalHistoryViewModelLoadAttendanceRecordDataSourceDataSourceFactoryClosure(
    private val receiver: ApprovalHistoryViewModel
) : (ApprovalStatistics) -> Unit {
    override fun invoke(p1: ApprovalStatistics) {
        receiver.buildSelectItems(p1)
    }
}
