package me.obteno.io.architecture.users.add

import me.obteno.io.architecture.common.dialog.DateSelectDialog

class DateSelectListener(private val fragment: UserAddDialogFragment) : DateSelectDialog.Listener {
  override fun onDateSelected(item: DateSelectDialog.Item) {
    // A null time leaves the hire date unchanged rather than clearing it.
    item.time?.run { (fragment.viewModel as UserAddViewModel).updateHireDate(this) }
  }
}
