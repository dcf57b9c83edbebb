/*
 * Renders one page of a multi-calendar pager: the page index picks a day, week or month item,
 * which chooses the matching calendar and a centred summary label below it. Picks flow back
 * through each calendar's onSelect callback into the MutableState holders passed in. Because the
 * calendar selection and the label both read those holders, recomposition shows the new range. Day
 * ranges live in endDate and extraDate, week ranges in rangeStart and rangeEnd, and month ranges
 * in date and startDate, first pick then second. The onSelectMonth callbacks only forward the
 * page's item to onItemClick, when one is given.
 */
package me.obteno.design_system.modal

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.graphics.palette.ColorPalette
import styling.withColor
import resources.R

import iotext.IOAnnotatedText
import jalderia.IOText

import me.obteno.design_system.IOCalendarDay
import me.obteno.design_system.IOCalendarMonth
import me.obteno.design_system.IOCalendarWeek
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.MonthSelection
import me.obteno.design_system.Selection
import me.obteno.design_system.SelectionMode
import me.obteno.design_system.WeekDateTime
import app.util.isSameMonth
import app.util.isSameYear
import me.obteno.design_system.util.IOTypeface

import org.joda.time.DateTime

/**
 * Implements the composable PagerScope.(Int) function type, so an instance can be handed directly
 * to a pager as its page content. All selection state is owned by the caller and is only read and
 * written here.
 */
