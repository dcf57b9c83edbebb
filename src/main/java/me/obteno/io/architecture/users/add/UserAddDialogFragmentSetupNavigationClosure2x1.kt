package me.obteno.io.architecture.users.add

import form.SelectionTarget
import me.obteno.io.net.data.PositionData

class UserAddDialogFragmentSetupNavigationClosure2x1(
  private val target: SelectionTarget,
  private val fragment: UserAddDialogFragment
) : (Any?) -> Unit {
  /**
   * Copies the position's id and name into the shared target before applying it, so the view model
   * reads updated values.
   */
  override fun invoke(it: Any?) {
    if (it is PositionData) {
      target.id = it.POSITION_ID
      target.name = it.POSITION_NAME
      fragment.viewModel.applyOption(target)
    }
  }
}
