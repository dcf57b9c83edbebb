/*
 * Forwards the picked start, end and date type to the fragment's view model; a null start date
 * throws here.
 */
package me.obteno.io.architecture.leave.reminder.leader

import me.obteno.io.architecture.common.dialog.DateSelectDialog

class LeaveReminderDateSelectHandler(
    private val fragment: LeaveReminderStatusDialogFragment
) : DateSelectDialog.DateSelectListener {
    override fun onDateSelected(item: DateSelectDialog.DateItem) {
        fragment.viewModel.updateDate(item.startDate!!, item.endDate, item.type)
    }

}
