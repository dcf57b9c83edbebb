// Replaces kizitonwose CalendarView 1.x's LocalDate.yearMonth helper
// (com.kizitonwose.calendarview.utils), which the Maven registry does not serve.
package com.kizitonwose.calendarview.utils

import java.time.LocalDate
import java.time.YearMonth

val LocalDate.yearMonth: YearMonth
    get() = YearMonth.of(year, month)
