/*
 * Holds a DateTime with its week-of-year number. startOfWeek moves dateTime back by
 * daysFromWeekStart, the number of days past the chosen first weekday, and keeps the time of day.
 */
package me.obteno.design_system

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

data class WeekDateTime(
    val dateTime: DateTime,
    val weekOfWeekYear: Int
) {

    fun daysFromWeekStart(time: DateTime, week: IODayOfWeek): Int {
        val weekStart = DateTimeConstants.MONDAY + week.ordinal
        val day = time.dayOfWeek()
        val max = day.maximumValue
        val current = day.get()
        if (weekStart == max) { // The week starts on the last ISO day (Sunday).
            if (current == max) { // It's a sunday, And it's starting day too.
                return 0
            } else {
                return current
            }
        }

        // For a week starting Wednesday (3), a Monday (1) gives -2, which wraps to 5, so
        // startOfWeek returns the previous Wednesday.
        val dayDiff = current - weekStart
        return if (dayDiff < 0) {
            dayDiff + max
        } else {
            dayDiff
        }
    }

    fun startOfWeek(weekStart: IODayOfWeek): DateTime {
        val diff = daysFromWeekStart(dateTime, weekStart)
        return dateTime.minusDays(diff)
    }

}
