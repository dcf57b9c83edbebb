/*
 * Renders a month picker that shows one year at a time: a header with the year and previous/next
 * arrows sits above a horizontal pager, and each page shows twelve months in three rows of four.
 * IOCalendarMonth owns the selection state and the shown year. It publishes cell size, selection
 * mode and max date through composition locals, which IOCalendarPager, IOCalendarBodyRow and
 * IOCalendarBodyCell read. A tap flows back up: the pager's handler rebuilds the selection list
 * under the current mode, and IOCalendarMonth stores it before forwarding it to the caller. Cells
 * must be composed inside IOCalendarMonth's provider to see its values rather than the defaults.
 */
package me.obteno.design_system

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import app.util.isSameMonth
import org.joda.time.DateTime
import me.obteno.io.cps.R.drawable as CalendarDrawables
import jalderia.IOText
import theme.IOColors

/**
 * These defaults apply to anything composed outside IOCalendarMonth's provider: Large cells,
 * Single selection with no preset, and no max date, which leaves every month selectable. Because
 * these are static locals, providing a new value recomposes all content under the provider, not
 * only the readers.
 */
val LocalCellSize = staticCompositionLocalOf { getDefaultCellSize() }
val LocalCalendarMode = staticCompositionLocalOf { getDefaultMode() }
val LocalMaxDate = staticCompositionLocalOf { getDefaultDate() }

private fun getDefaultDate(): DateTime? = null

private fun getDefaultMode(): Selection = Selection.Single()

private fun getDefaultCellSize(): IOCalendarCellSize = IOCalendarCellSize.Large

/**
 * If onDateClick is given, it sees every tap on a selectable month. onSelectDate receives the
 * whole selection list after each such tap, even when the list is unchanged.
 */
@Composable
fun IOCalendarMonth(
    modifier: Modifier = Modifier,
    cellSize: IOCalendarCellSize = IOCalendarCellSize.Large,
    mode: Selection,
    initDate: DateTime,
    maxDate: DateTime? = null,
    onDateClick: ((DateTime) -> Unit)? = null,
    onSelectDate: (List<DateTime>) -> Unit
) {
    // This state is remembered without a key, so the header year starts from the first initDate
    // and later changes to initDate do not reset it.
    val currentDate = remember { mutableStateOf(initDate) }
    // Starting in the middle of Int.MAX_VALUE pages lets the user swipe about a billion years
    // either way. Page initialPage shows initDate's year, and page initialPage + n shows the year
    // n years later.
    val initialPage = Int.MAX_VALUE / 2
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    val coroutineScope = rememberCoroutineScope()

    // Seeded once from the mode's preset selection, so in Single mode it holds zero or one date.
    val selectedDates = rememberSaveable { rememberSelectedDates(mode) }

    // Keeps the shown year in sync with the pager's page
    LaunchedEffect(pagerState) {
        // Each page change is handed to YearOffsetCollector together with initDate, initialPage
        // and the header's currentDate state.
        snapshotFlow { pagerState.currentPage }
            .collect(YearOffsetCollector(initDate, initialPage, currentDate))
    }

    CompositionLocalProvider(
        LocalCellSize provides cellSize,
        LocalCalendarMode provides mode,
        LocalMaxDate provides maxDate
    ) {
        Column(
            modifier = modifier.fillMaxWidth()
        ) {
            // The arrow handlers change the header year at once, then launch a coroutine built
            // from pagerState. The year update does not wait for that coroutine.
            IOCalendarHeader(
                year = currentDate.value.year,
                onPreviousClick = {
                    currentDate.value = currentDate.value.minusYears(1)
                    coroutineScope.launch(block = IOCalendarMonthIOCalendarMonthClosure2x1x1x1x1(pagerState))
                },
                onNextClick = {
                    currentDate.value = currentDate.value.plusYears(1)
                    coroutineScope.launch(block = IOCalendarMonthIOCalendarMonthClosure2x1x2x1x1(pagerState))
                }
            )

            IOCalendarPager(
                date = initDate,
                initialPage = initialPage,
                selectedDates = selectedDates.value,
                pagerState = pagerState,
                onDateClick = onDateClick,
                onSelectDate = { dates ->
                    selectedDates.value = dates
                    onSelectDate(dates)
                }
            )
        }
    }
}

