/*
 * Supplies the host activity's ViewModelStore, so lookups through it share instances across that
 * activity.
 */
package me.obteno.io.architecture.push

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure4(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
