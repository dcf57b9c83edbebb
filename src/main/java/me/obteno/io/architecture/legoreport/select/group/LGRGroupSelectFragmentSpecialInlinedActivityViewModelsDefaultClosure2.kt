/*
 * Supplies CreationExtras for creating an activity-scoped ViewModel, preferring the given
 * producer.
 */
package me.obteno.io.architecture.legoreport.select.group

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class LGRGroupSelectFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Falls back to the activity's default extras when the producer is null or returns null.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
