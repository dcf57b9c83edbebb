/*
 * Orders lists of ScheduleData by the SCH_DATE of each list's first item, with null dates first.
 * An empty list makes get(0) throw IndexOutOfBoundsException.
 */
package me.obteno.io.architecture.leave.request

import java.util.ArrayList
import java.util.Comparator

import me.obteno.io.shared.schedule.ScheduleData

class ScheduleListDateComparator : Comparator<ArrayList<ScheduleData>> {
    override fun compare(src: ArrayList<ScheduleData>, dst: ArrayList<ScheduleData>): Int {
        return compareValues(src.get(0).SCH_DATE, dst.get(0).SCH_DATE)
    }

}
