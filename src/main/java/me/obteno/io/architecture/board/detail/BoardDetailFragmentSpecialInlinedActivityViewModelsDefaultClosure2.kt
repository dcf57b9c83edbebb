/*
 * Produces view model creation extras, taking the supplied producer's result when there is one and
 * it is non-null, else the activity's default extras.
 */
package me.obteno.io.architecture.board.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BoardDetailFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
