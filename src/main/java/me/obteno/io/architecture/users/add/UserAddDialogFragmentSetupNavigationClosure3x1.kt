package me.obteno.io.architecture.users.add

import me.obteno.io.net.data.GradeData

/**
 * Non-GradeData results, null included, leave the grade unchanged.
 */
class UserAddDialogFragmentSetupNavigationClosure3x1(private val fragment: UserAddDialogFragment) : (Any?) -> Unit {
  override fun invoke(it: Any?) {
    if (it is GradeData) {
      fragment.viewModel.updateGrade(it)
    }
  }
}
