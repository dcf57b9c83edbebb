package me.obteno.io.feature.schedule.calendar

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import org.joda.time.DateTime

/**
 * The calendar's month pager: page [initialPage] is the screen view model's initMonth and each
 * page further is one month later; every page draws that month's [CalendarBody] (its own content
 * view model, keyed by the month). Written from its callers, the load and view modes' content.
 */
@Composable
fun calendarPager(
    viewModel: ScheduleCalendarScreenViewModel,
    config: ScheduleCalendarConfig,
    pagerState: PagerState,
    initialPage: Int,
    selectedDate: DateTime?,
    bottomPadding: Dp,
    cellViewMode: ScheduleCellViewMode,
    cellIndicator: @Composable () -> Unit,
    showAttendance: Boolean,
    calendarMode: CalendarMode = CalendarMode.VIEW,
    onClickCell: (CalendarCell) -> Unit,
) {
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = viewModel.isScrollEnabled,
    ) { page ->
        val indexDate: DateTime = viewModel.initMonth.plusMonths(page - initialPage)
        CalendarBody(
            config = config,
            isInitialPage = page == initialPage,
            indexDate = indexDate,
            selectedDate = selectedDate,
            bottomPadding = bottomPadding,
            cellViewMode = cellViewMode,
            cellIndicator = cellIndicator,
            showAttendance = showAttendance,
            showTodayBalloon = viewModel.isTodayBalloonVisible && calendarMode == CalendarMode.VIEW,
            onTodayBalloonDismissed = { viewModel.setTodayBalloonVisible(false) },
            calendarScrollState = viewModel.scrollState,
            onScrollDone = { viewModel.scrollState = ScheduleCalendarScrollState.NONE },
            calendarMode = calendarMode,
            onClickCell = onClickCell,
        )
    }
}
