/*
 * Supplies creation extras for an activity-scoped view model. A producer given at construction
 * takes priority; when it is null, the host activity's default extras are used instead, and
 * requireActivity throws if the fragment is not attached.
 */
package me.obteno.io.architecture.board.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class BoardHomeFragmentSpecialInlinedActivityViewModelsDefaultClosure2(private val extrasProducer: (() -> CreationExtras)?,
                                                                        private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val resolvedExtrasProducer = extrasProducer
        if (resolvedExtrasProducer != null) return resolvedExtrasProducer()
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
