/*
 * Maps a network trace modification request into the approval model. The request type must name an
 * AttendanceTraceModificationRequestType constant, or valueOf throws, while a null status stays
 * null. schDate and requestDt are required, and a null from parseDateTime raises
 * IOCommonException. approveWaitDays is renamed to approvalWaitDays.
 */
package app.mapper3

import app.attendance.trace.AttendanceTraceModificationApproval
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.attendance.AttendanceTraceModificationRequest
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceApproveStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import util2.parseDateTime

fun convertTraceModificationRequest(request: AttendanceTraceModificationRequest): AttendanceTraceModificationApproval {
    return AttendanceTraceModificationApproval(
        requestId = request.requestId,
        user = request.user.toUser(),
        requestType = AttendanceTraceModificationRequestType.valueOf(request.requestType),
        schDate = request.schDate.parseDateTime() ?: throw IOCommonException(reason = "schDate is null"),
        requestDt = request.requestDt.parseDateTime()
            ?: throw IOCommonException(reason = "requestDt is null"),
        approvalWaitDays = request.approveWaitDays,
        status = request.status?.let { AttendanceApproveStatus.valueOf(it) }
    )
}
