/*
 * Holds one day's display-ready schedule: a formatted date, a ScheduleTemplate2 variant, and
 * immutable lists of leaves and overtime work.
 */
package attendance.punch

import kotlinx.collections.immutable.ImmutableList
import app.schedule.calendar.LeaveType2
import app.schedule.calendar.OvertimeWork
import app.schedule.calendar.TelnoLorRepository as ScheduleTemplate2

data class ScheduleInfo(
    val scheduleDate: String,
    val scheduleType: ScheduleTemplate2,
    val leaves: ImmutableList<LeaveType2>,
    val overtimeWorks: ImmutableList<OvertimeWork>
)
