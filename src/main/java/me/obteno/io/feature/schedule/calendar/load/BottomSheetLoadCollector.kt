/*
 * Forwards each calendar event from the bottom load sheet to the calendar content view model for
 * that event's month, found through the given ViewModelStoreOwner. If the owner is null or no view
 * model matches, the forwarding is skipped without error.
 */
package me.obteno.io.feature.schedule.calendar.load

import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.feature.schedule.findCalendarContentViewModel

class BottomSheetLoadCollector(
    val calendarViewModel: ViewModelStoreOwner?,
    val onApplied: () -> Unit
) : FlowCollector<ScheduleCalendarBottomLoadContentViewModel.CalendarEvent> {
    override suspend fun emit(value: ScheduleCalendarBottomLoadContentViewModel.CalendarEvent) {
        handleEvent(value)
    }

    /**
     * There is one branch per event kind; the two period events set the load range or the apply
     * range from startDate to endDate.
     */
    private suspend fun handleEvent(event: ScheduleCalendarBottomLoadContentViewModel.CalendarEvent) {
        when (event) {
            is ScheduleCalendarBottomLoadContentViewModel.CalendarEvent.SelectLoadPeriod -> {
                calendarViewModel?.let { cvm ->
                    cvm.findCalendarContentViewModel(event.currentMonth)?.setLoadPeriod(
                        event.startDate, event.endDate
                    )
                }
            }
            is ScheduleCalendarBottomLoadContentViewModel.CalendarEvent.SelectApplyPeriod -> {
                calendarViewModel?.let { cvm ->
                    val month = event.currentMonth
                    cvm.findCalendarContentViewModel(month)
                        ?.setApplyPeriod(
                        event.startDate, event.endDate
                    )
                }
            }
            is ScheduleCalendarBottomLoadContentViewModel.CalendarEvent.ApplySchedules -> {
                calendarViewModel?.let { cvm ->
                    val currentMonth = event.currentMonth
                    cvm.findCalendarContentViewModel(currentMonth)?.addEditSchedules(event.editSchedules)
                }
                // This runs outside the let, so it is called even when the owner is null or no
                // view model matched the month.
                onApplied()
            }
        }
    }
}
