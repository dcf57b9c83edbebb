/*
 * Shows a bottom-sheet calendar where the user picks a day range, a week range or a month, one
 * mode per pager page, with an optional tab row above. Tab clicks scroll the pager and pager
 * scrolls write back the tab index, so both stay in step through selectedTabIndex. Each mode has
 * its own pair of range states, seeded only for the mode the sheet opens on. The page content
 * fills these states, and confirm reads the pair for the current tab and hands it to the matching
 * callback.
 */
package me.obteno.design_system.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import me.obteno.design_system.IOButtonSize
import me.obteno.design_system.IODayOfWeek
import me.obteno.design_system.IOLineFixedTab
import me.obteno.design_system.RenderWeightedIOGhostButton
import me.obteno.design_system.WeekDateTime
import me.obteno.design_system.basic.IOModalBottomSheet
import me.obteno.design_system.modal.CalendarItem.DayItem
import me.obteno.design_system.modal.CalendarItem.MonthItem
import me.obteno.design_system.modal.CalendarItem.WeekItem
import me.obteno.design_system.util.IOTypeface
import app.resources2.StringIds
import app.graphics.palette.ColorPalette
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.format.DateTimeFormat
import kotlin.math.abs
import me.obteno.io.cps.R

/**
 * Shared Joda patterns built once at file level; "EEE" gives the short weekday name in the
 * formatter's locale.
 */
val dateFormatter = DateTimeFormat.forPattern("yyyy.MM.dd")
val monthDayFormatter = DateTimeFormat.forPattern("MM.dd")
val dateWeekdayFormatter = DateTimeFormat.forPattern("yyyy.MM.dd(EEE)")
val yearMonthFormatter = DateTimeFormat.forPattern("yyyy.MM")
val monthFormatter = DateTimeFormat.forPattern("MM")

// Number of calendar days between the two dates, counting both ends.
fun DateTime.dayCountTo(to: DateTime): Int =
    abs(Duration(this.withTime(0, 0, 0, 0), to.withTime(0, 0, 0, 0)).standardDays.toInt()) + 1

