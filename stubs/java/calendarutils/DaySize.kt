// Replaces kizitonwose CalendarView 1.x's Size and LocalDate.yearMonth helper, imported by the app as
// calendarutils.DaySize and calendarutils.LocalDateConverter (the Maven registry does not serve the
// library). A width of Int.MIN_VALUE means "share the row's width equally".
package calendarutils

import java.time.LocalDate
import java.time.YearMonth

data class DaySize(val width: Int, val height: Int) {
    companion object {
        const val SIZE_SQUARE = Int.MIN_VALUE
    }
}

object LocalDateConverter {
    @JvmStatic
    fun toYearMonth(date: LocalDate): YearMonth = YearMonth.of(date.year, date.month)
}
