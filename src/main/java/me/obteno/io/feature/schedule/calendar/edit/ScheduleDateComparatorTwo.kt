/*
 * Same ordering as ScheduleDateComparator: ascending by schedule SCH_DATE through compareValues,
 * with a null ranked before any non-null value.
 */
package me.obteno.io.feature.schedule.calendar.edit

import me.obteno.io.feature.schedule.calendar.EditSchedule
import java.util.Comparator

class ScheduleDateComparatorTwo : Comparator<EditSchedule> {
    override fun compare(o1: EditSchedule, o2: EditSchedule): Int {
        return compareValues(o1.schedule.SCH_DATE, o2.schedule.SCH_DATE)
    }
}
