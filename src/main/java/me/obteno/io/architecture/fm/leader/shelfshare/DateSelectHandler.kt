/*
 * Passes the date picked in the dialog to the shelf-share view model.
 */
package me.obteno.io.architecture.fm.leader.shelfshare

import me.obteno.io.architecture.common.dialog.DateSelectDialog

class DateSelectHandler(private val fragment: BelteLixSSFragment): DateSelectDialog.DateSelectListener {

    override fun onDateSelected(item: DateSelectDialog.DateItem) {
        val viewModel = fragment.viewModel as BelteLixSSViewModel
        // Throws if startDate is null or if the viewModel is not a BelteLixSSViewModel.
        viewModel.setDate(item.startDate!!, item.type)
    }
}
