/*
 * Forwards a date picked in DateSelectDialog to the view model as a hire or resign date, chosen by
 * hireDate, then refreshes the fragment's rows.
 */
package me.obteno.io.architecture.users.edit

import me.obteno.io.architecture.common.dialog.DateSelectDialog

class DateSelectListener(
    private val hireDate: Boolean,
    private val fragment: UserAddDialogFragment,
) : DateSelectDialog.DateSelectListener {

    override fun onDateSelected(item: DateSelectDialog.DateItem) {
        // An item with no startDate is ignored, and no rows are refreshed.
        item.startDate?.let {
            if (hireDate) {
                (fragment.viewModel as UserEditViewModel).onHireDateSelected(it)
            } else {
                (fragment.viewModel as UserEditViewModel).onResignDateSelected(it)
            }
            // The row shows the picked date.
            fragment.refreshRows()
        }
    }
}
