/*
 * Focuses a calendar cell. When asked to, and when the cell lies outside the shown month, it
 * switches the month first and pauses briefly; it then selects the cell with an animated scroll.
 */
package me.obteno.io.feature.schedule.calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.util.isSameMonth

internal class ScheduleCalendarScreenViewModelFocusCellClosure(
	private val moveIfMonthDiff: Boolean,
	private val cell: CalendarCell,
	private val viewModel: ScheduleCalendarScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

		if(moveIfMonthDiff && !cell.date.isSameMonth(viewModel.currentMonthState.value)) {
			viewModel.updateCurrentMonth(cell.date)
			// Short pause after switching the month before scrolling to the cell
			delay(100)
		}
		viewModel.scrollState = ScheduleCalendarScrollState.SCROLL_ANIMATION
		viewModel.onSelectCell(cell)
    }
}
