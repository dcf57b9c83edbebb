/*
 * Turns attendance trace modification DTOs from the network layer into the trace2 domain models.
 * convertTraceModificationDetail builds a full request from the request part and an optional
 * process, using convertRecord for the before and after records and convertProcess for the
 * processing step, which itself reuses convertRecord. convertUserTraceModificationRequest builds a
 * slimmer list entry. Type, status and away-type strings go through enum valueOf, which throws
 * IllegalArgumentException when the text is not an exact constant name. A required date for which
 * parseDateTime returns null raises IOCommonException.
 */
package app.mapper3

import app.attendance.trace2.AttendanceModificationProcess
import app.attendance.trace2.AttendanceModificationRequest
import app.attendance.trace2.AttendanceTraceRecordInfo
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.attendance.AttendanceTraceModificationRequestDetailDTO
import me.obteno.data.network.model.attendance.Process
import me.obteno.data.network.model.attendance.Record
import me.obteno.data.network.model.attendance.UserAttendanceTraceModificationRequest
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestStatus
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AwayType
import util2.parseDateTime

/**
 * Every field here is optional: a null time, workplace or away type stays null and is not parsed.
 */
fun convertRecord(record: Record): AttendanceTraceRecordInfo {
    return AttendanceTraceRecordInfo(
        time = record.time?.parseDateTime(),
        workplace = record.workplace?.toWorkplaceFromDto(),
        awayType = record.awayType?.let { AwayType.valueOf(it) },
        awayEtcReason = record.awayEtcReason
    )
}

/**
 * Missing coordinates become 0.0 for both latitude and longitude, and a missing before record or
 * process stays null. The after record has no null check and is always converted.
 */
fun convertTraceModificationDetail(dto: AttendanceTraceModificationRequestDetailDTO): AttendanceModificationRequest {
    return AttendanceModificationRequest(
        requestId = dto.request.requestId,
        recordId = dto.request.recordId,
        checkId = dto.request.checkId,
        user = dto.request.user.toUser(),
        requestType = AttendanceTraceModificationRequestType.valueOf(dto.request.type),
        status = AttendanceTraceModificationRequestStatus.valueOf(dto.request.status),
        beforeRecord = dto.request.beforeRecord?.let { convertRecord(it) },
        afterRecord = convertRecord(dto.request.afterRecord),
        requestDt = dto.request.time.parseDateTime()
            ?: throw IOCommonException(message = "requestDt is null"),
        process = dto.process?.let { convertProcess(it) },
        requestUserLat = dto.request.requestCoordinate?.latitude ?: 0.0,
        requestUserLng = dto.request.requestCoordinate?.longitude ?: 0.0,
        reason = dto.request.reason
    )
}

/**
 * Passes only five arguments, so every other parameter of AttendanceModificationRequest falls back
 * to its default value. Both dates are required, and either one failing to parse raises
 * IOCommonException.
 */
fun convertUserTraceModificationRequest(request: UserAttendanceTraceModificationRequest)
        : AttendanceModificationRequest {
    return AttendanceModificationRequest(
        requestId = request.requestId,
        requestType = AttendanceTraceModificationRequestType.valueOf(request.requestType),
        schDate = request.schDate.parseDateTime() ?: throw IOCommonException(message = "schDate is null"),
        status = AttendanceTraceModificationRequestStatus.valueOf(request.status),
        requestDt = request.requestDt.parseDateTime() ?: throw IOCommonException(message = "requestDt is null")
    )
}

/**
 * Called for the optional process part of a detail response; the processing time is required,
 * while a null processed record stays null.
 */
fun convertProcess(process: Process): AttendanceModificationProcess {
    return AttendanceModificationProcess(
        user = process.user.toUser(),
        processedRecord = process.processedRecord?.let { convertRecord(it) },
        reason = process.reason,
        time = process.time.parseDateTime() ?: throw IOCommonException(message = "time is null")
    )
}
