/*
 * Hands a navigation result to updateGroup when it is GroupData; any other value, null included,
 * is ignored.
 */
package me.obteno.io.architecture.users.add

import me.obteno.io.net.data.GroupData

class UserAddDialogFragmentSetupNavigationClosure1x1(private val fragment: UserAddDialogFragment) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    if (it is GroupData) {
      fragment.viewModel.updateGroup(it)
    }
  }
}