class IOMultiCalendarModalPageContent(
    private val calendarItems: List<CalendarItem>,
    private val firstDayOfWeek: IODayOfWeek,
    private val minDate: DateTime,
    private val today: DateTime,
    private val maxDate: DateTime,
    private val onItemClick: ((item: CalendarItem) -> Unit)?,
    private val endDate: MutableState<DateTime?>,
    private val extraDate: MutableState<DateTime?>,
    private val rangeStart: MutableState<WeekDateTime?>,
    private val rangeEnd: MutableState<WeekDateTime?>,
    private val date: MutableState<DateTime?>,
    private val startDate: MutableState<DateTime?>
) : @Composable PagerScope.(Int) -> Unit {
    /**
     * pageScope goes unused, and page must index calendarItems, so the pager's page count may not
     * exceed the size of that list.
     */
    @Composable
    override fun invoke(
        pageScope: PagerScope,
        page: Int
    ) {

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Throws IndexOutOfBoundsException when page is past the end of calendarItems; the
            // sealed class makes this when exhaustive over the three kinds.
            when (val item = calendarItems[page]) {
                is CalendarItem.DayItem -> {
                    // The period pair is built only when endDate and extraDate both hold a day, so
                    // with just the first pick the calendar receives null; item.maxCount is
                    // forwarded as calendarStartMaxRows.
                    IOCalendarDay(
                        calendarHeight = Modifier
                            .height(320.dp),
                        selection = SelectionMode.PeriodSelection(
                            if (getEndDate(endDate) != null && getExtraDate(extraDate) != null) {
                                getEndDate(endDate)!! to getExtraDate(extraDate)!!
                            } else {
                                null
                            },
                            calendarStartMaxRows = item.maxCount
                        ),
                        firstDayOfWeek = firstDayOfWeek,
                        onSelectMonth = {
                            onDayClicked(onItemClick, item, it)
                        },
                        onSelect = {
                            onDayRangeSelected(endDate, extraDate, it)
                        },
                        minDate = minDate,
                        maxDate = maxDate,
                        today = today
                    )

                    // Range label; the end part shows a placeholder until a second day is picked.
                    var title = ""
                    // The label stays empty until a first day exists. With both days it reads
                    // start~end(count text), and with only a start it reads start~placeholder.
                    val start = getEndDate(endDate)
                    if (start != null) {
                        title += dayFormatter.print(start)
                        val end = getExtraDate(extraDate)
                        end?.let {
                            title += "~"
                            // Within one year the end day uses the year-less formatter, so the
                            // year is printed once; across years both ends carry it.
                            title += if (isSameYear(start, end)) {
                                dayWithoutYearFormatter.print(end)
                            } else {
                                dayFormatter.print(end)
                            }
                            // The getDayCount result is formatted into the selected_days_format
                            // string and wrapped in parentheses after the end day.
                            title += "(" + stringResource(
                                R.string.selected_days_format,
                                getDayCount(start, end).toString()
                            ) + ")"
                        } ?: run {
                            title += "~" + stringResource(R.string.range_end_placeholder)
                        }
                    }

                    // The same placeholder string used in the title is handed to withColor
                    // together with the accent colour.
                    IOAnnotatedText(
                        title.withColor(ColorPalette.accent, stringResource(R.string.range_end_placeholder)),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = IOTypeface.SEMI_BOLD,
                        color = ColorPalette.text,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    )
                }
                is CalendarItem.WeekItem -> {
                    // Same rule as the day page: Period2 gets a pair only when rangeStart and
                    // rangeEnd are both set, and null otherwise.
                    IOCalendarWeek(
                        calendarHeight = Modifier
                            .height(320.dp),
                        selection = Selection.Period2(
                            if (getRangeStart(rangeStart) != null && getRangeEnd(rangeEnd) != null) {
                                getRangeStart(rangeStart)!! to getRangeEnd(rangeEnd)!!
                            } else {
                                null
                            },
                            calendarStartMaxRows = item.maxCount
                        ),
                        onSelectMonth = {
                            onWeekClicked(onItemClick, item, it)
                        },
                        onSelect = {
                            onWeekRangeSelected(rangeStart, rangeEnd, it)
                        },
                        minDate = minDate,
                        maxDate = maxDate
                    )

                    // Week label such as W05~W07; the year is added to the end week when it differs.
                    var title = ""
                    val start = getRangeStart(rangeStart)
                    if (start != null) {
                        // %02d pads the week-of-week-year number to two digits, so week 5 prints
                        // as W05.
                        title += String.format("W%02d", start.weekOfWeekYear)
                        val end = getRangeEnd(rangeEnd)
                        end?.let {
                            title += "~"
                            // Years are compared on the underlying dateTime of each WeekDateTime.
                            // Across years the end gets the end year, a dot and the week, so start
                            // week 52 and end week 2 of the next year give W52~Y.W02, with Y that
                            // year.
                            title += if (isSameYear(start.dateTime, end.dateTime)) {
                                String.format("W%02d", end.weekOfWeekYear)
                            } else {
                                String.format("%d.W%02d", end.dateTime.year, end.weekOfWeekYear)
                            }
                        } ?: run {
                            title += "~" + stringResource(R.string.range_end_placeholder)
                        }
                    }

                    IOAnnotatedText(
                        title.withColor(ColorPalette.accent, stringResource(R.string.range_end_placeholder)),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = IOTypeface.SEMI_BOLD,
                        color = ColorPalette.text,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    )
                }
                is CalendarItem.MonthItem -> {
                    // Only the first picked month, from date, is passed as the Single2 selection;
                    // startDate feeds the label alone.
                    IOCalendarMonth(
                        calendarHeight = Modifier
                            .height(320.dp),
                        selection = MonthSelection.Single2(getDate(date)),
                        onSelectMonth = {
                            onMonthClicked(onItemClick, item, it)
                        },
                        onSelect = {
                            onMonthRangeSelected(date, startDate, it)
                        },
                        minDate = minDate,
                        maxDate = maxDate
                    )

                    // Month label; a second month is only shown when it differs from the first.
                    var title = ""
                    // Unlike the other pages, no placeholder appears while the second month is
                    // missing, so plain IOText is used below instead of the coloured annotated
                    // text.
                    val start = getDate(date)
                    if (start != null) {
                        title += monthFormatter.print(start)
                        val end = getStartDate(startDate)
                        if (end != null && !isSameMonth(start, end)) {
                            title += "~"
                            // A same-year end uses the year-less month formatter, while a
                            // different-year end repeats the full format.
                            title += if (isSameYear(start, end)) {
                                monthWithoutYearFormatter.print(end)
                            } else {
                                monthFormatter.print(end)
                            }
                        }
                    }

                    IOText(
                        title,
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                        fontFamily = IOTypeface.SEMI_BOLD,
                        color = ColorPalette.text,
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth()
                    )
                }
            }
        }
    }

    /**
     * Ignores the Int from onSelectMonth and reports the page's own item to onItemClick; nothing
     * happens when onItemClick is null.
     */
    private fun onDayClicked(
        onItemClick: ((item: CalendarItem) -> Unit)?,
        item: CalendarItem.DayItem,
        @Suppress("UNUSED_PARAMETER") value: Int
    ) {
        onItemClick?.invoke(item)
    }

    /**
     * Maps the calendar's selection list onto the day state. The first element goes to endDate
     * through setEndDate, and with two elements the last goes to extraDate.
     */
    private fun onDayRangeSelected(
        endDate: MutableState<DateTime?>,
        extraDate: MutableState<DateTime?>,
        value: List<DateTime>
    ) {
        // A single element starts a new range and clears extraDate, so the label falls back to the
        // placeholder; any other size, including empty, leaves both states untouched.
        when (value.size) {
            (1) -> {
                setEndDate(endDate, value.first())
                setExtraDate(extraDate, null)
            }
            (2) -> {
                setEndDate(endDate, value.first())
                setExtraDate(extraDate, value.last())
            }
            else -> return
        }
    }

    /**
     * Same forwarding as onDayClicked, for the week page.
     */
    private fun onWeekClicked(
        onItemClick: ((item: CalendarItem) -> Unit)?,
        item: CalendarItem.WeekItem,
        @Suppress("UNUSED_PARAMETER") value: Int
    ) {
        onItemClick?.invoke(item)
    }

    /**
     * Week counterpart of onDayRangeSelected: the first element goes to rangeStart and the second
     * to rangeEnd, which is cleared on a one-element list; other sizes change nothing.
     */
    private fun onWeekRangeSelected(
        rangeStart: MutableState<WeekDateTime?>,
        rangeEnd: MutableState<WeekDateTime?>,
        value: List<WeekDateTime>
    ) {
        when (value.size) {
            (1) -> {
                setRangeStart(rangeStart, value.first())
                setRangeEnd(rangeEnd, null)
            }
            (2) -> {
                setRangeStart(rangeStart, value.first())
                setRangeEnd(rangeEnd, value.last())
            }
            else -> return
        }
    }

    /**
     * Same forwarding as onDayClicked, for the month page.
     */
    private fun onMonthClicked(
        onItemClick: ((item: CalendarItem) -> Unit)?,
        item: CalendarItem.MonthItem,
        @Suppress("UNUSED_PARAMETER") value: Int
    ) {
        onItemClick?.invoke(item)
    }

    /**
     * Month counterpart: the first element goes to date and the second to startDate, which is
     * cleared when only one month comes back; lists of other sizes are ignored.
     */
    private fun onMonthRangeSelected(
        date: MutableState<DateTime?>,
        startDate: MutableState<DateTime?>,
        value: List<DateTime>
    ) {
        when (value.size) {
            (1) -> {
                setDateValue(date, value.first())
                setStartDate(startDate, null)
            }
            (2) -> {
                setDateValue(date, value.first())
                setStartDate(startDate, value.last())
            }
            else -> return
        }
    }
}
