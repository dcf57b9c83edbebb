package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.util.format
import calendar.CalendarDates
import kotlinx.coroutines.launch
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.domain.ext.me.obteno.io.shared.schedule.SCHEDULE_REQUEST
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.calendar.DaySheet
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel
import me.obteno.io.shared.leave.LEAVE_REQUEST
import me.obteno.io.shared.otw.OTW_REQUEST
import org.joda.time.DateTime

/**
 * The view screen's bottom sheet: one page a day of the month's grid, each day read by its own
 * [ScheduleCalendarBottomContentViewModel] (kept under "CalendarBottomContentViewModel", the key
 * the store's reload looks for). The pager follows the selected day, and a day settled by a swipe
 * while the sheet shows becomes the selected day.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
internal fun bottomSheetContent(
    model: ScheduleCalendarScreenViewModel,
    config: ScheduleCalendarConfig,
    sheetState: SheetState,
    peekHeight: Dp,
    onSchedulePending: (SCHEDULE_REQUEST) -> Unit,
    onLeavePending: (LEAVE_REQUEST) -> Unit,
    onOtwPending: (OTW_REQUEST) -> Unit,
    onAttendance: (DateTime) -> Unit,
    onChangeHistory: (DateTime) -> Unit,
) {
    val monthState = model.currentMonthFlow.collectAsState()
    val selectedDate by model.selectedDateFlow.collectAsState()
    val month = monthState.value
    val dates = CalendarDates.pagerDates(month)
    val pagerState = rememberPagerState(pageCount = { dates.size })

    LaunchedEffect(selectedDate) {
        val index = selectedDate?.let { date -> dates.indexOfFirst { it.isEqual(date.withTimeAtStartOfDay()) } } ?: -1
        if (index >= 0) launch(block = ScheduleCalendarBottomContentScheduleCalendarBottomSheetPagerClosure1x1x1(pagerState, index))
    }
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect(PageSettledCollector(sheetState, monthState, model))
    }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().height(peekHeight),
    ) { page ->
        val contentViewModel = hiltViewModel<ScheduleCalendarBottomContentViewModel>(
            key = "CalendarBottomContentViewModel_" + month.format(DateTimePrintFormat.yyyyMM) + "_" + page
        )
        LaunchedEffect(month, page) {
            contentViewModel.schedule = config
            contentViewModel.loadPagerSchedule(month, page)
        }
        val cell by contentViewModel.uiState.collectAsState()
        DaySheet(
            cell = cell,
            onAttendanceTrace = onAttendance,
            onHistory = onChangeHistory,
            onScheduleApproval = onSchedulePending,
            onLeaveApproval = onLeavePending,
            onOtwApproval = onOtwPending,
        )
    }
}
