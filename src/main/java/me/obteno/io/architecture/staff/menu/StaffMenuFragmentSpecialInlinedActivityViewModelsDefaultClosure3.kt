/*
 * Gives back the host activity's default factory, which is used to build activity-scoped view
 * models.
 */
package me.obteno.io.architecture.staff.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class StaffMenuFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // This needs the fragment to be attached, because requireActivity throws otherwise.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
