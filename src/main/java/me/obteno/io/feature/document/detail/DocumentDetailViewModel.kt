/*
 * Loads a document task, then the document it names, and publishes both as one UI state.
 * loadDocumentTask brackets this work with progress events on the base class's uiEventFlow. When a
 * coroutine fails, the nested handler dismisses progress instead. For a missing-task error code,
 * the handler also emits ShowDocumentDeleted on events, which DocumentDeletedCollector turns into
 * a popup.
 */
package me.obteno.io.feature.document.detail

import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.domain.usecase.document.GetDocument
import me.obteno.domain.usecase.document.GetDocumentTask
import me.obteno.io.ui.base.BaseViewModel
import document.detail.DocumentDetailUiState
import unnamed.ShopLogger

@HiltViewModel(assistedFactory = DocumentDetailViewModel.DocumentDetailViewModelFactory::class)
class DocumentDetailViewModel @AssistedInject constructor(
    @Assisted val documentTaskId: String,
    private val getDocumentTask: GetDocumentTask,
    private val getDocument: GetDocument
) : BaseViewModel() {

    /**
     * This handler is registered under the standard CoroutineExceptionHandler key, so any
     * coroutine context that includes it uses it as its handler.
     */
    override val exceptionHandler: CoroutineExceptionHandler = ViewModelExceptionHandler(CoroutineExceptionHandler, this)

    sealed class UiEvent {
        data object ShowDocumentDeleted : UiEvent()
    }

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val mutableEvents = MutableSharedFlow<UiEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Stays null until the first load succeeds.
     */
    private val mutableState = MutableStateFlow<DocumentDetailUiState?>(null)
    val state = mutableState.asStateFlow()

    fun loadDocumentTask(force: Boolean) {
        launchSafety {
            uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)
            val documentTask = getDocumentTask.invoke(
                GetDocumentTask.GetDocumentTaskRequest(documentTaskId = documentTaskId, force = force)
            )
            // This call must follow the task fetch because it needs the task's documentId. If
            // either call throws, the state is not updated and the closing DismissProgress below
            // is skipped.
            val document = getDocument.invoke(
                GetDocument.GetDocumentRequestValues(documentId = documentTask.documentId)
            )
            mutableState.emit(DocumentDetailUiState.create(documentTask, document))
            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
        }
    }

    class ViewModelExceptionHandler(
        handler: CoroutineExceptionHandler.Key,
        private val viewModel: DocumentDetailViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(handler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ShopLogger.instance.logDebugMessage(exception.toString())
            // handleException is not suspending, so the emits run in a new coroutine on
            // viewModelScope.
            viewModel.viewModelScope.launch {
                viewModel.uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
                // Only an IOCommonException whose error code is DOCUMENT_TASK_NOT_FOUND raises the
                // popup event; every other failure only dismisses progress.
                when (exception) {
                    is IOCommonException -> if (exception.errorBody?.errorCode == "DOCUMENT_TASK_NOT_FOUND") {
                        viewModel.mutableEvents.emit(UiEvent.ShowDocumentDeleted)
                    }
                }
            }
        }
    }

    @AssistedFactory
    interface DocumentDetailViewModelFactory {
        fun create(documentTaskId: String): DocumentDetailViewModel
    }

    companion object
}
