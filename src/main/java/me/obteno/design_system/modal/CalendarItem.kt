/*
 * Three calendar page kinds (day, week and month), each carrying a maxCount value that defaults to
 * zero.
 */
package me.obteno.design_system.modal

sealed class CalendarItem(open val maxCount: Int) {
    data class DayItem(override val maxCount: Int = 0) : CalendarItem(maxCount)

    data class WeekItem(override val maxCount: Int = 0) : CalendarItem(maxCount)

    data class MonthItem(override val maxCount: Int = 0) : CalendarItem(maxCount)
}
