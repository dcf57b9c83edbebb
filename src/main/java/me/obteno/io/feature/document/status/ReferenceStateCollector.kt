/*
 * Collects edit-reference view effects and reports true to onResult when a Finish effect arrives.
 */
package me.obteno.io.feature.document.status

import kotlinx.coroutines.flow.FlowCollector

class ReferenceStateCollector(
    val onResult: (Boolean) -> Unit
) : FlowCollector<EditReferenceUserViewModel.ViewEffect> {

    suspend fun handleState(effect: EditReferenceUserViewModel.ViewEffect) {
        when (effect) {
            // Only true is reported; false never reaches onResult from here.
            EditReferenceUserViewModel.ViewEffect.Finish -> onResult(true)
        }
    }

    override suspend fun emit(value: EditReferenceUserViewModel.ViewEffect) {
        handleState(value)
    }
}
