/*
 * Builds the paged list of users who can be chosen as approval delegates and exposes it as
 * pagingData. The init block starts one Pager whose factory creates a new paging source on each
 * invalidation. Each source receives the search type flow, the query as it stands at that moment,
 * and the refresh trigger. changeSearchType updates the type and signals eventFlow. Failures
 * routed to exceptionHandler are logged, and a DismissProgress event is emitted.
 */
package me.obteno.io.feature.approval.delegate

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.approval.GetApprovalDelegateTargetUsers
import me.obteno.io.feature.approval.delegate.paging.ApprovalDelegateTargetUserPagingSource
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.BaseViewModel
import unnamed.ShopLogger

@HiltViewModel
class ApprovalDelegateTargetUserSelectViewModel @Inject constructor(
    private val targetUsersUseCase: GetApprovalDelegateTargetUsers
): BaseViewModel() {
    override val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        ShopLogger.instance.logDebugMessage(exception.toString())
        // Emitting is a suspending call, so the dismiss event is sent from a new coroutine in
        // viewModelScope rather than inside the handler itself.
        viewModelScope.launch {
            uiEventFlow.emit(UiEvent.DismissProgress)
        }
    }

    /**
     * Starts at -1 and is handed, as the mutable flow itself, to every paging source the factory
     * creates.
     */
    private val mutableRefreshTrigger = MutableStateFlow(-1)
    val refreshTrigger: StateFlow<Int> = mutableRefreshTrigger

    private val mutablePagingData = MutableStateFlow<PagingData<User>>(PagingData.empty())
    val pagingData: StateFlow<PagingData<User>> = mutablePagingData

    private val eventChannel = MutableSharedFlow<Unit>()
    val eventFlow: SharedFlow<Unit> = eventChannel

    private val mutableSearchType = MutableStateFlow("DEFAULT")
    val searchType: StateFlow<String> = mutableSearchType

    /**
     * The query is read only when the factory builds a source. A blank value such as "  " becomes
     * null, and a changed query takes effect only after the next invalidation.
     */
    var searchQuery = MutableStateFlow("")
        private set

    /**
     * cachedIn keeps loaded pages alive in viewModelScope. collectLatest then copies each new
     * PagingData into mutablePagingData.
     */
    init {
        viewModelScope.launch {
            // ページングデータの取得
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    ApprovalDelegateTargetUserPagingSource(
                        targetUsersUseCase = targetUsersUseCase,
                        searchType = mutableSearchType,
                        query = searchQuery.value.takeIf { it.isNotBlank() },
                        refreshTrigger = mutableRefreshTrigger
                    )
                }
            ).flow.cachedIn(viewModelScope)
                .collectLatest { pagingDataResult ->
                    mutablePagingData.value = pagingDataResult
                }
        }
    }

    /**
     * Stores the enum name; for example, ADDITIONAL is stored as "ADDITIONAL". The shared flow has
     * no replay, so the Unit is dropped if nothing is collecting eventFlow.
     */
    fun changeSearchType(searchType: SearchType) {
        mutableSearchType.value = searchType.name
        // 検索区分の変更を通知
        viewModelScope.launch {
            eventChannel.emit(Unit)
        }
    }

    /**
     * The names become the strings held in searchType; DEFAULT matches its initial value.
     */
    enum class SearchType{
        DEFAULT,
        ADDITIONAL,
    }
}