@Composable
internal fun IOCalendarHeader(
    year: Int,
    onPreviousClick: () -> Unit,
    onNextClick: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(CalendarDrawables.arrowPrevious),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 20.dp)
                    .size(24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .ioClickable(true, IOColors.textSecondary) { onPreviousClick() },
                colorFilter = ColorFilter.tint(IOColors.textPrimary)
            )

            // The year is zero-padded to four digits, so year 987 shows as 0987.
            IOText(
                text = String.format("%04d", year),
                color = IOColors.textPrimary,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )

            Image(
                painter = painterResource(CalendarDrawables.arrowNext),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 20.dp)
                    .size(24.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .ioClickable(true, IOColors.textSecondary) { onNextClick() },
                colorFilter = ColorFilter.tint(IOColors.textPrimary)
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun IOCalendarPager(
    date: DateTime,
    initialPage: Int,
    selectedDates: List<DateTime>,
    pagerState: PagerState,
    onDateClick: ((DateTime) -> Unit)? = null,
    onSelectDate: (List<DateTime>) -> Unit
) {
    val mode = LocalCalendarMode.current

    HorizontalPager(
        state = pagerState,
        modifier = Modifier,
        contentPadding = PaddingValues(0.dp),
        pageSize = PageSize.Fill,
        pageSpacing = 0.dp,
        userScrollEnabled = true,
        reverseLayout = false,
        key = null,
    ) { pageIndex ->

        if (pageIndex != 0) {
            // Page 0 composes nothing. Every other page turns its distance from initialPage into a
            // year offset; for example, page initialPage + 2 shows initDate's year plus two.
            val yearOffset = pageIndex - initialPage
            val yearDate = date.plusYears(yearOffset)
            // Each month is represented by its first day in that year and keeps initDate's time of
            // day, so index 0 is January 1 and index 11 is December 1.
            val monthFlow = (0..11).map { index ->
                yearDate.withDate(yearDate.year, index + 1, 1)
            }

            // Twelve months in chunks of four give three rows, which IOCalendarBody receives as
            // weeks.
            val rows = monthFlow.chunked(4)

            // The click lambda is remembered against selectedDates, mode and both callbacks
            // because it copies selectedDates when a tap happens. Without those keys, a later tap
            // would build on a stale list.
            IOCalendarBody(
                weeks = rows,
                selectedDates = selectedDates,
                onDateClick = remember(selectedDates, mode, onDateClick, onSelectDate) {
                    { clickedDate: DateTime ->
                        onDateClick?.invoke(clickedDate)
                        // Working on a copy means the list held in state is never changed in
                        // place; a new list reaches state only through onSelectDate.
                        val currentList = selectedDates.toMutableList()

                        when (mode) {
                            is Selection.Single -> {
                                // In Single mode the first tap selects the date and tapping a
                                // different month replaces it. Tapping the date that is already
                                // selected leaves the list as it is. The check uses DateTime
                                // equality, which compares instant and chronology, so a preset
                                // date at another time of day in the same month counts as
                                // different and gets replaced.
                                if (currentList.isEmpty()) {
                                    currentList.add(clickedDate)
                                } else {
                                    if (currentList.first() != clickedDate) {
                                        currentList.clear()
                                        currentList.add(clickedDate)
                                    }
                                }
                            }
                        }
                        // This runs after every tap, even when the list did not change.
                        onSelectDate(currentList)
                    }
                }
            )
        }
    }
}

@Composable
internal fun IOCalendarBody(
    weeks: List<List<DateTime>>,
    selectedDates: List<DateTime>,
    onDateClick: (DateTime) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 20.dp)
            .fillMaxWidth()
    ) {
        // Each chunk becomes one row, with 4dp of top padding here plus the row's own 18dp of
        // bottom padding.
        weeks.forEach { week ->
            IOCalendarBodyRow(
                modifier = Modifier.padding(top = 4.dp),
                week = week,
                selectedDates = selectedDates,
                onDateClick = onDateClick
            )
        }
    }
}

