package me.obteno.design_system.modal

/**
 * maxCount is passed through as calendarStartMaxRows for day and week pages; the month page does
 * not read it.
 */
sealed class CalendarItem(open val maxCount: Int) {
    data class Day(override val maxCount: Int = 0) : CalendarItem(maxCount)

    data class Week(override val maxCount: Int = 0) : CalendarItem(maxCount)

    data class Month(override val maxCount: Int = 0) : CalendarItem(maxCount)
}
