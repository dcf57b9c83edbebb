/*
 * Each call looks up the activity anew, scoping view models to it; calling while the fragment is
 * detached throws.
 */
package me.obteno.io.architecture.board.posting.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Supplies the hosting activity's view model store. */
class BoardPostDetailFragmentSpecialInlinedActivityViewModelsDefaultClosure(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
