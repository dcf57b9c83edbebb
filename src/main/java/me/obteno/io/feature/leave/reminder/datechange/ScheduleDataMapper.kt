/*
 * Converts a schedule entry into a leave date change request. The application part is derived from
 * the half-leave code, and a workplace is attached only when the schedule has a workplace name.
 */
package me.obteno.io.feature.leave.reminder.datechange

import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.request.RequestLeaveDateChange
import me.obteno.io.shared.schedule.ScheduleData

/**
 * Convert [ScheduleData] to [RequestLeaveDateChange.RequestLeave]
 */
fun toChangeRequest(data: ScheduleData) : RequestLeaveDateChange.RequestLeave {
    return buildChangeRequest(data)
}

fun buildChangeRequest(data: ScheduleData) : RequestLeaveDateChange.RequestLeave {
    // Codes "0" and "3" map to LEAVE, and "1" and "2" map to WORK. Any other value throws
    // IOCommonException.
    val appPart = when (data.SCH_IS_HALF_LEAVE) {
        "0" -> "LEAVE"
        "1" -> "WORK"
        "2" -> "WORK"
        "3" -> "LEAVE"
        else -> throw IOCommonException(reason = "Unknown SCH_IS_HALF_LEAVE Type " + data.SCH_IS_HALF_LEAVE)
    }
    // Workplace string이 존재하는 경우에만 처리해주도록 한다
    val workplace = if (data.SCH_WORKPLACE_NAME != null) RequestLeaveDateChange.Workplace(
        data.SCH_WORKPLACE_ID,
        data.SCH_WORKPLACE_NAME,
        data.SCH_WORKPLACE_CODE,
        data.SCH_WORKPLACE_ID == null
    ) else null

    // The raw half-leave code is sent along with the derived part. The workplace's last flag is
    // true only when a named workplace has a null ID.
    return RequestLeaveDateChange.RequestLeave(
        data.SCH_DATE,
        appPart,
        data.SCH_ATTENDANCE_TIME,
        data.SCH_QUITTING_TIME,
        data.SCH_BREAK_TIME,
        data.SCH_IS_HALF_LEAVE,
        data.SCH_ETC_MEMO,
        workplace
    )
}
