/*
 * Backs a screen that shows a document file together with its input components, either straight
 * from a document id or through a task that refers to one. load picks the source: in task mode it
 * fetches the task and its document, decides operator rights and the writable mode, then either
 * downloads the document's attached file and sets up its input components, or downloads the task's
 * result file. The component list, its page grouping and the selected component id are shared by
 * the navigation, counting and completion methods, so load must fill them first. Progress, toasts
 * and errors go out as UI events, and closing goes out on eventFlow.
 */
package me.obteno.io.feature.document.viewer

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.DocumentConst.ComponentType
import me.obteno.core.common.legacy_config.DocumentConst.TaskStatus
import me.obteno.core.common.legacy_config.DocumentConst.TaskStatus.INCOMPLETE
import me.obteno.core.common.legacy_config.DocumentConst.Type
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.common.DownloadFileV2
import me.obteno.domain.usecase.document.CompleteDocumentTask
import me.obteno.domain.usecase.document.GetDocument
import me.obteno.domain.usecase.document.GetDocumentGroup
import me.obteno.domain.usecase.document.GetDocumentTask
import me.obteno.domain.usecase.document.ReadDocumentTask
import me.obteno.io.feature.document.viewer.model.DocumentComponentViewerUiState
import me.obteno.io.feature.document.viewer.utils.decodeBase64Image
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.document.DocumentComponent
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.ui.base.BaseViewModel
import resources.R
import app.util.toBase64DataUri
import unnamed.ShopLogger

@HiltViewModel(
    assistedFactory = DocumentComponentViewerViewModel.Factory::class,
)
/**
 * The assisted documentId is a task id in task mode, since it goes to the task lookup, the read
 * mark and completion, and a document id otherwise.
 */
