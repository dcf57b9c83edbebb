/*
 * Turns each detail-screen ShowDocumentDeleted event into a visible popup by setting the shared
 * Compose state to true; nothing here resets it.
 */
package me.obteno.io.feature.document.detail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class DocumentDeletedCollector(
    private val popupVisible: MutableState<Boolean>
) : FlowCollector<DocumentDetailViewModel.UiEvent> {
    override suspend fun emit(value: DocumentDetailViewModel.UiEvent) {
        when (value) {
            DocumentDetailViewModel.UiEvent.ShowDocumentDeleted -> popupVisible.value = true
        }
    }
}
