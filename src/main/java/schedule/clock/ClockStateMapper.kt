/*
 * Builds a ClockState.Success from a modification request's after-record and the schedule data. It
 * formats the after-record time twice and builds the schedule info from the parsed schedule date.
 * Missing data makes it throw IOCommonException rather than return a partial state.
 */
package schedule.clock

import app.attendance.trace2.AttendanceModificationRequest
import app.util.format
import attendance.punch.toScheduleInfo
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.ZallaLin
import util2.parseDateTime

fun AttendanceModificationRequest.toClockState(
    scheduleData: ScheduleData,
): ClockState.Success {
    // Throws if afterRecord, its time or the formatted result is null; the yyyyMMddEEE pattern
    // gives the date text.
    val punchOutDateString = (afterRecord?.time ?: throw IOCommonException(message = "afterRecord?.time? is null")).format(DateTimePrintFormat.yyyyMMddEEE) ?: throw IOCommonException(message = "afterRecord?.time? is null")
    // Same null checks on the same instant, but the yyyyMMddEEEHHmm pattern adds hours and
    // minutes.
    val punchOutTimeString = (afterRecord?.time ?: throw IOCommonException(message = "afterRecord?.time? is null")).format(DateTimePrintFormat.yyyyMMddEEEHHmm) ?: throw IOCommonException(message = "afterRecord?.time? is null")
    // afterRecord is already known to be non-null here, so this is false only when the workplace
    // is null or not a ZallaLin.
    val isZallaLin = afterRecord?.workplace is ZallaLin
    val workplaceId = afterRecord?.workplace?.workplaceId
    val workplaceName = afterRecord?.workplace?.workplaceName.orEmpty()
    val workplaceCode = afterRecord?.workplace?.workplaceCode
    // The parsed schedule date, not the after-record time, is what toScheduleInfo receives; a null
    // SCH_DATE or a null parse result throws.
    val punchOutDate = scheduleData.SCH_DATE?.parseDateTime()
        ?: throw IOCommonException(message = "scheduleData.SCH_DATE is null")
    val scheduleInfo = scheduleData.toScheduleInfo(punchOutDate)

    // Loading is off, reason keeps its empty default, the reference is shown and the dropdown
    // starts Normal.
    return ClockState.Success(
        isLoading = false,
        punchOutDate = punchOutDateString,
        punchOutTime = punchOutTimeString,
        isZallaLin = isZallaLin,
        workplaceId = workplaceId,
        workplaceName = workplaceName,
        workplaceCode = workplaceCode,
        scheduleInfo = scheduleInfo,
        isReferenceVisible = true,
        dropdownState = DropdownState.Normal,
    )
}
