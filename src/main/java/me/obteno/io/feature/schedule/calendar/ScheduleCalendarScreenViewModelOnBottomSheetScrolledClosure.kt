/*
 * Publishes the date the bottom sheet scrolled to as the selected date; the calendar animates its
 * scroll only when that date differs from today's state.
 */
package me.obteno.io.feature.schedule.calendar

import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

internal class ScheduleCalendarScreenViewModelOnBottomSheetScrolledClosure(
    private val date: DateTime,
    private val viewModel: ScheduleCalendarScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
        if(date != viewModel.todayState.value) {
            viewModel.scrollState = ScheduleCalendarScrollState.SCROLL_ANIMATION
        }
        viewModel.selectedDateState.emit(date)
    }
}
