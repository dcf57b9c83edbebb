/*
 * Copies a picked position's id and name into the target attribute item, then passes that same
 * item to updateOption.
 */
package me.obteno.io.architecture.users.add

import useritems.AttrSelectItem
import me.obteno.io.net.data.PositionData

class UserAddDialogFragmentSetupNavigationClosure2x1(
  private val target: AttrSelectItem,
  private val fragment: UserAddDialogFragment
) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    // Non-PositionData results leave the target untouched.
    if (it is PositionData) {
      target.optionId = it.POSITION_ID
      target.optionName = it.POSITION_NAME
      fragment.viewModel.updateOption(target)
    }
  }
}
