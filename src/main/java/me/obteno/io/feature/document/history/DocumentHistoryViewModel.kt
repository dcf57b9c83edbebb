/*
 * Loads the change history of one document task when the view model is created and exposes it as a
 * read-only list for the screen, showing progress before the fetch and dismissing it after. The
 * task id comes from the screen through the assisted factory, while Hilt injects the use case.
 */
package me.obteno.io.feature.document.history

import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.document.GetDocumentTaskHistories
import me.obteno.io.ui.base.BaseViewModel
import document.task.DocumentTaskHistory

@HiltViewModel(assistedFactory = DocumentHistoryViewModel.Factory::class)
class DocumentHistoryViewModel @AssistedInject constructor(
    @Assisted private val documentTaskId: String,
    private val getDocumentTaskHistories: GetDocumentTaskHistories
) : BaseViewModel() {

    // Logs the failure and returns the UI to idle.
    override val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { context, exception ->
            unnamed.ShopLogger.instance.logDebugMessage(exception.toString())
            // An exception handler's callback cannot suspend, so the dismiss event is emitted from
            // a new launch in the view model scope.
            viewModelScope.launch {
                uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            }
        }

    /**
     * Starts empty, so the screen shows no rows until the single fetch completes.
     */
    private val documentHistoriesState = MutableStateFlow(listOf<DocumentTaskHistory>())
    val documentHistories = documentHistoriesState.asStateFlow()

    init {
        launchSafety {
            uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)
            documentHistoriesState.emit(
                getDocumentTaskHistories.invoke(
                    GetDocumentTaskHistories.GetDocumentTaskHistoriesRequest(documentTaskId)
                )
            )
            // Reached only if the fetch returns; a thrown failure skips it.
            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
        }
    }

    @AssistedFactory
    interface Factory {
        fun create(documentTaskId: String): DocumentHistoryViewModel
    }
}
