/*
 * Converts an attendance modification request and its schedule into the Success state for the
 * punch-out screen. toSuccessState formats the dates, maps the requested workplace to a ZallaLin2
 * or a Workplace2 location and resolves the schedule. It builds the process and processed-record
 * info only when a process exists. A missing required field throws IOCommonException rather than
 * producing a partly filled state.
 */
package attendance.punchout

import app.attendance.trace2.AttendanceModificationRequest
import app.util.format
import util2.parseDateTime
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.feature.approval.attendance.model.ProcessStatus
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.ZallaLin
import attendance.punch.GeoLocation
import attendance.punch.PunchOutCreationRequestInfo
import attendance.punch.ProcessInfo
import attendance.punch.ProcessedRecordInfo
import attendance.punch.WorkplaceLocation
import punch.orDefault
import punch.toScheduleInfo
import punch.toUiState

fun AttendanceModificationRequest.toSuccessState(scheduleData: ScheduleData): PunchOutState.Success {
    val requestDate = this.requestDt.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
    val requestUser = user?.toUiState().orDefault()
    // The screen needs the target punch-out time, so a null afterRecord or a null time aborts the
    // whole mapping.
    val requestPunchOutTime = afterRecord?.time?.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
        ?: throw IOCommonException(message = "requestPunchOutTime is null")

    // 임시 근무지와 일반 근무지를 구분하여 매핑
    val requestWorkplace =
        when (val workplace = afterRecord?.workplace) {
            is ZallaLin -> WorkplaceLocation.ZallaLin2(
                afterRecord?.workplace?.workplaceId,
                afterRecord?.workplace?.workplaceName ?: "",
                afterRecord?.workplace?.workplaceLat ?: 0.0,
                afterRecord?.workplace?.workplaceLng ?: 0.0,
            )

            // A null workplace is rejected here. Any other non-ZallaLin type falls to the
            // general branch below, with a blank id and name and 0.0 coordinates as defaults.
            null -> throw IOCommonException(message = "afterRecord.workplace가 지원하는 타입이 아닙니다. ${afterRecord?.workplace?.javaClass?.name}")
            else -> WorkplaceLocation.Workplace2(
                id = afterRecord?.workplace?.workplaceId ?: "",
                name = afterRecord?.workplace?.workplaceName ?: "",
                code = afterRecord?.workplace?.workplaceCode,
                latitude = afterRecord?.workplace?.workplaceLat ?: 0.0,
                longitude = afterRecord?.workplace?.workplaceLng ?: 0.0,
            )
        }

    // These coordinates come from the request itself, not from afterRecord, so they show where the
    // user was when making the request.
    val requestUserCoordinate = GeoLocation(
        latitude = this.requestUserLat,
        longitude = this.requestUserLng
    )

    // The date is parsed first because toScheduleInfo needs the parsed time; a null SCH_DATE
    // throws before any schedule info is built.
    val scheduleTime = scheduleData.SCH_DATE?.let { it.parseDateTime() }
        ?: throw IOCommonException(message = "scheduleData.SCH_DATE is null")
    val schedule = scheduleData.toScheduleInfo(scheduleTime)

    // isAutoSubmit is fixed to true for every request mapped here.
    val punchOutCreationRequestInfo = PunchOutCreationRequestInfo(
        requestPunchOutTime = requestPunchOutTime,
        requestWorkplace = requestWorkplace,
        requestUserCoordinate = requestUserCoordinate,
        schedule = schedule,
        isAutoSubmit = true
    )

    val processInfo = process?.let {
        ProcessInfo(
            it.user.toUiState().orDefault(),
            it.time.format(DateTimePrintFormat.yyyyMMddEEEHHmm),
            it.reason
        )
    }
    // The conversion goes by constant name, so valueOf throws IllegalArgumentException if the
    // request's status has a name that ProcessStatus lacks.
    val processStatus = ProcessStatus.valueOf(status.name)

    // This runs only when both process and its processedRecord are non-null. The record's time and
    // workplace name are required, while its workplace code may stay null.
    val processedRecordInfo = process?.processedRecord?.let {
        val processedTime = it.time?.format(DateTimePrintFormat.yyyyMMddEEEHHmm)
            ?: throw IOCommonException(message = "processedRecord.time is null")
        val processedWorkplaceName = it.workplace?.workplaceName
            ?: throw IOCommonException(message = "processedRecord.workplace is null")
        val processedWorkplaceCode = it.workplace?.workplaceCode
        // The result is true only for a ZallaLin workplace, and any other workplace type gives
        // false.
        val isZallaLin = (it.workplace ?: throw IOCommonException(message = "processedRecord.workplace가 지원하는 타입이 아닙니다. ${it.workplace?.javaClass?.name}")) is ZallaLin

        ProcessedRecordInfo(
            processedTime = processedTime,
            isZallaLin = isZallaLin,
            processedWorkplaceName = processedWorkplaceName,
            processedWorkplaceCode = processedWorkplaceCode
        )
    }

    // isUserHistoryMode is left out, so it keeps its default of false.
    return PunchOutState.Success(
        requestDate = requestDate,
        requestUser = requestUser,
        reason = this.reason,
        punchOutCreationRequestInfo = punchOutCreationRequestInfo,
        process = processInfo,
        status = processStatus,
        processedRecord = processedRecordInfo
    )
}
