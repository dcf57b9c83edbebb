/*
 * Suspend function object that stores a date as the view model's current month and then tells the
 * UI to scroll the calendar pager to that month's page, offset from initialPage by the months
 * between that date and the server's today.
 */
package me.obteno.io.feature.schedule.calendar

import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime
import app.util.ServerClock

internal class ScheduleCalendarScreenViewModelUpdateCurrentMonthClosure(
    private val date: DateTime,
    private val viewModel: ScheduleCalendarScreenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = ServerClock.instance.now().withTime(0, 0, 0, 0)
        // Only year and month count, e.g. month 1 of year Y+1 against month 11 of year Y gives
        // (12Y+13)-(12Y+11)=2 pages forward.
        val scroll = (date.year * 12 + date.monthOfYear) -
                (now.year * 12 + now.monthOfYear)
        viewModel.currentMonthState.emit(date)
        viewModel.uiEventChannel.emit(ScheduleCalendarScreenViewModel.ScheduleCalendarEvent.ScrollCalendar(viewModel.initialPage + scroll ))
    }
}
