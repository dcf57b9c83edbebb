/*
 * Sets the add-user view model's hire date from the start date of a picked date item.
 */
package me.obteno.io.architecture.users.add

import me.obteno.io.architecture.common.dialog.DateSelectDialog

class DateSelectListener(private val fragment: UserAddDialogFragment) : DateSelectDialog.DateSelectListener {
  override fun onDateSelected(item: DateSelectDialog.DateItem) {
    // A null start date is skipped.
    item.startDate?.run { (fragment.viewModel as UserAddViewModel).updateHireDate(this) }
  }
}
