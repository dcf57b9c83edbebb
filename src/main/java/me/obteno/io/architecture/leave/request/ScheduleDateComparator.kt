/*
 * Orders ScheduleData items by SCH_DATE ascending, and compareValues places a null date before any
 * non-null one.
 */
package me.obteno.io.architecture.leave.request

import java.util.Comparator

import me.obteno.io.shared.schedule.ScheduleData

class ScheduleDateComparator : Comparator<ScheduleData> {
    override fun compare(src: ScheduleData, dst: ScheduleData): Int {
        return compareValues(src.SCH_DATE, dst.SCH_DATE)
    }
}
