/*
 * Supplies CreationExtras for an activity-scoped view model, preferring the caller's producer and
 * falling back to the activity's defaults.
 */
package me.obteno.io.architecture.users.detail.profile

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class UserProfileFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
  private val extrasProducer: (() -> CreationExtras)?,
  private val fragment: Fragment,
) : () -> CreationExtras {
  override operator fun invoke(): CreationExtras {
    val factoryIsNotNull = extrasProducer?.invoke()
    // With no producer given, the activity's default extras are used, and requireActivity throws
    // if the fragment is detached.
    return if (factoryIsNotNull != null) {
      factoryIsNotNull
    } else {
      fragment.requireActivity().defaultViewModelCreationExtras
    }
  }
}
