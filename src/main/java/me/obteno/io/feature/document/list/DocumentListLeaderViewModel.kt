/*
 * Backs a leader's paged list of documents for one document group. The UI state holds the group
 * name, whether the current user is an operator, the number of groups and the sort type. The init
 * block starts two coroutines. The first loads the group count and the starting group. The second
 * builds a Pager whose paging sources read the selected group id flow, the sort type at the moment
 * each source is created, and the document count flow. Changing the group or the sort emits on
 * refreshFlow, and the UI reacts to that event; the Pager itself is never rebuilt here.
 */
package me.obteno.io.feature.document.list

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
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
import me.obteno.domain.usecase.document.GetDocumentCount
import me.obteno.domain.usecase.document.GetDocumentGroup
import me.obteno.domain.usecase.document.GetDocumentGroups
import me.obteno.domain.usecase.document.GetDocuments
import me.obteno.io.feature.document.list.paging.DocumentListPagingSource
import me.obteno.io.shared.document.Document
import me.obteno.io.shared.document.DocumentGroup
import me.obteno.io.ui.base.BaseViewModel
import document.list.state.DocumentListLeaderUiState
import unnamed.ShopLogger

@HiltViewModel(assistedFactory = DocumentListLeaderViewModel.AssistedFactory::class)
class DocumentListLeaderViewModel @AssistedInject constructor(
    @Assisted val initDocumentGroup: DocumentGroup,
    private val getDocumentGroups: GetDocumentGroups,
    private val getDocumentCount: GetDocumentCount,
    private val getDocumentGroup: GetDocumentGroup,
    private val getDocuments: GetDocuments
) : BaseViewModel() {

    // Logs coroutine failures and dismisses the progress indicator
    override val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        ShopLogger.instance.logDebugMessage(exception.toString())
        // emit suspends, but the handler is not a suspend block, so the dismiss event goes out
        // from a fresh coroutine.
        viewModelScope.launch {
            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
        }
    }

    private val _state = MutableStateFlow(DocumentListLeaderUiState.fromGroup())
    val state: StateFlow<DocumentListLeaderUiState> = _state.asStateFlow()

    private val _selectedGroupId = MutableStateFlow<String?>(null)

    /**
     * -1 stands for a count not yet known. The flow itself is handed to each paging source.
     */
    private val _documentCount = MutableStateFlow(-1)
    val documentCount: StateFlow<Int> = _documentCount

    private val _pagingData = MutableStateFlow<PagingData<Document>>(PagingData.empty())
    val pagingData: StateFlow<PagingData<Document>> = _pagingData

    private val refreshEvents = MutableSharedFlow<Unit>()
    val refreshFlow: SharedFlow<Unit> = refreshEvents

    private var selectedGroup: DocumentGroup? = null
    /**
     * Before the first fetch finishes, this falls back to the starting group's id, while
     * _selectedGroupId is still null.
     */
    val selectedGroupId: String? get() = selectedGroup?.documentGroupId ?: initDocumentGroup.documentGroupId

    init {
        // init block to setup data loading and paging flow
        launchSafety {
            loadDocumentGroups()
            // At startup selectedGroup is null, so the early-return guard never skips this first
            // call.
            loadDocumentGroup(initDocumentGroup)
        }

        launchSafety {
            // The factory runs for each new paging source, so a sort change only takes effect once
            // the list is refreshed. cachedIn keeps the loaded pages alive for as long as the
            // ViewModel lives.
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    DocumentListPagingSource(
                        getDocuments = getDocuments,
                        documentGroupId = _selectedGroupId,
                        direction = state.value.sortType,
                        totalCount = _documentCount
                    )
                }
            ).flow.cachedIn(viewModelScope).collectLatest {
                _pagingData.value = it
            }
        }
    }

    fun loadDocumentGroup(group: DocumentGroup) {
        // selectedGroup is only set after the fetch below completes, so two quick calls for the
        // same group can both get past this check.
        if (selectedGroup?.documentGroupId == group.documentGroupId) return

        launchSafety {
            // 先用初始值填充 UI
            _state.update {
                it.copy(
                    name = group.name,
                    isOperator = group.isCurrentUserOperator(),
                )
            }

            // 再重新读取真实数据
            val loadedGroup = getDocumentGroup(GetDocumentGroup.GetDocumentGroupRequestValues(group.documentGroupId))

            _state.update {
                it.copy(
                    name = loadedGroup.name,
                    isOperator = loadedGroup.isCurrentUserOperator(),
                )
            }

            // The id flow changes only after the state is updated. The next paging source then
            // queries the fetched group's id.
            setSelectedGroup(loadedGroup)

            refreshList()
        }
    }

    fun loadDocumentGroups() {
        launchSafety {
            // Only the number of groups is kept; the list itself is dropped.
            val groups = getDocumentGroups(GetDocumentGroups.GetDocumentGroupsRequest)

            _state.update {
                it.copy(
                    groupCount = groups.count()
                )
            }
        }
    }

    fun refreshList() {
        viewModelScope.launch {
            // The shared flow has no replay, so emit returns at once when nobody collects, and the
            // event is lost.
            refreshEvents.emit(Unit)
        }
    }

    /**
     * taskId is not used; any completed task reloads the whole list.
     */
    fun onTaskCompleted(taskId: String) {
        refreshList()
    }

    private fun setSelectedGroup(group: DocumentGroup?) {
        selectedGroup = group
        _selectedGroupId.value = group?.documentGroupId
    }

    fun updateSortType(sortType: Sort.Type) {
        _state.update {
            it.copy(
                sortType = sortType
            )
        }
        // The state is updated before the refresh so that the next paging source reads the new
        // sortType.
        refreshList()
    }

    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(@Assisted group: DocumentGroup): DocumentListLeaderViewModel
    }

    companion object
}
