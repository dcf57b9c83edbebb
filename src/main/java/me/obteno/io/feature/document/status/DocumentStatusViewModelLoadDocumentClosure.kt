/*
 * Loads the document for the view model inside a coroutine. It fetches the document, fetches its
 * group the first time, records the document as current and emits a UI state built from both. With
 * force set, the load is framed by show and dismiss progress events.
 */
package me.obteno.io.feature.document.status

import kotlinx.coroutines.CoroutineScope
import document.state.DocumentStatusUiState
import me.obteno.domain.usecase.document.GetDocument
import me.obteno.domain.usecase.document.GetDocumentGroup
import me.obteno.io.ui.base.BaseViewModel

class DocumentStatusViewModelLoadDocumentClosure(
    private val force: Boolean,
    private val viewModel: DocumentStatusViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only a forced load shows the progress, dismissed at the end; if the load throws, the
        // exception handler dismisses it.
        if (force) viewModel.uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)
        viewModel.getDocument.invoke(GetDocument.GetDocumentRequestValues(viewModel.documentId, force)).let {
            // The group is fetched only once and then reused
            if (viewModel.documentGroup == null) {
                // The group id comes from the first loaded document; later loads keep this group.
                viewModel.documentGroup =
                    viewModel.getDocumentGroup.invoke(
                        GetDocumentGroup.GetDocumentGroupRequestValues(
                            it.documentGroupId
                        )
                    )
            }
            viewModel.currentDocument = it
            // Without a group, the emitted state treats the user as not an operator.
            viewModel.mutableDocumentState.emit(
                DocumentStatusUiState.fromDocument(
                    it,
                    viewModel.documentGroup?.isCurrentUserOperator() ?: false
                )
            )
        }
        if (force) viewModel.uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
    }
}
