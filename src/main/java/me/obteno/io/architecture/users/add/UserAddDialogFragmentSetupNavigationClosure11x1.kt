/*
 * Forwards a navigation result to the view model's deleteUser, but only when it is a DateTime.
 */
package me.obteno.io.architecture.users.add

import org.joda.time.DateTime

class UserAddDialogFragmentSetupNavigationClosure11x1(private val fragment: UserAddDialogFragment) : (Any) -> Unit {
  override fun invoke(it: Any) {
    if (it is DateTime) {
      fragment.viewModel.deleteUser(it)
    }
  }
}
