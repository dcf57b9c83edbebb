/*
 * Reacts to screen events by moving the pager: only ScrollCalendar events act, and they jump the
 * given PagerState to the event's index.
 */
package me.obteno.io.feature.schedule.calendar.load

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.schedule.calendar.ScheduleCalendarScreenViewModel

class PagerScrollCollector(
    private val pagerState: PagerState,
) : FlowCollector<ScheduleCalendarScreenViewModel.ScheduleCalendarEvent> {
    override suspend fun emit(value: ScheduleCalendarScreenViewModel.ScheduleCalendarEvent) {
        // Events of any other type are ignored.
        if (value is ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ScrollCalendar) {
            // scrollToPage suspends until the jump is done and does not animate.
            pagerState.scrollToPage(value.index)
        }
    }
}
