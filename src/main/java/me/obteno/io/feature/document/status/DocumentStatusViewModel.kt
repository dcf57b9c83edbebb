/*
 * Drives the status screen for one document: it loads the document and its group, pages the
 * document's tasks, and runs withdraw, delete, move, resend and cancel-reservation actions. A
 * Pager collected in init publishes task pages into loadState. The paging source reads the
 * task-status filter, search name and selected index from flows held here. Actions show and
 * dismiss progress around a use-case call, then toast, refresh or emit a one-shot Effect.
 * refreshDocument reloads the document and group, publishes documentState and fires refreshSignal
 * so the task list reloads too.
 */
package me.obteno.io.feature.document.status

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

import document.state.DocumentStatusUiState

import app.resources2.StringIds

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

import me.obteno.core.common.legacy_config.DocumentConst.TaskListFilterType
import me.obteno.core.common.legacy_config.DocumentConst.TaskStatus
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.user.UserConfig
import me.obteno.domain.usecase.document.CancelReserveDocument
import me.obteno.domain.usecase.document.DeleteDocument
import me.obteno.domain.usecase.document.DeleteDocumentTask
import me.obteno.domain.usecase.document.GetDocument
import me.obteno.domain.usecase.document.GetDocumentGroup
import me.obteno.domain.usecase.document.GetDocumentGroupList
import me.obteno.domain.usecase.document.GetSpecificDocumentTasks
import me.obteno.domain.usecase.document.MoveDocument
import me.obteno.domain.usecase.document.PushResendDocumentTask
import me.obteno.domain.usecase.document.WithdrawDocument
import me.obteno.domain.usecase.document.WithdrawDocumentTask
import me.obteno.io.feature.document.status.paging.DocumentTaskPagingSource
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.cps.R

