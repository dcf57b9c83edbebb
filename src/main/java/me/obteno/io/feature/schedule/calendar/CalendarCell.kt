/*
 * Holds one calendar day's date, its saved schedule and attendance, plus a mutable edit draft and
 * load and apply request flags; equality needs the same instance and matching mutable fields.
 */
package me.obteno.io.feature.schedule.calendar

import me.obteno.io.shared.attendance.AttendanceData
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime

data class CalendarCell(
    val date: DateTime,
    val schedule: ScheduleData? = null,
    val attendance: AttendanceData? = null,
    var editSchedule: ScheduleData? = null,
    var loadRequest:Boolean = false,
    var applyRequest:Boolean = false ) {

    // super.equals is reference equality, so only the same instance compares equal
    override fun equals(other: Any?): Boolean {
        // So a copy() of a cell never equals its source, even when no field changed.
        return other is CalendarCell && super.equals(other) &&
                editSchedule == other.editSchedule && loadRequest == other.loadRequest && applyRequest == other.applyRequest
    }
}
