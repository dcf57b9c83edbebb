/*
 * Copies a picked search item's id and name into the target attribute item, then passes that item
 * to updateOption.
 */
package me.obteno.io.architecture.users.add

import useritems.AttrSelectItem
import me.obteno.io.architecture.common.search.SearchCustomItem

class UserAddDialogFragmentSetupNavigationClosure4x1(
  private val target: AttrSelectItem,
  private val fragment: UserAddDialogFragment
) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    // Results that are not SearchCustomItem leave both the target and the view model untouched.
    if (it is SearchCustomItem) {
      target.optionId = it.getId()
      target.optionName = it.getName()
      fragment.viewModel.updateOption(target)
    }
  }
}
