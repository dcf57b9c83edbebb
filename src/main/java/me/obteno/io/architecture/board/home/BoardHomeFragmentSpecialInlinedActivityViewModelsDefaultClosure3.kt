/*
 * Returns the host activity's default view model factory, which pairs with the activity store
 * supplier to build view models at activity scope.
 */
package me.obteno.io.architecture.board.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class BoardHomeFragmentSpecialInlinedActivityViewModelsDefaultClosure3(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
