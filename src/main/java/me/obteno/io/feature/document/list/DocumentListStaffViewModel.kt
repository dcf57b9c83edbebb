/*
 * ViewModel for the staff document list that keeps header state (group name, group count, sort
 * type) and a paged list of document tasks. On construction it loads the group list and the
 * initial group, and builds a Pager whose source factory reads selectedGroupId, the current
 * sortType and mutableSelectedIndex. Paging results are cached in viewModelScope and republished
 * through pagingData. Group and sort changes call refreshList, which only emits on refreshEvents;
 * emitting there does not itself create a new paging source.
 */
package me.obteno.io.feature.document.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import me.obteno.core.common.legacy_config.Sort
import unnamed.ShopLogger
import me.obteno.domain.usecase.document.GetDocumentGroup
import me.obteno.domain.usecase.document.GetDocumentGroups
import me.obteno.domain.usecase.document.GetDocumentTasks
import me.obteno.io.feature.document.list.paging.DocumentTaskListPagingSource
import document.list.state.DocumentListStaffUiState
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.shared.document.DocumentTask
import me.obteno.io.ui.base.BaseViewModel

@HiltViewModel(
    assistedFactory = DocumentListStaffViewModel.Factory::class
)
class DocumentListStaffViewModel @AssistedInject constructor(
    @Assisted private val initDocumentGroup: DocumentGroup,
    private val getDocumentGroups: GetDocumentGroups,
    private val getDocumentGroup: GetDocumentGroup,
    private val getDocumentTasks: GetDocumentTasks
) : BaseViewModel() {
    /**
     * Failures in coroutines started with this handler are logged, and a DismissProgress event is
     * sent so the progress indicator does not stay up.
     */
    override val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler(this)

    private val mutableState = MutableStateFlow(DocumentListStaffUiState.fromGroup())
    val state: StateFlow<DocumentListStaffUiState> = mutableState.asStateFlow()
    /**
     * Stays null until the first group fetch completes; updateSelectedGroup sets it together with
     * selectedGroupId.
     */
    private var selectedDocumentGroup: DocumentGroup? = null

    private val selectedGroupId = MutableStateFlow<String?>(null)

    private val mutablePagingData = MutableStateFlow<PagingData<DocumentTask>>(PagingData.empty())
    val pagingData: StateFlow<PagingData<DocumentTask>> = mutablePagingData

    /**
     * Dùng để reset paging source.
     */
    private val mutableRefreshEvents = MutableSharedFlow<Unit>()
    /**
     * With no replay buffer, an emission made while nothing is collecting is dropped.
     */
    val refreshEvents: SharedFlow<Unit> = mutableRefreshEvents

    /**
     * Starts at -1 and is passed to the paging source as its totalCount flow.
     */
    private val mutableSelectedIndex = MutableStateFlow(-1)
    val selectedIndex: StateFlow<Int> = mutableSelectedIndex

    init {
        // Each load call launches its own coroutine, so the group count and the initial group load
        // run concurrently, not one after the other.
        launchSafety {
            loadDocumentGroups()
            loadDocumentGroup(getInitDocumentGroup())
        }

        viewModelScope.launch {
            // The factory reads sortType when each source is created, so a new sort order only
            // shows once a new source is built.
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    DocumentTaskListPagingSource(
                        getDocumentTasks = getDocumentTasks,
                        documentGroupId = selectedGroupId,
                        direction = state.value.sortType,
                        totalCount = mutableSelectedIndex
                    )
                }
            ).flow
                .cachedIn(viewModelScope)
                .collectLatest { pagingData ->
                    mutablePagingData.value = pagingData
                }
        }
    }

    /**
     * Writes both fields together so the cached group and the id flow read by the paging source
     * stay in step.
     */
    private fun updateSelectedGroup(group: DocumentGroup?) {
        selectedDocumentGroup = group
        selectedGroupId.value = group?.documentGroupId
    }

    private class ExceptionHandler(private val model: DocumentListStaffViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ShopLogger.instance.logDebugMessage(message = exception.toString())
            // emit suspends, so it runs in a new coroutine rather than inside the handler.
            model.viewModelScope.launch {
                model.uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            }
        }
    }

    /**
     * Falls back to the constructor's group until a fetch has set selectedDocumentGroup.
     */
    fun getActiveGroupId(): String {
        return selectedDocumentGroup?.documentGroupId ?: initDocumentGroup.documentGroupId
    }

    fun getInitDocumentGroup(): DocumentGroup {
        return initDocumentGroup
    }

    fun loadDocumentGroup(group: DocumentGroup) {
        // Skips a group that is already selected. At startup nothing is selected, so the initial
        // group always loads. The field is set only after the fetch, so two quick calls for the
        // same group both fetch.
        if (selectedDocumentGroup?.documentGroupId == group.documentGroupId) {
            return
        }

        launchSafety {
            // Shows the passed group's name at once, then replaces it with the fetched name.
            mutableState.update {
                it.copy(
                    name = group.name
                )
            }

            val result = getDocumentGroup(
                GetDocumentGroup.GetDocumentGroupRequestValues(group.documentGroupId)
            )

            mutableState.update {
                it.copy(
                    name = result.name,
                )
            }

            // Runs before refreshList so any source created after the refresh reads the new group
            // id.
            updateSelectedGroup(result)

            refreshList()
        }
    }

    fun loadDocumentGroups() {
        launchSafety {
            val result = getDocumentGroups(GetDocumentGroups.GetDocumentGroupsRequest)

            mutableState.update {
                it.copy(
                    groupCount = result.size,
                )
            }
        }
    }

    fun refreshList() {
        viewModelScope.launch {
            mutableRefreshEvents.emit(Unit)
        }
    }

    /**
     * Any task update reloads the whole list rather than patching a single item.
     */
    fun onTaskUpdated(taskId: String) {
        refreshList()
    }

    fun setSortType(sortType: Sort.Type) {
        mutableState.update {
            it.copy(
                sortType = sortType
            )
        }

        // Changing the sort order refreshes the list so that a new source can pick up the new
        // sortType.
        refreshList()
    }

    @AssistedFactory
    interface Factory {
        fun create(
            group: DocumentGroup,
        ): DocumentListStaffViewModel
    }

    companion object
}
