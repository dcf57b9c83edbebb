/*
 * Supplies the hosting activity's ViewModelStore, so the ViewModel is shared with that activity.
 */
package me.obteno.io.architecture.legoreport.select.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class LGRGroupSelectFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        return fragment.requireActivity().viewModelStore
    }
}
