package calendar

import app.text.AppUtils
import org.joda.time.DateTime

/**
 * The date grid of the schedule calendar: six weeks of days around a month, starting on the
 * user's first day of the week. Grids are kept per month until [clear].
 */
object CalendarDates {

    private const val GRID_DAYS = 42

    private val grids = HashMap<String, List<DateTime>>()

    /** Drops every kept grid, so the next read builds them again (e.g. after the week start changed). */
    @Synchronized
    fun clear() {
        grids.clear()
    }

    /** The 42 days shown for the month of [month], at midnight, first to last cell. */
    @Synchronized
    fun getDaysOf(month: DateTime): List<DateTime> {
        val firstOfMonth = month.withDayOfMonth(1).withTimeAtStartOfDay()
        val key = "${firstOfMonth.year}-${firstOfMonth.monthOfYear}"
        return grids.getOrPut(key) {
            val startDay = AppUtils.firstDayOfWeek().value
            val back = (firstOfMonth.dayOfWeek - startDay + 7) % 7
            val start = firstOfMonth.minusDays(back)
            List(GRID_DAYS) { start.plusDays(it) }
        }
    }

    /** The grid of the month that [indexDate] falls in. */
    fun getDatesInRange(indexDate: DateTime): List<DateTime> = getDaysOf(indexDate)

    /** The grid of the month that [date] falls in. */
    fun datesOfMonth(date: DateTime): List<DateTime> = getDaysOf(date)

    /** The days the bottom sheet pages through for [indexDate]'s month: the month's grid. */
    fun pagerDates(indexDate: DateTime): List<DateTime> = getDaysOf(indexDate)
}
