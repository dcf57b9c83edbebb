/*
 * Supplies the host activity's default ViewModelProvider.Factory, and requireActivity throws
 * IllegalStateException when the fragment is not attached.
 */
package me.obteno.io.architecture.users.detail.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class UserProfileFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
  private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override operator fun invoke(): ViewModelProvider.Factory {
    return fragment.requireActivity().defaultViewModelProviderFactory
  }
}
