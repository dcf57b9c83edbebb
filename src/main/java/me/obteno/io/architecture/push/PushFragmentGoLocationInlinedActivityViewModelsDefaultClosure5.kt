/*
 * Returns creation extras from the producer when it gives a non-null value, else the host
 * activity's default extras.
 */
package me.obteno.io.architecture.push

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class PushFragmentGoLocationInlinedActivityViewModelsDefaultClosure5(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
