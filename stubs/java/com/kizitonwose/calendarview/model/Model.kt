// Replaces kizitonwose CalendarView 1.x's model (com.kizitonwose.calendarview.model: CalendarDay,
// CalendarMonth, DayOwner, InDateStyle, OutDateStyle), which the Maven registry does not serve.
package com.kizitonwose.calendarview.model

import java.io.Serializable
import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

enum class OutDateStyle { END_OF_ROW, END_OF_GRID, NONE }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) : Serializable {
    val day: Int
        get() = date.dayOfMonth
}

/**
 * One page of the calendar: up to maxRowCount weeks of yearMonth. A month with more weeks than
 * that is split into numberOfSameMonth pages, this being page indexInSameMonth.
 */
data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int,
    val numberOfSameMonth: Int,
) : Serializable {
    val year: Int
        get() = yearMonth.year

    val month: Int
        get() = yearMonth.monthValue
}
