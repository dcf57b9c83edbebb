package app.schedule2

import app.collections.PersistentList
import app.collections.emptyPersistentList
import app.schedule.calendar.LeaveType2
import app.schedule.calendar.ScheduleTemplate2

/**
 *  화면에 표시할 스케줄 및 휴가/추가근무/연장근무 신청 정보 모델
 * @param scheduleType 근무 유형(출장,교육 등)
 * @param leaves 휴가
 */
data class ScheduleInfo(
    val scheduleType: ScheduleTemplate2?,
    val leaves: PersistentList<LeaveType2> = emptyPersistentList(),
    val overtimeWorks: PersistentList<Any> = emptyPersistentList()
)
