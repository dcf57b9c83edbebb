/*
 * Supplies the hosting activity's default ViewModel factory.
 */
package me.obteno.io.architecture.legoreport.select.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class LGRGroupSelectFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws IllegalStateException if called before the fragment is attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
