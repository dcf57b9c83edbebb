package me.obteno.io.architecture.scheduleV3.calendar

import me.obteno.io.architecture.common.dialog.DateSelectDialog
import adapters.ScheduleCalendarAdapter

/**
 * Holds the fragment so a picked month can update both the view model and the list position.
 */
class DateSelectHandler(val fragment: ScheduleCalendarFragment) : DateSelectDialog.Listener {
    override fun onDateSelected(item: DateSelectDialog.Item) {
        // A selection that yields no date is ignored.
        item.date()?.also { date ->
            fragment.getViewModel().setSelectedDate(date)
            ScheduleCalendarAdapter.shared.scrollToDate(date)
        }
    }

}