@Composable
internal fun IOCalendarBodyRow(
    modifier: Modifier = Modifier,
    week: List<DateTime>,
    selectedDates: List<DateTime>,
    onDateClick: (DateTime) -> Unit
) {
    Row(
        modifier = modifier
            .padding(bottom = 18.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        week.forEach { day ->
            val mode = LocalCalendarMode.current
            // A month is highlighted when isSameMonth matches it against any selected date, not by
            // the exact DateTime equality that the tap handler uses.
            val isSelected = selectedDates.any { day.isSameMonth(it) } == true

            val maxDate = LocalMaxDate.current
            // Here isToday means selectable: it is true when there is no max date, and otherwise
            // only when maxDate is strictly after the month's first day. With maxDate midway
            // through a month, that month stays selectable and the next one is disabled. A maxDate
            // at a month's first instant disables that month. isStart and isEnd are always false
            // from this row, so range connectors never draw here.
            IOCalendarBodyCell(
                date = day,
                isSelected = isSelected,
                isToday = maxDate?.isAfter(day) ?: true,
                isEnabled = true,
                isStart = false,
                isEnd = false,
                onDateClick = onDateClick
            )
        }
    }
}

@Composable
internal fun RowScope.IOCalendarBodyCell(
    date: DateTime,
    isSelected: Boolean,
    isToday: Boolean,
    isEnabled: Boolean,
    isStart: Boolean,
    isEnd: Boolean,
    onDateClick: (DateTime) -> Unit,
) {
    // The cell takes weight(1f), which needs the RowScope receiver, so the four cells split the
    // row width evenly.
    Box(
        modifier = Modifier.weight(1f),
        contentAlignment = Alignment.Center
    ) {

        // Range connectors on the left and right half of the cell
        if (isStart || isEnd) {
            // The left half is tinted when isStart and the right half when isEnd, using the
            // inactive tint when the cell is disabled. A half that is not flagged gets
            // rangeBackgroundNone.
            Row(modifier = Modifier.height(LocalCellSize.current.size)) {
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(
                            if (isStart) {
                                if (isEnabled) IOColors.rangeBackground else IOColors.rangeBackgroundInactive
                            } else {
                                IOColors.rangeBackgroundNone
                            }
                        )
                )
                Spacer(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1f)
                        .background(
                            if (isEnd) {
                                if (isEnabled) IOColors.rangeBackground else IOColors.rangeBackgroundInactive
                            } else {
                                IOColors.rangeBackgroundNone
                            }
                        )
                )
            }
        }

        // A square of the local cell size, centred, with a circular fill when selected.
        Box(
            modifier = Modifier
                .height(LocalCellSize.current.size)
                .aspectRatio(1f)
                .then(
                    if (isSelected) {
                        Modifier.background(
                            if (isEnabled) IOColors.selectedBackground else IOColors.selectedBackgroundInactive,
                            CircleShape
                        )
                    } else {
                        Modifier
                    }
                )
                .align(Alignment.Center)
                .ioClickable(false) {
                    // Taps on months beyond the max date stop here, so onDateClick never sees
                    // them.
                    if (isToday) {
                        onDateClick(date)
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            // Shows the month number, from 1 to 12.
            IOText(
                text = "${date.monthOfYear}",
                modifier = Modifier.align(Alignment.Center),
                color = when {
                    // The order of the checks matters: a month beyond the max date is greyed even
                    // when selected, and the selected colour takes priority over the enabled
                    // check.
                    !isToday -> IOColors.textDisabled
                    isSelected -> IOColors.textOnSelected
                    !isEnabled -> IOColors.textSecondary
                    else -> IOColors.textPrimary
                },
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Despite its name, this is a plain function: it builds a fresh state on each call and relies on
 * the caller's rememberSaveable to keep it. Single mode adds the preset date when it is not null;
 * otherwise the list starts empty.
 */
private fun rememberSelectedDates(mode: Selection): MutableState<List<DateTime>> {
    val items = ArrayList<DateTime>()
    when (mode) {
        is Selection.Single -> {
            val selected = mode.selected
            if (selected != null) {
                items.add(selected)
            }
        }
    }

    return mutableStateOf<List<DateTime>>(items.toList())
}
