/*
 * Defines how the schedule calendar logic and its screen talk to each other. ScheduleEvent values
 * describe a picker or info screen the view should open, and the update and load functions deliver
 * the resulting selections or requests back. Several events and update calls carry a schType
 * string alongside their data.
 */
package me.obteno.io.feature.schedule

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.shared.group.Group
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.Workplace
import org.joda.time.DateTime

interface ScheduleCalendarView {
    sealed class ScheduleEvent {
        data object ShowChannelEditInfo : ScheduleEvent()
        /**
         * Both originSchedule and editSchedule are nullable, so either may be absent when the
         * workplace picker is requested.
         */
        data class ShowSelectWorkplace(
            val schType: String,
            val workplace: Workplace?,
            val originSchedule: ScheduleData?,
            val editSchedule: ScheduleData?,
        ) : ScheduleEvent()

        data class ShowSelectLeaveType(val list: List<LEAVE_TYPE>) : ScheduleEvent()
        data class ShowSelectHolidayType(val list: List<DayOffType>) : ScheduleEvent()
        /**
         * isSelectStart says which end of the startTime to endTime range is being picked, and
         * updateWorkTime later receives both ends together.
         */
        data class ShowSelectTimePeriod(
            val schType: String,
            val startTime: DateTime,
            val endTime: DateTime,
            val isSelectStart: Boolean,
        ) : ScheduleEvent()

        data class ShowSelectRestTime(val schType: String, val restTime: DateTime) : ScheduleEvent()
        data class ShowTemplateInfo(val group: Group, val userId: String) : ScheduleEvent()
    }

    fun updateHoliday(id: String, title: String)
    fun updateWorkplace(schType: String, workplace: Workplace)
    fun updateLeave(leaveType: LEAVE_TYPE)
    /**
     * refresh defaults to false; pass true to request loading again.
     */
    fun loadTemplate(refresh: Boolean = false)
    fun updateWorkTime(schType: String, attendanceTime: DateTime, quittingTime: DateTime)
    /**
     * Unlike ShowSelectRestTime.restTime, this time is nullable, so a null rest time can be passed
     * back.
     */
    fun updateRestTime(schType: String, time: DateTime?)
}
