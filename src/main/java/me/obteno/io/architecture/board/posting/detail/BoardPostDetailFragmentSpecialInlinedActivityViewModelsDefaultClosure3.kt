/*
 * Looks up the activity's default factory afresh on every invoke rather than caching it;
 * requireActivity throws if the fragment is detached.
 */
package me.obteno.io.architecture.board.posting.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Supplies the hosting activity's default view model factory. */
class BoardPostDetailFragmentSpecialInlinedActivityViewModelsDefaultClosure3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
