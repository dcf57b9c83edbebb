package app.schedule2

import app.attendance2.WorkplaceUserContent
import app.schedule.calendar.LeaveType2
import app.schedule.calendar.TelnoLorRepository as ScheduleTemplate2
import attendance.punch.ScheduleInfo
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import app.util.format
import me.obteno.core.common.legacy_config.Schedule.HalfLeaveType
import me.obteno.core.common.legacy_config.Schedule.SchType
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.ui.util.calculateWorkMinutes
import util2.parseDateTime
import util2.parseMinutesOfDay

// WorkplaceUserContent → ScheduleInfo 변환
internal fun WorkplaceUserContent.toScheduleInfo(): ScheduleInfo {

    // WORK passes an empty string when the start time is missing, but TRAINING passes the nullable
    // value through. Unlisted types give none here (NoSchedule in the result).
    val scheduleType: ScheduleTemplate2? = when (schedule.type) {
        SchType.WORK -> ScheduleTemplate2.Work(
            templateName = schedule.template.name,
            templateColor = schedule.template.color,
            startTime = schedule.attendanceTime ?: "",
            endTime = formatLeaveLabel(schedule.attendanceTime, schedule.quittingTime, schedule.date),
            restTimeMin = parseMinutesOfDay(schedule.breakTime),
            totalWorkTimeMin = calculateWorkMinutes(
                schedule.attendanceTime,
                schedule.quittingTime,
                schedule.breakTime
            ),
            workplaceName = schedule.workplace.name,
            workplaceCode = schedule.workplace.code,
            memo = schedule.memo
        )
        SchType.DAYOFF -> ScheduleTemplate2.DayOff(
            templateName = schedule.template.name,
            templateColor = schedule.template.color,
            dayOffType = schedule.dayOffType.name
        )
        SchType.LEAVE -> ScheduleTemplate2.Leave(
            templateName = schedule.template.name,
            templateColor = schedule.template.color,
            leaveTypeName = schedule.leaveType.name,
        )
        SchType.TRAINING -> ScheduleTemplate2.Training(
            templateName = schedule.template.name,
            templateColor = schedule.template.color,
            startTime = schedule.attendanceTime,
            endTime = formatLeaveLabel(schedule.attendanceTime, schedule.quittingTime, schedule.date),
            totalTrainingTimeMin = calculateWorkMinutes(
                schedule.attendanceTime,
                schedule.quittingTime,
                schedule.breakTime
            ),
            memo = schedule.memo,
        )
        SchType.ETC -> ScheduleTemplate2.Etc(
            templateName = schedule.template.name,
            templateColor = schedule.template.color,
            memo = schedule.memo,
        )
        SchType.NO_SCHEDULE -> ScheduleTemplate2.NoSchedule(
            templateName = schedule.template.name,
            templateColor = schedule.template.color
        )
        else -> null
    }

    // Half-leave types are checked before the schedule type, so a half or quarter leave wins over
    // a LEAVE schedule's full-day entry. MULTIPLE_LEAVE builds one half-day item per approval, and
    // yields an empty list if there are none.
    val leaves = when {
        // 반차
        HalfLeaveType.HALF_LEAVE == schedule.halfLeaveType -> {
            persistentListOf(LeaveType2.Half(schedule.leaveType.name))
        }
        // 반반차
        HalfLeaveType.QUARTER_LEAVE == schedule.halfLeaveType -> {
            persistentListOf(LeaveType2.Quarter(schedule.leaveType.name))
        }
        // 반차를 여러 건 신청한 경우
        HalfLeaveType.MULTIPLE_LEAVE == schedule.halfLeaveType -> {
            leaveApprovalList.map { LeaveType2.Half(it.leaveType.name) }.toPersistentList()
        }
        // 일반 연차
        SchType.LEAVE == schedule.type -> {
            persistentListOf(LeaveType2.Day(schedule.leaveType.name))
        }
        // 신청한 휴가 없으면 빈 리스트
        HalfLeaveType.NONE == schedule.halfLeaveType -> persistentListOf()
        else -> persistentListOf()
    }

    // Overtime works are never filled here, so they stay empty. The built ScheduleInfo (the
    // punch's; app/schedule2's copy stands twice with it) carries the day and a schedule type,
    // which without a listed type is no schedule.
    return ScheduleInfo(
        scheduleDate = schedule.date,
        scheduleType = scheduleType ?: ScheduleTemplate2.NoSchedule(
            templateName = schedule.template.name,
            templateColor = schedule.template.color
        ),
        leaves = leaves,
        overtimeWorks = persistentListOf()
    )
}

// 시작 시각이 종료 시각과 같거나 더 늦으면 종료 시각 앞에 다음 날 날짜(MMdd)를 붙인다
internal fun formatLeaveLabel(
    startDt: String?,
    endDt: String?,
    initDt: String
): String {
    // Equal start and end times are also taken as an overnight shift, for example 09:00 to 09:00.
    // A null start never counts as the next day, and a null end makes isAfter false unless the two
    // are equal.
    val isNextDay = startDt != null &&
            (startDt == endDt ||
                    startDt.parseDateTime()?.isAfter(endDt?.parseDateTime()) == true)

    return when {
        isNextDay -> {
            // The next-day date is the schedule date plus one day, not the end time's own date. If
            // initDt doesn't parse, the month prefix is empty and the label starts with a space.
            val endLocalDate = initDt.parseDateTime()?.plusDays(1)
            val month = endLocalDate?.format(DateTimePrintFormat.MMdd) ?: ""
            "$month $endDt"
        }
        endDt != null -> endDt
        else -> ""
    }
}
