// Part of the replacement for kizitonwose CalendarView 1.x (not served by the Maven registry): lays
// the months of a range out in weeks, with in-dates and out-dates, split into pages of maxRowCount
// weeks, with or without month boundaries.
package com.kizitonwose.calendarview

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.OutDateStyle
import java.time.DayOfWeek
import java.time.YearMonth

internal object MonthConfig {
    fun months(
        start: YearMonth,
        end: YearMonth,
        firstDayOfWeek: DayOfWeek,
        inDateStyle: InDateStyle,
        outDateStyle: OutDateStyle,
        maxRowCount: Int,
        hasBoundaries: Boolean,
    ): List<CalendarMonth> {
        if (end.isBefore(start)) return emptyList()
        val rows = maxRowCount.coerceIn(1, 6)
        return if (hasBoundaries) withBoundaries(start, end, firstDayOfWeek, inDateStyle, outDateStyle, rows)
        else withoutBoundaries(start, end, firstDayOfWeek, inDateStyle, outDateStyle, rows)
    }

    /** Days from the start of the week holding the 1st, as in-dates of the previous month. */
    private fun inDates(month: YearMonth, firstDayOfWeek: DayOfWeek): List<CalendarDay> {
        val first = month.atDay(1)
        val offset = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
        return (offset downTo 1).map { CalendarDay(first.minusDays(it.toLong()), DayOwner.PREVIOUS_MONTH) }
    }

    private fun outDates(weeks: MutableList<MutableList<CalendarDay>>, style: OutDateStyle, rows: Int) {
        if (style == OutDateStyle.NONE || weeks.isEmpty()) return
        val last = weeks.last()
        var next = last.last().date.plusDays(1)
        while (last.size < 7) {
            last.add(CalendarDay(next, DayOwner.NEXT_MONTH))
            next = next.plusDays(1)
        }
        if (style == OutDateStyle.END_OF_GRID) {
            while (weeks.size % rows != 0 || weeks.size < rows) {
                weeks.add(MutableList(7) { i -> CalendarDay(next.plusDays(i.toLong()), DayOwner.NEXT_MONTH) })
                next = next.plusDays(7)
            }
        }
    }

    private fun withBoundaries(
        start: YearMonth,
        end: YearMonth,
        firstDayOfWeek: DayOfWeek,
        inDateStyle: InDateStyle,
        outDateStyle: OutDateStyle,
        rows: Int,
    ): List<CalendarMonth> {
        val result = ArrayList<CalendarMonth>()
        var month = start
        while (!month.isAfter(end)) {
            val withIn = inDateStyle == InDateStyle.ALL_MONTHS || (inDateStyle == InDateStyle.FIRST_MONTH && month == start)
            val days = ArrayList<CalendarDay>()
            if (withIn) days.addAll(inDates(month, firstDayOfWeek))
            for (d in 1..month.lengthOfMonth()) days.add(CalendarDay(month.atDay(d), DayOwner.THIS_MONTH))
            val weeks = days.chunked(7).map { it.toMutableList() }.toMutableList()
            outDates(weeks, outDateStyle, rows)
            val pages = weeks.chunked(rows)
            pages.forEachIndexed { i, page -> result.add(CalendarMonth(month, page, i, pages.size)) }
            month = month.plusMonths(1)
        }
        return result
    }

    private fun withoutBoundaries(
        start: YearMonth,
        end: YearMonth,
        firstDayOfWeek: DayOfWeek,
        inDateStyle: InDateStyle,
        outDateStyle: OutDateStyle,
        rows: Int,
    ): List<CalendarMonth> {
        val days = ArrayList<CalendarDay>()
        if (inDateStyle != InDateStyle.NONE) days.addAll(inDates(start, firstDayOfWeek))
        var month = start
        while (!month.isAfter(end)) {
            for (d in 1..month.lengthOfMonth()) days.add(CalendarDay(month.atDay(d), DayOwner.THIS_MONTH))
            month = month.plusMonths(1)
        }
        val weeks = days.chunked(7).map { it.toMutableList() }.toMutableList()
        outDates(weeks, outDateStyle, rows)
        // A page without boundaries is named after the month of its first day of the range.
        val pages = weeks.chunked(rows)
        val result = ArrayList<CalendarMonth>()
        var index = 0
        var previous: YearMonth? = null
        for (page in pages) {
            val firstOwn = page.flatten().firstOrNull { it.owner == DayOwner.THIS_MONTH } ?: page.first().first()
            val ym = YearMonth.from(firstOwn.date)
            index = if (ym == previous) index + 1 else 0
            previous = ym
            result.add(CalendarMonth(ym, page, index, 0))
        }
        return result.map { m -> m.copy(numberOfSameMonth = result.count { it.yearMonth == m.yearMonth }) }
    }
}
