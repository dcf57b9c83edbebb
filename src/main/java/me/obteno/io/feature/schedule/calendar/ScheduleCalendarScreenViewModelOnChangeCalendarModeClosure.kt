/*
 * Applies a change of calendar mode. It sets the scroll behaviour and selected date for the new
 * mode, and only then emits the mode, so the previous mode can still be read while deciding.
 * Entering EDIT from VIEW picks a start date and selects the next editable date from it. Entering
 * EDIT from any other mode, or entering VIEW, clears the selection. LOAD leaves the selection as
 * it is.
 */
package me.obteno.io.feature.schedule.calendar

import kotlinx.coroutines.CoroutineScope
import app.util.isSameDay
import app.util.isSameMonth
import logging.Logger
import app.util.ServerClock

internal class ScheduleCalendarScreenViewModelOnChangeCalendarModeClosure(
	private val mode: CalendarMode,
	private val viewModel: ScheduleCalendarScreenViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when(mode) {
            CalendarMode.EDIT -> {
				viewModel.editFocusState.value = true
                if(viewModel.calendarModeState.value == CalendarMode.VIEW) {
                    Logger.debug("onChangeCalendarMode prevMode == CalendarMode.VIEW")
                    viewModel.scrollState = ScheduleCalendarScrollState.SCROLL
                    // Without a previous selection, start from today in the current month or else the 1st of the shown month
                    with(
						viewModel.lastSelectedDate ?: viewModel.currentMonthState.value.let {
                            val now = ServerClock.now()
                            if(it.isSameMonth(now)) {
                                now
                            } else {
                                it.withDate(it.year, it.monthOfYear, 1)
                            }
                        }.withTime(0,0,0,0)
                    ) {
                        // getNextEditDate receives the day before the start date; a null result
                        // leaves the selection unchanged.
                        this.minusDays(1).let { it ->
                            viewModel.getNextEditDate(it)
                        }?.let { nextEditDate ->
							viewModel.selectedDateState.also {
								// If a date is already selected and the next edit date falls on
								// the start day itself, nothing is emitted.
								if(it.value == null || !this.isSameDay(nextEditDate)) {
									it.emit(nextEditDate)
								}
							}
                        }
                    }
                } else {
                    viewModel.scrollState = ScheduleCalendarScrollState.NONE
					viewModel.selectedDateState.emit(null)
                }
            }

            CalendarMode.LOAD -> {
                viewModel.scrollState = ScheduleCalendarScrollState.NONE
            }

            CalendarMode.VIEW -> {
                viewModel.scrollState = ScheduleCalendarScrollState.NONE
				viewModel.selectedDateState.emit(null)
            }
        }
        Logger.debug("onChangeCalendarMode _selectedDate : ${viewModel.selectedDateState.value}")
		viewModel.calendarModeState.emit(mode)
    }
}
