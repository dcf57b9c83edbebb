/*
 * Returns the host activity's default view model factory; requireActivity throws when the fragment
 * is not attached.
 */
package me.obteno.io.architecture.push

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure6(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