@HiltViewModel(assistedFactory = DocumentStatusViewModel.AssistedFactory::class)
class DocumentStatusViewModel @AssistedInject constructor(
    @Assisted("documentId") val documentId: String,
    @Assisted("initSearchUserName") private val initSearchUserName: String,
    internal val getDocument: GetDocument,
    internal val getDocumentGroup: GetDocumentGroup,
    private val getSpecificDocumentTasks: GetSpecificDocumentTasks,
    private val withdrawDocument: WithdrawDocument,
    private val withdrawDocumentTask: WithdrawDocumentTask,
    private val getDocumentGroupList: GetDocumentGroupList,
    private val moveDocument: MoveDocument,
    private val deleteDocument: DeleteDocument,
    private val deleteDocumentTask: DeleteDocumentTask,
    private val cancelReserveDocument: CancelReserveDocument,
    private val pushResendDocumentTask: PushResendDocumentTask,
) : BaseViewModel() {

    /**
     * Factory for the per-screen documentId and optional search name; the name defaults to "",
     * which the pager later turns into null with ifBlank.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(
            @Assisted("documentId") documentId: String,
            @Assisted("initSearchUserName") initSearchUserName: String = ""
        ): DocumentStatusViewModel
    }

    /**
     * No replay is configured, so an Effect emitted while nothing collects is lost rather than
     * delivered later.
     */
    internal val mutableEffects = MutableSharedFlow<Effect>()
    val effects: SharedFlow<Effect> = mutableEffects.asSharedFlow()

    /**
     * Stays null until refreshDocument publishes the first state built from the loaded document.
     */
    internal val mutableDocumentState = MutableStateFlow<DocumentStatusUiState?>(null)
    val documentState: StateFlow<DocumentStatusUiState?> = mutableDocumentState.asStateFlow()

    override val exceptionHandler: CoroutineExceptionHandler = ViewModelExceptionHandler(CoroutineExceptionHandler.Key, this)

    // Latest paged task list, filled by the pager collected in init
    internal val mutableLoadState = MutableStateFlow<PagingData<*>>(PagingData.empty<Any>())
    val loadState: StateFlow<PagingData<*>> = mutableLoadState

    /**
     * Emitted after refreshDocument and updateFilter; it has no replay, so only current collectors
     * are told to reload the list.
     */
    private val mutableRefreshSignal = MutableSharedFlow<Unit>()
    val refreshSignal: SharedFlow<Unit> = mutableRefreshSignal

    private val mutableTaskListFilter = MutableStateFlow(TaskListFilterType.ALL)
    val taskListFilter: StateFlow<TaskListFilterType> = mutableTaskListFilter

    /**
     * Handed to the paging source as the flow itself rather than its value; null means no status
     * filter, which is the ALL case in updateFilter.
     */
    private val mutableTaskStatus = MutableStateFlow<TaskStatus?>(null)
    /**
     * Its value is read only when the pager builds a new paging source, so setSearchUserName takes
     * effect on the next invalidation, not at once.
     */
    var mutableSearchUserName = MutableStateFlow(initSearchUserName)
        private set

    /**
     * Starts at -1 and is shared with the paging source.
     */
    private val mutableSelectedIndex = MutableStateFlow(-1)
    val selectedIndex: StateFlow<Int> = mutableSelectedIndex

    /**
     * Set only by refreshDocument; isOperator, tryMoveDocument and deleteDocument read it, so they
     * see null until a load has finished.
     */
    internal var documentGroup: DocumentGroup? = null
    var currentDocument: Document? = null
    /**
     * Set to true by refreshDocument and by the move, withdraw and delete paths.
     */
    var documentLoaded = false

    /**
     * Reports false until a group is loaded, and also when the group lookup returned null.
     */
    val isOperator: Boolean
        get() = documentGroup?.isOperator ?: false

    /**
     * Collection of the pager starts before loadDocument, so list pages and document state load
     * side by side.
     */
    init {
        viewModelScope.launch {
            // The factory runs again on every invalidation, so each new source reads the current
            // search name; pages of 20 are cached in viewModelScope, and collectLatest drops work
            // on an older PagingData when a newer one arrives.
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    DocumentTaskPagingSource(
                        getSpecificDocumentTasks,
                        documentId,
                        mutableTaskStatus,
                        mutableSearchUserName.value.ifBlank { null },
                        mutableSelectedIndex
                    )
                }
            ).flow
                .cachedIn(viewModelScope)
                .collectLatest(DocumentStatusViewModelClosure1x2(this@DocumentStatusViewModel))
        }
        loadDocument()
    }

    /**
     * The refresh flag is passed to the closure that does the loading.
     */
    fun loadDocument(refresh: Boolean = false) = launchSafety(block = DocumentStatusViewModelLoadDocumentClosure(refresh, this))

    /**
     * A missing clientId throws before progress is shown; when the move reports false, nothing
     * after the dismiss runs and the screen stays open.
     */
    fun moveDocument(docuemntGroup: DocumentGroup) = launchSafety {
        val clientId = UserConfig.clientId ?: throw IOCommonException(message = "clientId is null")
        uiEventFlow.emit(UiEvent.ShowProgress)
        val moved = moveDocument(
            MoveDocument.RequestValues(
                currentDocumentId = documentId,
                afterDocumentGroupId = docuemntGroup.documentGroupId,
                clientId = clientId,
            )
        )
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (moved) {
            documentLoaded = true
            uiEventFlow.emit(UiEvent.resToast(R.string.moveDocumentSuccess))
            mutableEffects.emit(Effect.CloseDocument)
        }
    }

    /**
     * Resends the whole document; the same use case is called with a taskId in
     * pushResendDocumentTask.
     */
    fun pushResendDocument() = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        val success = pushResendDocumentTask(
            PushResendDocumentTask.RequestValues(documentId = documentId)
        )
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (success) {
            uiEventFlow.emit(UiEvent.resToast(R.string.resendSuccess))
        }
    }

    fun pushResendDocumentTask(taskId: String) = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        val success = pushResendDocumentTask(
            PushResendDocumentTask.RequestValues(documentId = documentId, taskId = taskId)
        )
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (success) {
            uiEventFlow.emit(UiEvent.resToast(R.string.resendSuccess))
        }
    }

    /**
     * Only updates the flow; the list changes once the pager next creates a paging source.
     */
    fun setSearchUserName(userName: String) {
        mutableSearchUserName.value = userName
    }

    /**
     * Runs in the caller's coroutine, so a failure here reaches the caller's launchSafety block.
     * force = true is passed to getDocument, then the group is looked up by the document's group
     * id. The UI state gets isOperator false when that lookup returns null, and refreshSignal
     * fires last, after documentGroup and documentState are updated.
     */
    suspend fun refreshDocument() {
        documentLoaded = true
        val document = getDocument(
            GetDocument.GetDocumentRequestValues(
                documentId = documentId,
                force = true
            )
        )
        val group = getDocumentGroup(
            GetDocumentGroup.GetDocumentGroupRequestValues(
                document.documentGroupId
            )
        )
        documentGroup = group
        mutableDocumentState.emit(
            DocumentStatusUiState.fromDocument(
                document = document,
                isOperator = group?.isOperator ?: false
            )
        )
        mutableRefreshSignal.emit(Unit)
    }

    /**
     * Only groups with operatorOnly = true count. A list of 1 holds just one group and leads to
     * DenyMoveDocument, while a list of 2 or more allows a move.
     */
    fun tryMoveDocument() = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        val list = getDocumentGroupList(
            GetDocumentGroupList.GetDocumentGroupListRequestValues(operatorOnly = true)
        )
        val canMove = list.size > 1
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (canMove) {
            // Becomes "" when no group is loaded yet, so the effect may carry an empty id.
            val groupId = documentGroup?.documentGroupId.orEmpty()
            mutableEffects.emit(
                Effect.MoveDocument(currentGroupId = groupId)
            )
        } else {
            mutableEffects.emit(Effect.DenyMoveDocument)
        }
    }

    /**
     * Maps the filter to the status the paging source reads: ALL to null, COMPLETE to READ,
     * INCOMPLETE to NOT_READ. For example, INCOMPLETE sets NOT_READ.
     */
    fun updateFilter(filter: TaskListFilterType) {
        mutableTaskListFilter.value = filter
        mutableTaskStatus.value = when (filter) {
            TaskListFilterType.ALL -> null
            TaskListFilterType.COMPLETE -> TaskStatus.READ
            TaskListFilterType.INCOMPLETE -> TaskStatus.NOT_READ
        }
        // emit suspends, so the signal is sent from a coroutine; the filter values above are
        // already set when it fires.
        viewModelScope.launch {
            mutableRefreshSignal.emit(Unit)
        }
    }

    /**
     * The success toast depends on the result, but CloseDocument is emitted either way once the
     * call returns.
     */
    fun withdrawDocument() = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        val success = withdrawDocument(
            WithdrawDocument.RequestValues(documentId = documentId)
        )
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (success) {
            uiEventFlow.emit(UiEvent.resToast(R.string.withdrawSuccess))
        }
        documentLoaded = true
        mutableEffects.emit(Effect.CloseDocument)
    }

    /**
     * The document is refreshed whether or not the withdrawal succeeded.
     */
    fun withdrawDocumentTask(taskId: String) = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        val success = withdrawDocumentTask(
            WithdrawDocumentTask.RequestValues(documentId = documentId, taskId = taskId)
        )
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (success) {
            uiEventFlow.emit(UiEvent.resToast(R.string.withdrawSuccess))
        }
        refreshDocument()
    }

    /**
     * Unlike the task actions, refreshDocument runs here only after a successful cancel.
     */
    fun cancelReserveDocument() = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        val success = cancelReserveDocument(
            CancelReserveDocument.RequestValues(documentId = documentId)
        )
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (success) {
            uiEventFlow.emit(UiEvent.resToast(R.string.cancelReserveSuccess))
            refreshDocument()
        }
    }

    /**
     * Returns before launching anything when no group is loaded, because the delete request needs
     * the group id.
     */
    fun deleteDocument() {
        val docGroupId = documentGroup?.documentGroupId ?: return
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            val success = deleteDocument(
                DeleteDocument.RequestValues(
                    documentGroupId = docGroupId,
                    documentId = documentId
                )
            )
            uiEventFlow.emit(UiEvent.DismissProgress)

            if (success) {
                uiEventFlow.emit(UiEvent.resToast(R.string.deleteDocumentSuccess))
            }
            documentLoaded = true
            mutableEffects.emit(Effect.CloseDocument)
        }
    }

    /**
     * The document is refreshed after the call whatever its result, which also reloads the task
     * list through refreshSignal.
     */
    fun deleteDocumentTask(taskId: String) = launchSafety {
        uiEventFlow.emit(UiEvent.ShowProgress)
        val success = deleteDocumentTask(
            DeleteDocumentTask.RequestValues(documentId = documentId, documentTaskId = taskId)
        )
        uiEventFlow.emit(UiEvent.DismissProgress)
        if (success) {
            uiEventFlow.emit(UiEvent.resToast(R.string.deleteTaskSuccess))
        }
        refreshDocument()
    }

    // With no body, the parser reads the next line's `sealed` as the companion's name, which
    // leaves Effect a final class that its subclasses can't extend.
    companion object {}

    /**
     * One-shot screen events sent through effects; MoveDocument carries the current group id,
     * which may be empty as tryMoveDocument shows.
     */
    sealed class Effect {
        data object ShowDocumentPermissionDeny : Effect()
        data class MoveDocument(val currentGroupId: String) : Effect()
        data object DenyMoveDocument : Effect()

        data object CloseDocument : Effect()
    }
}