/**
 * selectedItem is found in items by indexOf, so the tab and page the sheet opens on follow its
 * position in that list. Month mode takes its seed from dayStartDate and dayEndDate, not from
 * separate month parameters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IOMultiCalendarModal(
    weekStart: IODayOfWeek,
    initDate: DateTime,
    today: DateTime,
    extraDate: DateTime? = null,
    items: List<CalendarItem> = listOf(DayItem(), WeekItem(), MonthItem()),
    selectedItem: CalendarItem = items.first(),
    dayStartDate: DateTime? = null,
    dayEndDate: DateTime? = null,
    weekStartDate: WeekDateTime? = null,
    weekEndDate: WeekDateTime? = null,
    onClickCancel: () -> Unit,
    onClickConfirm: (CalendarItem, DateTime, DateTime) -> Unit,
    onWeekRangeSelected: ((CalendarItem, WeekDateTime, WeekDateTime) -> Unit)? = null,
    onItemSelected: ((CalendarItem) -> Unit)? = null,
) {
    // The pager's page count comes from this list, so it has three pages whatever the size of
    // items.
    val tabItems = listOf(
        stringResource(R.string.tabDay),
        stringResource(R.string.tabWeek),
        stringResource(R.string.tabMonth),
    )
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
    )
    val coroutineScope = rememberCoroutineScope()

    // Index into items of the visible mode; onConfirm uses it to choose which pair of range states
    // to read.
    val selectedTabIndex = remember { mutableIntStateOf(items.indexOf(selectedItem)) }
    val pagerState = rememberPagerState(
        initialPage = items.indexOf(selectedItem),
        pageCount = { tabItems.size },
    )

    // Day states start from the given range only when the sheet opens on day mode. Otherwise they
    // start empty, and confirming on that tab does nothing until a start day is picked.
    val startDate = remember { mutableStateOf<DateTime?>(if (selectedItem is DayItem) dayStartDate else null) }
    val endDate = remember { mutableStateOf<DateTime?>(if (selectedItem is DayItem) dayEndDate else null) }

    // Week states are seeded the same way, only when opening on week mode.
    val weekRangeStart = remember { mutableStateOf<WeekDateTime?>(if (selectedItem is WeekItem) weekStartDate else null) }
    val weekEnd = remember { mutableStateOf<WeekDateTime?>(if (selectedItem is WeekItem) weekEndDate else null) }

    // Month states reuse the day range parameters as their seed.
    val monthDate = remember { mutableStateOf<DateTime?>(if (selectedItem is MonthItem) dayStartDate else null) }
    val monthEnd = remember { mutableStateOf<DateTime?>(if (selectedItem is MonthItem) dayEndDate else null) }

    // snapshotFlow emits each new currentPage, so a swipe also moves the tab highlight. Keying on
    // pagerState starts the collector once for the lifetime of this pager state.
    LaunchedEffect(pagerState) {
        snapshotFlow {
            pagerState.currentPage
        }.collect { currentPage ->
            selectedTabIndex.intValue = currentPage
        }
    }

    // The index is set at once so the tab highlight changes before the scroll ends. scrollToPage
    // is a suspend call that jumps without animation, so it runs in the remembered scope.
    fun onTabItemClick(index: Int) {
        selectedTabIndex.intValue = index
        coroutineScope.launch {
            pagerState.scrollToPage(index)
        }
    }

    fun onConfirm() {
        // An index with no matching item ends the confirm without any callback.
        val calendarItem = items.getOrNull(selectedTabIndex.intValue) ?: return
        when (calendarItem) {
            is DayItem -> {
                val start = startDate.value ?: return
                // A single-day pick has no end, so the start is sent as both ends of the range.
                val end = endDate.value ?: start
                onClickConfirm(calendarItem, start, end)
            }

            is WeekItem -> {
                val start = weekRangeStart.value ?: return
                // Week results go only to onWeekRangeSelected; if that is null, confirming on the
                // week tab calls nothing.
                onWeekRangeSelected?.let {
                    it(calendarItem, start, weekEnd.value ?: start)
                }
            }

            is MonthItem -> {
                val date = monthDate.value ?: return
                // The end snaps to the last day of the end month, or of the start month if no end
                // is set. For example, a start in February of a non-leap year with no end gives
                // day 28 of that month. The start is passed exactly as stored.
                onClickConfirm(
                    calendarItem,
                    date,
                    monthEnd.value?.dayOfMonth()?.withMaximumValue() ?: date.dayOfMonth()
                        .withMaximumValue(),
                )
            }
        }
    }

    IOModalBottomSheet(
        onDismissRequest = onClickCancel,
        sheetState = sheetState,
    ) {
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With fewer than two items no tab row is drawn, but the pager still has all its
            // pages.
            if (items.size >= 2) {
                IOLineFixedTab(
                    tabTitles = tabItems,
                    selectedTab = selectedTabIndex.intValue,
                    onClick = ::onTabItemClick,
                )
            }
            // Every page gets the full item list and all range states, and the page index picks
            // its content: the day, week or month calendar.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) { index ->
                IOMultiCalendarModalPageContent(
                    items,
                    weekStart,
                    initDate,
                    today,
                    extraDate,
                    onItemSelected,
                    startDate,
                    endDate,
                    weekRangeStart,
                    weekEnd,
                    monthDate,
                    monthEnd,
                ).invoke(this, index)
            }
            // Divider above the buttons
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.divider),
            )
            Row(
                modifier = Modifier.padding(all = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel uses the same callback as dismissing the sheet, so both paths look alike
                // to the caller.
                RenderWeightedIOGhostButton(
                    weight = 1f,
                    size = IOButtonSize.Default,
                    title = stringResource(id = R.string.cancel),
                    titleColor = ColorPalette.accent,
                    onClick = onClickCancel,
                )
                // Separator between the buttons
                Box(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .width(1.dp)
                        .height(18.dp)
                        .background(ColorPalette.separator),
                )
                // Confirm only calls the callbacks; nothing here hides the sheet.
                RenderWeightedIOGhostButton(
                    weight = 1f,
                    size = IOButtonSize.Default,
                    title = stringResource(id = R.string.confirm),
                    titleTypeface = IOTypeface.SEMI_BOLD,
                    titleColor = ColorPalette.accent,
                    onClick = ::onConfirm,
                )
            }
        }
    }
}
