/*
 * Receives the month picked in DateSelectDialog and passes its start date to the calendar
 * fragment's view model and to the shared adapter's scroll.
 */
package me.obteno.io.architecture.scheduleV3.calendar

import me.obteno.io.architecture.common.dialog.DateSelectDialog
import adapters.ScheduleCalendarAdapter

class DateSelectHandler(val fragment: ScheduleCalendarFragment) : DateSelectDialog.DateSelectListener {
    override fun onDateSelected(item: DateSelectDialog.DateItem) {
        // A null start date is ignored, so neither the selection nor the list position changes.
        item.startDate?.also { date ->
            fragment.viewModel.setSelectedDate(date)
            ScheduleCalendarAdapter.shared.scrollToDate(date)
        }
    }

}
