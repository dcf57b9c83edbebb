/*
 * Passes the date range picked in DateSelectDialog to the fragment's view model; both startDate
 * and endDate must be set, or the non-null assertions throw.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import me.obteno.io.architecture.common.dialog.DateSelectDialog

class DateRangeSelectListener(ssTrendFragment: BelteLixSSTrendFragment) :
    DateSelectDialog.DateSelectListener {
    private val fragment: BelteLixSSTrendFragment = ssTrendFragment

    override fun onDateSelected(item: DateSelectDialog.DateItem) {
        fragment.viewModel.onDateRangeChanged(
            item.startDate!!,
            item.endDate!!,
            item.type
        )
    }
}
