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
        // Only a forced load shows Loading, and the matching Idle comes at the end; if the load
        // throws, Idle is left to the exception handler.
        if (force) viewModel.mutableUiState.emit(BaseViewModel.UiState.Loading)
        viewModel.getDocumentUseCase.invoke(GetDocument.GetDocumentRequestValues(viewModel.documentId, force)).let {
            // The group is fetched only once and then reused
            if (viewModel.documentGroup == null) {
                viewModel.documentGroup =
                    viewModel.getDocumentGroupUseCase.invoke(
                        GetDocumentGroup.GetDocumentGroupRequestValues(
                            it.documentGroupId
                        )
                    )
            }
            viewModel.setCurrentDocument(it)
            // Without a group the user is treated as a non-operator.
            viewModel.mutableDocumentState.emit(
                DocumentStatusUiState.fromDocument(
                    it,
                    viewModel.documentGroup?.isOperator() ?: false
                )
            )
        }
        if (force) viewModel.mutableUiState.emit(BaseViewModel.UiState.Idle)
    }
}
