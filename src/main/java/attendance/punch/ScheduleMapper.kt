/*
 * Converts raw ScheduleData into a ScheduleInfo for display. The SCH_TYPE code picks a
 * ScheduleTemplate2 variant, and each leave request becomes a LeaveType2 whose kind follows the
 * record's leaveType. Each overtime request becomes a "start~end" range. Both lists are then
 * wrapped as persistent lists. The date label comes from the caller's DateTime. Unknown type
 * codes, missing leave names and a null leaveType with pending requests all throw
 * IOCommonException and abort the whole mapping, while parseMinutes returns null rather than
 * throwing on bad input.
 */
package attendance.punch

import kotlinx.collections.immutable.toPersistentList
import app.schedule.calendar.LeaveType2
import app.schedule.calendar.OvertimeWork
import app.schedule.calendar.TelnoLorRepository as ScheduleTemplate2
import app.util.format
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.core.common.legacy_config.Schedule.HalfLeaveType as SchHalfLeaveType
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import util2.parseDateTime

/**
 * "HH:MM" -> 분 환산
 */
fun parseMinutes(value: String?): Int? {
    if (value == null) return null
    // The value must split into exactly two parts. For example, "09:30" gives 9*60+30 = 570, while
    // "09:30:00" has three parts and gives null.
    val parts = value.split(":")
    if (parts.size != 2) return null
    val hour = parts[0].toIntOrNull() ?: return null
    val minute = parts[1].toIntOrNull() ?: return null
    // Only the minutes are range-checked, so "9:75" gives null. The hour is unbounded, so "25:00"
    // gives 1500.
    if (minute !in 0..59) return null
    return hour * 60 + minute
}

/**
 * [ScheduleData] -> [ScheduleInfo] 매핑
 */
fun ScheduleData.toScheduleInfo(
    scheduleDt: DateTime
): ScheduleInfo {
    // Each listed code maps to one template, and codes "2" and "5" both become DayOff. Any other
    // code throws. Total work and training minutes stay null here, and restTimeMin is null when
    // the break time is not a valid "H:MM" value.
    val scheduleType: ScheduleTemplate2 = when (this.SCH_TYPE) {
        "0" -> ScheduleTemplate2.NoSchedule()
        "1" -> ScheduleTemplate2.Work(
            templateName = this.TMPL_NAME,
            templateColor = this.TMPL_COLOR,
            startTime = this.SCH_ATTENDANCE_TIME,
            endTime = this.SCH_QUITTING_TIME,
            restTimeMin = parseMinutes(this.SCH_BREAK_TIME),
            totalWorkTimeMin = null,
            workplaceName = this.SCH_WORKPLACE_NAME,
            workplaceCode = this.SCH_WORKPLACE_CODE,
            memo = this.SCH_ETC_MEMO,
        )
        "2",
        "5" -> ScheduleTemplate2.DayOff(
            templateName = this.TMPL_NAME,
            templateColor = this.TMPL_COLOR,
            dayOffType = this.SCH_DAY_OFF_TYPE_NAME,
        )
        "3" -> ScheduleTemplate2.Leave(
            templateName = this.TMPL_NAME,
            templateColor = this.TMPL_COLOR,
            leaveTypeName = this.SCH_LEAVE_TYPE_NAME,
        )
        "4" -> ScheduleTemplate2.Training(
            templateName = this.TMPL_NAME,
            templateColor = this.TMPL_COLOR,
            startTime = this.SCH_ATTENDANCE_TIME,
            endTime = this.SCH_QUITTING_TIME,
            totalTrainingTimeMin = null,
            memo = this.SCH_ETC_MEMO,
        )
        "9" -> ScheduleTemplate2.Etc(
            templateName = this.TMPL_NAME,
            templateColor = this.TMPL_COLOR,
            memo = this.SCH_ETC_MEMO,
        )
        else -> throw IOCommonException(message = "UnknownType :: ${this.SCH_TYPE}")
    }

    // The mapper produces one entry per leave request. The Day/Half/Quarter choice comes from the
    // record-wide leaveType, so every entry gets the same variant. An empty SCH_LEAVE_LIST never
    // reaches the when, so a null leaveType throws only when requests exist.
    val leaves = this.SCH_LEAVE_LIST.map { request ->
        when (this.leaveType) {
            SchHalfLeaveType.NONE -> LeaveType2.Day(
                request.LEAVE_TYPE?.LEAVE_TYPE_NAME
                    ?: throw IOCommonException(message = "UnknownLeaveType :: ${request.LEAVE_TYPE}")
            )
            // MULTIPLE_LEAVE is displayed the same way as HALF_LEAVE.
            SchHalfLeaveType.HALF_LEAVE,
            SchHalfLeaveType.MULTIPLE_LEAVE -> LeaveType2.Half(
                request.LEAVE_TYPE?.LEAVE_TYPE_NAME
                    ?: throw IOCommonException(message = "UnknownLeaveType :: ${request.LEAVE_TYPE}")
            )
            SchHalfLeaveType.QUARTER_LEAVE -> LeaveType2.Quarter(
                request.LEAVE_TYPE?.LEAVE_TYPE_NAME
                    ?: throw IOCommonException(message = "UnknownLeaveType :: ${request.LEAVE_TYPE}")
            )
            null -> throw IOCommonException(message = "UnknownLeaveType :: ${request.LEAVE_TYPE}")
        }
    }

    // A null OTW_REQUEST yields an empty list rather than an error.
    val overtimeWorks = this.OTW_REQUEST?.map { otw ->
        val startTime = otw.OTW_START_TIME?.let { it.parseDateTime() }?.format(DateTimePrintFormat.HHmm)
        val endTime = otw.OTW_END_TIME?.let { it.parseDateTime() }?.format(DateTimePrintFormat.HHmm)
        // A missing start or end leaves that side blank, so a request with only a start time
        // renders as "<start>~", and one with neither renders as "~".
        OvertimeWork(
            workTime = "${startTime.orEmpty()}~${endTime.orEmpty()}",
            totalWorkTimeMin = otw.OTW_TIME_MINUTE,
            workplaceName = otw.WORKPLACE_NAME
        )
    } ?: listOf()

    // The date label is formatted from the scheduleDt argument, not taken from the schedule data.
    return ScheduleInfo(
        scheduleDate = scheduleDt.format(DateTimePrintFormat.yyyyMMddEEE),
        scheduleType = scheduleType,
        leaves = leaves.toPersistentList(),
        overtimeWorks = overtimeWorks.toPersistentList(),
    )
}
