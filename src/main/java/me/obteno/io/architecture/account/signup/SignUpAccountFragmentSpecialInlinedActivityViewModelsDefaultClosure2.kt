/*
 * Supplies CreationExtras for an activity-scoped view model: the given producer's result wins, and
 * otherwise the host activity's default extras are used.
 */
package me.obteno.io.architecture.account.signup

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SignUpAccountFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val fragment: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
