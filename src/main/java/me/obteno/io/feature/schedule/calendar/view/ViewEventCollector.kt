/*
 * Turns view-model events into actions on the bottom sheet and the calendar pager. Show and hide
 * are launched in scope, so emit returns without waiting for the sheet animation. ScrollCalendar
 * suspends the collector until the pager reaches event.index. Every other event is ignored.
 */
package me.obteno.io.feature.schedule.calendar.view

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel.ScheduleCalendarEvent

@OptIn(ExperimentalMaterial3Api::class)
class ViewEventCollector(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val scaffoldState: BottomSheetScaffoldState
) : FlowCollector<ScheduleCalendarEvent> {
    override suspend fun emit(value: ScheduleCalendarEvent) {
        handleUiEvent(value)
    }

    private suspend fun handleUiEvent(event: ScheduleCalendarEvent) {
        when (event) {
            ScheduleCalendarEvent.ShowBottomSheet -> {
                // Because the animation runs in its own coroutine, the next event can be collected
                // while the sheet is still moving.
                scope.launch {
                    scaffoldState.bottomSheetState.show()
                }
            }
            ScheduleCalendarEvent.HideBottomSheet -> {
                scope.launch {
                    scaffoldState.bottomSheetState.hide()
                }
            }
            is ScheduleCalendarEvent.ScrollCalendar -> {
                // scrollToPage jumps without animation. Later events wait until this call
                // finishes.
                pagerState.scrollToPage(event.index)
            }
            else -> {}
        }
    }
}
