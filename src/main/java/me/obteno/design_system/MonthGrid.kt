package me.obteno.design_system

import org.joda.time.DateTime
import org.joda.time.DateTimeConstants

class MonthGrid(private val weekStart: IODayOfWeek) {
    /**
     * The largest month needs 6 leading days plus 31 days, which is 37, so 42 always fits.
     */
    val gridSize = 42 // Six rows of seven days.

    /**
     * The same rule as WeekDateTime.daysFromWeekStart, using this grid's week start. It gives 0 to
     * 6.
     */
    fun weekdayOffset(time: DateTime): Int {
        val weekStart = DateTimeConstants.MONDAY + weekStart.ordinal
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

        val dayDiff = current - weekStart
        return if (dayDiff < 0) {
            dayDiff + max
        } else {
            dayDiff
        }
    }

    /**
     * Rotates the seven days so the chosen start day comes first. A Wednesday start gives Wed to
     * Sun, then Mon and Tue.
     */
    fun getOrderedDaysOfWeek(): List<IODayOfWeek> {
        val weekStart = weekStart.ordinal

        val result = mutableListOf<IODayOfWeek>()

        for (index in weekStart until 7) {
            result.add(
                IODayOfWeek.fromIndex(index)
            )
        }

        if (weekStart > 0) {
            for (index in 0 until weekStart) {
                result.add(
                    IODayOfWeek.fromIndex(index)
                )
            }
        }

        return result.toList() // Convert to read-only list.
    }

    /**
     * Return a grid of days starting from the first displayed date to the last displayed date.
     * Consecutive elements are ordered by day and can be chunked into weeks.
     */
    fun getMonthGrid(date: DateTime): List<DateTime> {
        var firstDayOfMonth = date.withDate(date.year, date.monthOfYear, 1)
        val firstDayWeekdayOffset = weekdayOffset(firstDayOfMonth)

        val result = mutableListOf<DateTime>()
        if (firstDayWeekdayOffset > 0) {
            // Adds the trailing days of the previous month, oldest first. For offset 2 that is day
            // 1 minus 2, then day 1 minus 1.
            for (index in 1..firstDayWeekdayOffset) {
                result.add(
                    firstDayOfMonth.minusDays((firstDayWeekdayOffset - index + 1))
                )
            }
        }

        // 32 bounds the loop. The break always ends it at the month's last day.
        for (index in 0 until 32) {
            result.add(firstDayOfMonth)

            // Stop before advancing, so firstDayOfMonth is left at the month's last day for the
            // padding below.
            if (firstDayOfMonth.plusDays(1).monthOfYear != firstDayOfMonth.monthOfYear) {
                break
            }

            firstDayOfMonth = firstDayOfMonth.plusDays(1)
        }

        // Pads with days of the next month, counted from the last day of this month.
        val extraDays = gridSize - result.size
        if (extraDays >= 1) {
            for (index in 1..extraDays) {
                result.add(
                    firstDayOfMonth.plusDays(index)
                )
            }
        }

        return result.toList() // Return read-only list.
    }

}
