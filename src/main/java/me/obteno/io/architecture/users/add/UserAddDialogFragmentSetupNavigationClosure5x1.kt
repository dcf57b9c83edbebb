package me.obteno.io.architecture.users.add

import useritems.UserEntry
import me.obteno.io.shared.workplace.WorkplaceLegacy

class UserAddDialogFragmentSetupNavigationClosure5x1(
  private val entry: UserEntry,
  private val fragment: UserAddDialogFragment
) : (Any?) -> Unit {
  /**
   * The workplace is set on the member's row first, then the view model refreshes that row.
   */
  override fun invoke(it: Any?) {
    if (it is WorkplaceLegacy) {
      entry.workplaceItem.data = it
      fragment.viewModel.postCurrentState()
    }
  }
}
