/*
 * Immutable per-day schedule view holding the formatted date, the schedule template, leave entries
 * and overtime entries.
 */
package attendance.schedule

import app.collections.ImmutableList
import app.schedule.calendar.LeaveType2
import app.schedule.calendar.OvertimeWork
import app.schedule.calendar.ScheduleTemplate2

data class ScheduleInfo(
    val scheduleDate: String,
    val scheduleType: ScheduleTemplate2,
    val leaves: ImmutableList<LeaveType2>,
    val overtimeWorks: ImmutableList<OvertimeWork>
)
