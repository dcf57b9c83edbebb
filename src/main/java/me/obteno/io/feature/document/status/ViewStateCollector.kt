/*
 * Turns each one-shot effect from the document status view model into a UI reaction. Two effects
 * pass true to a popup helper with one of two shared mutable flags, one forwards a group id, and
 * one closes with the model's loaded state.
 */
package me.obteno.io.feature.document.status

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(
    private val onMoveDocument: (String) -> Unit,
    private val onClose: (Boolean) -> Unit,
    private val model: DocumentStatusViewModel,
    private val errorPopupShown: MutableState<Boolean>,
    private val moveConfirmShown: MutableState<Boolean>
) : FlowCollector<DocumentStatusViewModel.Effect> {
    override suspend fun emit(value: DocumentStatusViewModel.Effect) {
        when (value) {
            DocumentStatusViewModel.Effect.DenyMoveDocument -> {
                applyErrorPopupShown(errorPopupShown, true)
            }

            is DocumentStatusViewModel.Effect.MoveDocument2 -> {
                // The caller's move handler receives the group id carried by the effect.
                onMoveDocument(value.currentGroupId)
            }

            is DocumentStatusViewModel.Effect.CloseDocument -> {
                // The close callback gets the model's loaded flag, which is read when the effect
                // arrives.
                onClose(model.isDocumentLoaded())
            }

            DocumentStatusViewModel.Effect.ShowDocumentPermissionDeny -> {
                applyMoveConfirmShown(moveConfirmShown, true)
            }
        }
    }
}
