/*
 * Gives back the host activity's ViewModelStore, so view models are shared across the whole
 * activity.
 */
package me.obteno.io.architecture.staff.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class StaffMenuFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // This throws if the fragment is not attached to an activity.
        return fragment.requireActivity().viewModelStore
    }
}
