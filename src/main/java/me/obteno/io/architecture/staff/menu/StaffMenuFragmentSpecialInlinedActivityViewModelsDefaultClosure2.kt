/*
 * Builds the CreationExtras used when creating an activity-scoped view model.
 */
package me.obteno.io.architecture.staff.menu

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class StaffMenuFragmentSpecialInlinedActivityViewModelsDefaultClosure2(
    private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Extras from the caller's producer take precedence, and without a producer the host
        // activity's default creation extras are used.
        val creationExtras =
            extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
        return creationExtras
    }
}
