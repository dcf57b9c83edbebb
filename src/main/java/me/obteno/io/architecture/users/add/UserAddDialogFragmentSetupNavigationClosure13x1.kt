/*
 * Saves the user from the add dialog and records an analytics sub-action, marking it as an update
 * or an add of a single member.
 */
package me.obteno.io.architecture.users.add

import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.Analysis.SendInvite.Action
import me.obteno.io.architecture.util.Analysis.SendInvite.SubAction
import me.obteno.io.shared.user.UserLegacy

class UserAddDialogFragmentSetupNavigationClosure13x1(
  private val legacy: UserLegacy?,
  private val fragment: UserAddDialogFragment
) : () -> Unit {
  override operator fun invoke() {
    // An existing user is updated, otherwise a new one is added.
    if (legacy != null) {
      fragment.viewModel.updateUser(legacy)
      // Tracking runs after the view model call in both branches, and its action matches the
      // branch taken.
      Analysis.SendInviteTracker.trackSubAction(Action.UpdMem, SubAction.Single)
    } else {
      fragment.viewModel.uploadUser()
      Analysis.SendInviteTracker.trackSubAction(Action.AddMem, SubAction.Single)
    }
  }
}
