/*
 * Pairs a date with its schedule data and with flags for existing overtime and for the last
 * position.
 */
package app.schedule

import me.obteno.io.IOApp
import me.obteno.io.architecture.ext.fillWorkScheduleDetail
import me.obteno.io.shared.schedule.ScheduleData
import org.joda.time.DateTime

data class OTMainSchedule(
    val dateTime: DateTime,
    val schedule: ScheduleData,
    val isExitsOT: Boolean,
    val isLast: Boolean,
) {
    /**
     * Fills in the schedule's work details as soon as the object is built. This changes the passed
     * ScheduleData in place.
     */
    init {
        schedule.fillWorkScheduleDetail(IOApp.getAppContext())
    }
}