class DocumentComponentViewerViewModel @AssistedInject constructor(
    @Assisted val documentId: String,
    @Assisted("isTaskMode") val isTaskMode: Boolean,
    @Assisted("isPreviewMode") val isPreviewMode: Boolean,
    private val documentTaskUseCase: GetDocumentTask,
    private val documentUseCase: GetDocument,
    private val documentGroupUseCase: GetDocumentGroup,
    private val downloadFileUseCase: DownloadFileV2,
    private val readDocumentTaskUseCase: ReadDocumentTask,
    private val completeDocumentTaskUseCase: CompleteDocumentTask,
) : BaseViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(id: String, @Assisted("isTaskMode") isTaskMode: Boolean, @Assisted("isPreviewMode") isPreviewMode: Boolean): DocumentComponentViewerViewModel
    }

    /**
     * Exceptions thrown in launched coroutines are logged at debug level, then the progress
     * indicator is dismissed and the common error toast is shown.
     */
    private val coroutineScope: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ShopLogger.instance.logDebugMessage(throwable.toString())
        // The handler itself cannot suspend, so both events are emitted from a new coroutine on
        // viewModelScope.
        viewModelScope.launch {
            uiEventFlow.emit(UiEvent.DismissProgress)
            uiEventFlow.emit(UiEvent.Factory.resToast(R.string.commonError))
        }
    }
    override val exceptionHandler: CoroutineExceptionHandler
        get() = coroutineScope

    /**
     * Set by load only in task mode; it stays null when the screen opens a document directly.
     */
    var documentTask: DocumentTask? = null
    var document: Document? = null
    /**
     * Only input-type components, in the order the document lists them; navigation, progress
     * counts and completion all work on this list. Only loadFromDocument fills it, so after a
     * task-result load it stays empty.
     */
    var components: MutableList<DocumentComponent> = mutableListOf()
        private set
    /**
     * All components, input or not, grouped by page number; it stays null until loadFromDocument
     * gets past its attachment checks.
     */
    private var componentsByPage: Map<Int, List<DocumentComponent>>? = null
    // 文档组是委托方模式
    private val operatorFlag = MutableStateFlow(false)
    /**
     * Stays false unless the task has a result path; see load.
     */
    val operatorFlow: StateFlow<Boolean> = operatorFlag.asStateFlow()

    /**
     * Null until a download returns a non-empty local path.
     */
    private val downloadedFile = MutableStateFlow<File?>(null)
    val downloadedFlow: StateFlow<File?> = downloadedFile.asStateFlow()

    /**
     * An empty string means no component is selected.
     */
    private val selectedComponentId = MutableStateFlow("")
    val selectedComponentIdFlow: StateFlow<String> = selectedComponentId.asStateFlow()
    /**
     * Null until the selection first changes; true after selectNext or selectPrevious, false after
     * selectComponent picks a different id.
     */
    var navigated: Boolean? = null
    /**
     * Set to true once this screen marks the task read or completes it; nothing here resets it.
     */
    var loaded = false

    private val uiState = MutableStateFlow(DocumentComponentViewerUiState.initial())
    val uiStateFlow: StateFlow<DocumentComponentViewerUiState> = uiState.asStateFlow()

    private val eventChannel = MutableSharedFlow<ViewEvent>()
    val eventFlow = eventChannel.asSharedFlow()

    fun getComponentsForPage(page: Int): List<DocumentComponent>? {
        return componentsByPage?.get(page)
    }

    fun findComponent(documentCpntId: String): DocumentComponent? {
        return components.firstOrNull { it.documentCpntId == documentCpntId }
    }

    fun getSelectedComponent(): DocumentComponent? {
        return components.firstOrNull { it.documentCpntId == selectedComponentIdFlow.value }
    }

    fun load() {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            if (!isTaskMode) {
                // Outside task mode load returns here, so the UI state keeps its initial mode and
                // counts.
                loadFromDocument(documentId)
                return@launchSafety
            }
            // 获取文档接收信息
            documentTask = documentTaskUseCase(GetDocumentTask.GetDocumentTaskRequest(documentId, includeWithdraw = true))
            // The task names the document to fetch; a null task throws NullPointerException at the
            // !! here.
            document = documentUseCase(GetDocument.GetDocumentRequestValues(documentTask!!.documentId))
            // 委托方权限
            if (!documentTask?.taskResultPath.isNullOrEmpty()) {
                operatorFlag.value = if (documentTask?.taskStatus != TaskStatus.WITHDRAW) {
                    true
                } else {
                    val documentGroup = documentGroupUseCase(
                        GetDocumentGroup.GetDocumentGroupRequestValues(
                            document!!.documentGroupId
                        )
                    )
                    documentGroup.isCurrentUserOperator()
                }
            }
            // Example: an ACTIVE document whose task is INCOMPLETE always loads the document
            // itself; a finished ACTIVE task or any PASSIVE task shows the result file when
            // taskResultPath is set and falls back to the document otherwise.
            when (document!!.documentType) {
                Type.ACTIVE -> if (documentTask!!.taskStatus == INCOMPLETE) {
                    loadFromDocument(documentTask!!.documentId) // 接收文档
                } else {
                    documentTask!!.taskResultPath?.let {
                        loadFromDocumentTask(it)
                    } ?: loadFromDocument(documentTask!!.documentId)
                }
                Type.PASSIVE -> documentTask!!.taskResultPath?.let {
                    loadFromDocumentTask(it)
                } ?: loadFromDocument(documentTask!!.documentId)
            }
            // Only an incomplete ACTIVE task assigned to the current user can be filled in, and
            // PREVIEW mode below still overrides this.
            val writable = if (document!!.documentType == Type.ACTIVE && documentTask!!.taskStatus == INCOMPLETE) {
                documentTask?.taskUserInfo?.userId == UserConfig.userId // 为操作用户（接收人）
            } else false

            uiState.update {
                it.copy(
                    mode = when {
                        isPreviewMode -> DocumentComponentViewerUiState.Mode.PREVIEW
                        writable -> DocumentComponentViewerUiState.Mode.WRITABLE
                        else -> DocumentComponentViewerUiState.Mode.VIEW
                    },
                    essentialCount = document!!.documentCpntInfoList?.count { it.isInputType && it.isRequired },
                    completeEssentialCount = 0,
                    completeCount = 0,
                    totalCount = document!!.documentCpntInfoList?.count { it.isInputType },
                )
            }
        }
    }

    private suspend fun loadFromDocument(documentId: String) {
        ShopLogger.instance.logDebugMessage("loadFromDocument: $documentId")
        // In task mode load has already set document, so the parameter is used only when nothing
        // is loaded yet.
        val document = document ?: documentUseCase(GetDocument.GetDocumentRequestValues(
            documentId
        )) // 待接收文档
        // A document without an attached file, path or original name stops here and dismisses the
        // progress indicator shown by the caller.
        val file = document.documentAttachFile?: return uiEventFlow.emit(UiEvent.DismissProgress)
        val filePath = file.filePath?:return uiEventFlow.emit(UiEvent.DismissProgress)
        val fileName = file.fileOriginName?:return uiEventFlow.emit(UiEvent.DismissProgress)

        // Grouping uses every component, while components keeps only the input types.
        componentsByPage = document.documentCpntInfoList?.groupBy { it.page }
        components.addAll(document.documentCpntInfoList?.filter { it.isInputType } ?: emptyList())
        components.forEach { documentCpnt ->
            // An input reports each change (typing, ticking, signing) without moving on.
            val navigate = false
            documentCpnt.doneCallback = callback@{
                // Each change recomputes the completed counts from scratch over components.
                updateComponentCounts()
                if (!navigate)
                    return@callback
                //find next

                val nextIndex = components.indexOf(documentCpnt) + 1
                if (nextIndex == components.size) {
                    return@callback
                }
                val nextComponentId = components[nextIndex].documentCpntId
                selectedComponentId.value = nextComponentId
            }
        }
        // Common signatures hold their value as base64, which is decoded into commonSignBitmap; a
        // null value leaves the bitmap null.
        document.documentCpntInfoList
            ?.filter { it.documentCpntType == ComponentType.COMMON_SIGNATURE }
            ?.forEach { it.commonSignBitmap = it.signValue?.let { value -> value.decodeBase64Image() } }


        this.document = document
        uiEventFlow.emit(UiEvent.ShowProgress)
        // The file is saved under its original name in the private directory; a null or empty
        // result means the download failed.
        val path = downloadFileUseCase(
            DownloadFileV2.DownloadRequestV2.PrivateDir(fileName, filePath)
        )
        if (path.isNullOrEmpty()) {
            uiEventFlow.emit(UiEvent.Factory.resToast(R.string.file_download_failed))
        } else {
            downloadedFile.value = File(path)
            if (isTaskMode) {
                // mark the task as read when its assignee opens it for the first time
                if (documentTask?.taskUserInfo?.userId == UserConfig.userId){
                    if (documentTask?.readDt == null) {
                        // this.documentId is the constructor id, the one load passed to the task
                        // lookup, not the document id parameter of this method.
                        readDocumentTaskUseCase(
                            ReadDocumentTask.ReadDocumentRequestValues(this.documentId)
                        )
                        loaded = true
                    }
                }
            }
        }
        uiEventFlow.emit(UiEvent.DismissProgress)
    }

    private suspend fun loadFromDocumentTask(path: String) {
        ShopLogger.instance.logDebugMessage("loadFromDocumentTask: $path")
        uiEventFlow.emit(UiEvent.ShowProgress)
        // The last path segment becomes the file name, e.g. "results/7/out.pdf" gives "out.pdf"; a
        // path with no slash is used whole.
        val fileName = path.split("/").last()
        val downloadPath = downloadFileUseCase(
            DownloadFileV2.DownloadRequestV2.PrivateDir(fileName, path)
        )
        if (downloadPath.isNullOrEmpty()) {
            uiEventFlow.emit(UiEvent.Factory.resToast(R.string.file_download_failed))
        } else {
            downloadedFile.value = File(downloadPath)
            if (isTaskMode) {
                // mark the task as read when its assignee opens it for the first time
                if (documentTask?.taskUserInfo?.userId == UserConfig.userId){
                    if (documentTask?.readDt == null) {
                        // No parameter shadows it here, so documentId is the constructor id, as in
                        // loadFromDocument.
                        readDocumentTaskUseCase(
                            ReadDocumentTask.ReadDocumentRequestValues(documentId)
                        )
                        loaded = true
                    }
                }
            }
        }
        uiEventFlow.emit(UiEvent.DismissProgress)
    }

    /**
     * Steps forward and wraps: with A, B, C and C selected the tail is empty, so A is chosen; with
     * nothing selected A is chosen too.
     */
    fun selectNext() {
        if (components.isEmpty()) return
        var availableComponents = components
        if (selectedComponentIdFlow.value.isNotEmpty()) {
            // continue after the selected component
            val index = components.indexOfFirst { it.documentCpntId == selectedComponentIdFlow.value }
            // If the selected id is not in components, index is -1 and the tail is the whole list,
            // so the first component is chosen.
            availableComponents = availableComponents.subList(index + 1, availableComponents.size)
        }
        navigated = true
        selectedComponentId.value =
            availableComponents.firstOrNull()?.documentCpntId ?: components.first().documentCpntId
    }

    /**
     * Steps backward and wraps: with A, B, C and A selected the head is empty, so C is chosen;
     * with nothing selected C is chosen too.
     */
    fun selectPrevious() {
        if (components.isEmpty()) return
        var availableComponents = components
        if (selectedComponentIdFlow.value.isNotEmpty()) {
            // stop before the selected component
            val index =
                components.indexOfFirst { it.documentCpntId == selectedComponentIdFlow.value }
            availableComponents = availableComponents.subList(0, index)
        }
        navigated = true
        selectedComponentId.value =
            availableComponents.lastOrNull()?.documentCpntId ?: components.last().documentCpntId
    }

    fun selectComponent(documentCpntId: String) {
        // Re-selecting the current id changes nothing, not even navigated.
        if (documentCpntId != selectedComponentIdFlow.value) {
            navigated = false
            selectedComponentId.value = documentCpntId
        }
    }

    /**
     * Both counts cover input components only, with isFilled deciding what counts as complete.
     */
    fun updateComponentCounts() {
        uiState.update { current ->
            current.copy(
                completeEssentialCount = components.count { it.isRequired && it.isFilled },
                completeCount = components.count { it.isFilled },
            )

        }
    }

    /**
     * Sends the constructor documentId with every input component, so load must have filled
     * components first.
     */
    fun completeTask(){
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            // convert signature
            components.filter { it.documentCpntType == ComponentType.INPUT_SIGNATURE && it.inputSignatureValue != null }
                .forEach {
                    it.inputSignatureStrValue =   it.inputSignatureValue?.let { bitmap ->
                        bitmap.toBase64DataUri(false)
                    }
                }

            val result = completeDocumentTaskUseCase(CompleteDocumentTask.RequestValues(
                documentId,
                components
            ))
            // On success the screen is asked to close through eventFlow; on failure it stays open
            // with a toast, and progress is dismissed in both cases.
            if (result) {
                uiEventFlow.emit(UiEvent.Factory.resToast(R.string.document_complete_success))
                loaded = true
                eventChannel.emit(ViewEvent.Close)
            } else {
                uiEventFlow.emit(UiEvent.Factory.resToast(R.string.document_complete_failed))
            }
            uiEventFlow.emit(UiEvent.DismissProgress)
        }
    }

    /**
     * Close is emitted only after completeTask succeeds.
     */
    sealed class ViewEvent {
        data object Close: ViewEvent()
    }

    companion object
}
