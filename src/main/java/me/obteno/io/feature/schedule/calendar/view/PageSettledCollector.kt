package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State

import kotlinx.coroutines.flow.FlowCollector

import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel

import org.joda.time.DateTime

import calendar.CalendarDates

@OptIn(ExperimentalMaterial3Api::class)
class PageSettledCollector(
    private val sheetState: SheetState,
    private val indexDateState: State<DateTime>,
    private val viewModel: ScheduleCalendarScreenViewModel
) : FlowCollector<Int> {

    /**
     * value is a settled pager page index and is mapped to a date through the same pagerDates list
     * the pager is built from. The view model is told about the scroll only while the sheet is
     * visible, so settles of a hidden sheet are ignored.
     */
    override suspend fun emit(value: Int) {
        if (sheetState.isVisible) {
            val currentSelectedDate = CalendarDates.pagerDates(indexDateState.value).get(value)
            viewModel.onBottomSheetScrolled(currentSelectedDate)
        }
    }
}
