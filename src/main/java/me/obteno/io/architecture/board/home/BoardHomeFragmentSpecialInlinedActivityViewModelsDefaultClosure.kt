/*
 * Returns the host activity's view model store, so view models resolved through it live at
 * activity scope.
 */
package me.obteno.io.architecture.board.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class BoardHomeFragmentSpecialInlinedActivityViewModelsDefaultClosure(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
