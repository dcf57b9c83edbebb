/*
 * Returns the host activity's ViewModelStore, so view models kept there are shared at activity
 * scope.
 */
package me.obteno.io.architecture.push

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
