/*
 * Holds one attendance-trace modification request for approval lists: the requesting user, the
 * request type, the schedule and request times, the days waited, and a status that can be null.
 */
package app.attendance.trace

import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceApproveStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

data class AttendanceTraceModificationApproval(
    val requestId: Int,
    val user: User,
    val requestType: AttendanceTraceModificationRequestType,
    val schDate: DateTime,
    val requestDt: DateTime,
    val approvalWaitDays: Int,
    val status: AttendanceApproveStatus?,
)
