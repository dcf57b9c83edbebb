/*
 * Gives the host activity's default ViewModelProvider factory; requireActivity throws if the
 * fragment is detached.
 */
package me.obteno.io.architecture.push

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
