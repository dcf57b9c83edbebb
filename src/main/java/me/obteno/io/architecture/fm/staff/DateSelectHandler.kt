package me.obteno.io.architecture.fm.staff

import me.obteno.io.architecture.common.dialog.DateSelectDialog

/**
 * Handles date selection from the date picker dialog.
 * When the view model's pending-changes flag is set, asks for confirmation before applying the date.
 */
class DateSelectHandler(private val fragment: FMStaffFragment) : DateSelectDialog.DateSelectListener {
    override fun onDateSelected(item: DateSelectDialog.DateItem) {
        // A selection without a start date is ignored.
        val time = item.startDate ?: return
        val model = fragment.viewModel as FMStaffViewModel
        // Only a flag that is exactly true asks for confirmation; null or false applies the date
        // at once.
        if (model.pendingChanges.value == true) {
            fragment.confirmThen { fragment.applyDate(time) }
        } else {
            fragment.applyDate(time)
        }
    }
}
