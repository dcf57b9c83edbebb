/*
 * Copies the five counts by position into ApprovalStatistics: all, wait, approve, reject, cancel.
 */
package mapper2

import me.obteno.data.network.model.attendance.Statistics
import app.attendance.trace.ApprovalStatistics

fun Statistics.toAttendanceStatistics(): ApprovalStatistics {
    return ApprovalStatistics(
        this.all,
        this.wait,
        this.approve,
        this.reject,
        this.cancel
    )
}
