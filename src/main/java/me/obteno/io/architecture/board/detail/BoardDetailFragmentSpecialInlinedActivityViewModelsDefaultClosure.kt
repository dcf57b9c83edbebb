/*
 * Hands out the hosting activity's ViewModelStore whenever invoked, so view models stored through
 * it are shared with that activity.
 */
package me.obteno.io.architecture.board.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BoardDetailFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
