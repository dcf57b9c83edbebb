/*
 * Returns the host activity's ViewModelStore, so view models resolved through it live as long as
 * the activity.
 */
package me.obteno.io.architecture.users.detail.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class UserProfileFragmentSpecialInlinedActivityViewModelsDefaultClosure(
  private val fragment: Fragment
) : () -> ViewModelStore {
  override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
