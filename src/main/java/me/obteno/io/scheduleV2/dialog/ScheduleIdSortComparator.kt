package me.obteno.io.scheduleV2.dialog

import app.schedule3.toWeekDay
import me.obteno.io.shared.schedule.BasicWorkSchedule

/**
 * a [Comparator] to sort scheduleId from small to large
 */
class ScheduleIdSortComparator: Comparator<Any?> {
    /**
     * Both arguments must be BasicWorkSchedule; any other type, or null, throws
     * ClassCastException.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o1 as BasicWorkSchedule).toWeekDay().id,
            (o2 as BasicWorkSchedule).toWeekDay().id
        )
    }
}
