package me.obteno.io.architecture.schedule.basicwork

import schedule.ScheduleWeekDay

// Orders the picker's weekdays by the id of their weekday (Monday first).
class IdComparator : Comparator<ScheduleWeekDay> {
    override fun compare(a: ScheduleWeekDay, b: ScheduleWeekDay): Int =
        compareValues(a.weekday.id, b.weekday.id)
}
