/*
 * Converts a raw ScheduleData record into a ScheduleInfo for a given date. The schedule type code
 * picks a ScheduleTemplate2 variant, the schedule-level leave kind picks the LeaveType2 variant
 * for every leave, and each overtime request becomes an OvertimeWork with a start~end time string.
 * Any unknown type code, or a missing leave kind or leave name when leaves exist, aborts with
 * IOCommonException instead of producing partial data.
 */
package attendance.schedule

import app.collections.toPersistentList
import app.schedule.calendar.LeaveType2
import app.schedule.calendar.OvertimeWork
import app.schedule.calendar.ScheduleTemplate2
import app.util.format
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.shared.history.SchHalfLeaveType
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime
import util2.parseDateTime

/**
 * Parses "H:MM" into total minutes, for example "1:30" gives 90. Returns null for null input,
 * anything other than exactly one colon, non-numeric parts or minutes outside 0..59; hours are not
 * range-checked.
 */
fun parseMinutes(raw: String?): Int? {
    if (raw == null) return null
    val parts = raw.split(":")
    if (parts.size != 2) return null
    val h = parts[0].toIntOrNull()
    val m = parts[1].toIntOrNull()
    if (h == null || m == null || m !in 0..59) return null
    return h * 60 + m
}

/**
 * The scheduleDt argument, not a field of the record, supplies the displayed date.
 */
fun ScheduleData.toScheduleInfo(scheduleDt: DateTime): ScheduleInfo {
    // Codes "2" and "5" both map to DayOff; any code outside 0–5 and 9 throws. Total time fields
    // are left null here.
    val scheduleTemplate = when (SCH_TYPE) {
        "0" -> ScheduleTemplate2.NoSchedule()
        "1" -> ScheduleTemplate2.Work2(
            templateName = TMPL_NAME,
            templateColor = TMPL_COLOR,
            startTime = SCH_ATTENDANCE_TIME,
            endTime = SCH_QUITTING_TIME,
            restTimeMin = parseMinutes(SCH_BREAK_TIME),
            totalWorkTimeMin = null,
            workplaceName = SCH_WORKPLACE_NAME,
            workplaceCode = SCH_WORKPLACE_CODE,
            memo = SCH_ETC_MEMO
        )

        "2", "5" -> ScheduleTemplate2.DayOff(
            templateName = TMPL_NAME,
            templateColor = TMPL_COLOR,
            dayOffType = SCH_DAY_OFF_TYPE_NAME
        )

        "3" -> ScheduleTemplate2.Leave(
            templateName = TMPL_NAME,
            templateColor = TMPL_COLOR,
            leaveTypeName = SCH_LEAVE_TYPE_NAME
        )

        "4" -> ScheduleTemplate2.Training(
            templateName = TMPL_NAME,
            templateColor = TMPL_COLOR,
            startTime = SCH_ATTENDANCE_TIME,
            endTime = SCH_QUITTING_TIME,
            totalTrainingTimeMin = null,
            memo = SCH_ETC_MEMO
        )

        "9" -> ScheduleTemplate2.Etc(
            templateName = TMPL_NAME,
            templateColor = TMPL_COLOR,
            memo = SCH_ETC_MEMO
        )

        else -> throw IOCommonException(cause = "UnknownType :: $SCH_TYPE")
    }

    // The leave kind comes from the schedule's own leave type, applied to every leave request
    val leaveTypes = this.SCH_LEAVE_LIST.map { leave ->
        when (this.leaveType ?: throw IOCommonException(cause = "UnknownLeaveType :: ${leave.LEAVE_TYPE}")) {
            // Mapping an empty SCH_LEAVE_LIST never evaluates leaveType, so a null leaveType only
            // throws when leaves exist.
            SchHalfLeaveType.NONE -> LeaveType2.DayLeave(
                leaveType = leave.LEAVE_TYPE?.LEAVE_TYPE_NAME ?: throw IOCommonException(cause = "UnknownLeaveType :: ${leave.LEAVE_TYPE}")
            )

            SchHalfLeaveType.QUARTER_LEAVE -> LeaveType2.QuarterLeave(
                leaveType = leave.LEAVE_TYPE?.LEAVE_TYPE_NAME ?: throw IOCommonException(cause = "UnknownLeaveType :: ${leave.LEAVE_TYPE}"),
            )

            // Half and multiple leave kinds share the HalfDayLeave variant.
            SchHalfLeaveType.HALF_LEAVE, SchHalfLeaveType.MULTIPLE_LEAVE -> LeaveType2.HalfDayLeave(
                leaveType = leave.LEAVE_TYPE?.LEAVE_TYPE_NAME ?: throw IOCommonException(cause = "UnknownLeaveType :: ${leave.LEAVE_TYPE}"),
            )
        }
    }.toPersistentList()

    // A null OTW_REQUEST yields an empty overtime list.
    val overtimeWorks = (this.OTW_REQUEST?.map {
        // Start and end times are parsed and reformatted with the HHmm pattern, then joined as
        // "start~end".
        OvertimeWork(
            workTime = "${
                it.OTW_START_TIME?.let { dt -> dt.parseDateTime() }?.let { dt ->
                    dt.format(DateTimePrintFormat.HHmm)
                }
            }~${
                it.OTW_END_TIME?.let { dt -> dt.parseDateTime() }?.let { dt ->
                    dt.format(DateTimePrintFormat.HHmm)
                }
            }",
            totalWorkTimeMin = it.OTW_TIME_MINUTE,
            workplaceName = it.WORKPLACE_NAME
        )
    } ?: emptyList()).toPersistentList()

    return ScheduleInfo(
        scheduleDate = scheduleDt.format(DateTimePrintFormat.yyyyMMddEEE),
        scheduleType = scheduleTemplate,
        leaves = leaveTypes,
        overtimeWorks = overtimeWorks
    )
}
