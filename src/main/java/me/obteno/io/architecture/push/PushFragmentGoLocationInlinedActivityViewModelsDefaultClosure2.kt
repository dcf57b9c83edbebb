/*
 * Yields creation extras: the producer's non-null result if a producer exists, otherwise the host
 * activity's default extras.
 */
package me.obteno.io.architecture.push

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
