/*
 * Renders a bottom sheet as a horizontal pager with one page per cell in the selected user's
 * schedule row. Each page shows the calendar summary and, when the cell has schedule data, that
 * day's schedule. The pager gets its cells from the UI state's schedules at the selected user
 * index. Whenever the selected cell changes, it launches a block that is given the cells, that
 * cell and the pager state. It reports page changes by collecting the current page into a
 * collector that also holds the sheet state.
 */
package me.obteno.io.feature.schedule.excel.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.ScheduleExcelConfig
import me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarBottomContent
import me.obteno.io.feature.schedule.calendar.view.ScheduleCalendarDayContent
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.user.User
import org.joda.time.DateTime
import schedule.ui.ScheduleExcelUiState

@Composable
internal fun ScheduleExcelBottomSheetBody(
    isColleagueMode: Boolean,
    config: ScheduleCalendarConfig,
    time: DateTime,
    data: ScheduleData?,
    user: User,
    onCalendarClick: (DateTime) -> Unit,
    onDateSelected: (User, DateTime) -> Unit,
) {
    // The scroll state is remembered so the scroll position survives recomposition. The column
    // scrolls when the calendar and day content are taller than the page.
    val scrollState = rememberScrollState()

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                .verticalScroll(scrollState),
    ) {
        ScheduleCalendarBottomContent(
            modifier = Modifier.padding(bottom = 24.dp),
            time = time,
            data = data,
            user = user,
            onCalendarClick = onCalendarClick,
        )
        // Without schedule data, only the calendar summary is drawn.
        if (data != null) {
            // Colleague mode passes a null date-selection handler. In both branches the schedule,
            // leave and OTW request handlers do nothing.
            if (isColleagueMode) {
                ScheduleCalendarDayContent(
                    config = config,
                    scheduleData = data,
                    onScheduleRequest = { _ -> },
                    onLeaveRequest = { _ -> },
                    onOtwRequest = { _ -> },
                    onDateSelected = null,
                )
            } else {
                // The date callback ignores the date it receives and reports this page's user and
                // time instead.
                ScheduleCalendarDayContent(
                    config = config,
                    scheduleData = data,
                    onScheduleRequest = { _ -> },
                    onLeaveRequest = { _ -> },
                    onOtwRequest = { _ -> },
                    onDateSelected = { date -> onDateSelected(user, time) },
                )
            }
        }
    }
}

@Composable
fun ScheduleExcelBottomSheetPager(
    config: ScheduleExcelConfig,
    uiState: ScheduleExcelUiState,
    pagerHeight: Float,
    bottomSheetState: SheetState,
    onScrolled: (Int) -> Unit,
    onClickAvatar: (DateTime) -> Unit,
    onClickChangeHistory: (User, DateTime) -> Unit,
) {
    val selectedCell = uiState.selectedCell
    val user = uiState.selectedUser
    // An out-of-range index yields null, which orEmpty turns into an empty list, so the pager has
    // zero pages.
    val cells = uiState.schedules.getOrNull(uiState.selectedUserIndex).orEmpty()
    val calendarConfig = ScheduleCalendarConfig(user)

    val pagerState =
        rememberPagerState(
            pageCount = { cells.size },
        )
    val coroutineScope = rememberCoroutineScope()
    LaunchedEffect(selectedCell) {
        // The block is launched in the remembered scope rather than the effect's own scope. An
        // earlier block is therefore not cancelled when selectedCell changes again, and it runs
        // until this composable leaves composition.
        coroutineScope.launch(
            block = ScheduleExcelBottomContentScheduleExcelBottomSheetPagerClosure1x1x1(cells, selectedCell, pagerState),
        )
    }
    LaunchedEffect(pagerState) {
        // Keyed on pagerState, so only one collection runs per pager. snapshotFlow emits the
        // current page at first and again on each change.
        snapshotFlow { pagerState.currentPage }.collect(PagerSheetCollector(bottomSheetState, onScrolled))
    }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().height(pagerHeight.dp),
        contentPadding = PaddingValues(0.dp),
        pageSize = PageSize.Fill,
    ) { page ->
        val cell = cells[page]
        // Pages render nothing while the selected user is null.
        if (user != null) {
            ScheduleExcelBottomSheetBody(
                config.isColleagueMode,
                calendarConfig,
                cell.date,
                cell.editSchedule,
                user,
                onClickAvatar,
                onClickChangeHistory,
            )
        }
    }
}
