package schedule.util

import me.obteno.io.shared.schedule.ScheduleData

/** Minutes of work a schedule entry stands for, as the server reports them on the entry. */
object ScheduleTimeCalculator {

    /** The scheduled working minutes of the entry (SCH_WORKING_TIME, breaks already taken off). */
    fun workTimeMinutes(data: ScheduleData): Int = data.SCH_WORKING_TIME

    /** The overtime minutes scheduled on the entry's day; 0 without an overtime schedule. */
    fun overTimeMinutes(data: ScheduleData): Int = data.OTW_SCHEDULE?.OTW_TIME_MINUTE ?: 0
}
