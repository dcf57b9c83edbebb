package me.obteno.io.architecture.users.add

import form.WorkplacePicker
import me.obteno.io.shared.workplace.WorkplaceLegacy

class UserAddDialogFragmentSetupNavigationClosure5x1(
  private val picker: WorkplacePicker,
  private val fragment: UserAddDialogFragment
) : (Any?) -> Unit {
  /**
   * The picker list grows first, then the view model refreshes its index against it.
   */
  override fun invoke(it: Any?) {
    if (it is WorkplaceLegacy) {
      picker.adapter.add(it)
      fragment.viewModel.refreshUserIndex()
    }
  }
}
