/*
 * Exposes a paged list of delegation approval requests, filtered by a date period, by group,
 * position, grade and workplace ids, by a request status and by optional search text. The Pager
 * built in init reads those filter fields and the search state each time it creates a new paging
 * source, so the values in effect at that moment decide the query. The resulting PagingData is
 * cached in viewModelScope and published through pagingData. applyFilterOptions and
 * setRequestStatus change the filters and then emit on refreshSignalFlow. refreshKeyState and
 * totalCountState are handed to every paging source and are exposed as refreshKey and
 * totalCountFlow.
 */
package me.obteno.io.feature.approval.delegate

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import data.ApprovalFilterOptions
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.io.shared.approval.ApprovalDelegateRequest
import me.obteno.domain.usecase.approval.GetApprovalDelegateRequests
import me.obteno.io.feature.approval.delegate.paging.ApprovalDelegateRequestPagingSource
import me.obteno.io.ui.base.BaseViewModel
import approval.delegate.state.ApprovalDelegateListUiState
import app.util.ServerClock
import util2.parseDateTime

/**
 * The assisted factory lets the caller supply initStatus when the view model is created, and
 * fromInitStatus turns it into the starting search state.
 */
@HiltViewModel(assistedFactory = ApprovalDelegateListViewModel.Factory::class)
class ApprovalDelegateListViewModel @AssistedInject constructor(
    @Assisted private val initStatus: String,
    private val getApprovalDelegateRequests: GetApprovalDelegateRequests
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(initStatus: String): ApprovalDelegateListViewModel
    }

    /**
     * The default period runs from 100 days before to 100 days after the server clock's current
     * time, read once at construction; resetFilters reads the clock again when it is called.
     */
    private var startDate = ServerClock.instance.now().minusDays(100)
    private var endDate = ServerClock.instance.now().plusDays(100)
    /**
     * Each id list stays null until an option of its view type is applied, and resetFilters sets
     * it back to null.
     */
    private var groupIds: List<String>? = null
    private var positionIds: List<String>? = null
    private var gradeIds: List<String>? = null
    private var workplaceIds: List<String>? = null
    /**
     * Starts at -1 and is given to each paging source the Pager creates.
     */
    private val refreshKeyState = MutableStateFlow(-1)
    val refreshKey: StateFlow<Int> = refreshKeyState

    /** The server's count of requests for the current filters and search, -1 until loaded. */
    private val totalCountState = MutableStateFlow(-1)
    val totalCountFlow: StateFlow<Int> = totalCountState

    /**
     * Starts empty so observers hold a value before the first page arrives.
     */
    private val pagingDataState = MutableStateFlow(PagingData.empty<ApprovalDelegateRequest>())
    val pagingData: StateFlow<PagingData<ApprovalDelegateRequest>> = pagingDataState
    /**
     * With no replay, a refresh emitted while nothing collects this flow is lost.
     */
    private val refreshSignal = MutableSharedFlow<Unit>()
    val refreshSignalFlow: SharedFlow<Unit> = refreshSignal

    private val searchState = MutableStateFlow(ApprovalDelegateListUiState.fromInitStatus(initStatus))
    val searchStateFlow: StateFlow<ApprovalDelegateListUiState> = searchState.asStateFlow()
    /**
     * Read only when a paging source is created, so setting it does not reload the list by itself.
     */
    var searchQuery = MutableStateFlow("")
        private set

    init {
        viewModelScope.launch {
            // A query that is empty or only spaces counts as not searching, and then both the
            // search type and the text go to the paging source as null.
            Pager(
                config = PagingConfig(pageSize = 20),
                pagingSourceFactory = {
                    val isSearching = !searchQuery.value.isNullOrBlank()
                    ApprovalDelegateRequestPagingSource(
                        getApprovalDelegateRequests,
                        startDate,
                        endDate,
                        groupIds,
                        positionIds,
                        gradeIds,
                        workplaceIds,
                        if (isSearching) searchState.value.searchType.name else null,
                        if (isSearching) searchQuery.value else null,
                        searchState.value.requestStatus,
                        refreshKeyState,
                        totalCountState
                    )
                }
            ).flow
                .cachedIn(viewModelScope)
                .collectLatest {
                    // collectLatest drops work for an older PagingData as soon as a newer one
                    // arrives.
                    pagingDataState.value = it
                }
        }
    }

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    /**
     * All filters are reset first, so a filter kind missing from options ends up back at its
     * default. A null options or null filters list only resets and refreshes.
     */
    fun applyFilterOptions(options: ApprovalFilterOptions?) {
        resetFilters()
        options?.filters?.forEach { option ->
            // View type 0 carries the period; the others carry selected values
            when (option.viewType) {
                0 -> {
                    // A missing START_DATE or END_DATE sets that bound to null; the paging source
                    // then asks with the 100-day default for it.
                    startDate = (option.params["START_DATE"] as String?)
                        ?.parseDateTime()
                    endDate = (option.params["END_DATE"] as String?)
                        ?.parseDateTime()
                }
                // Each selected item contributes its value string. An option with no items gives
                // an empty list rather than null, and a later option with the same view type
                // replaces an earlier one.
                1 ->
                    groupIds = option.items.map { it.value }
                2 ->
                    positionIds = option.items.map { it.value }
                9 ->
                    gradeIds = option.items.map { it.value }
                14 ->
                    workplaceIds = option.items.map { it.value }
            }
        }
        refreshList()
    }

    /**
     * The emit runs in a coroutine so that callers need not suspend.
     */
    fun refreshList() {
        viewModelScope.launch {
            refreshSignal.emit(Unit)
        }
    }

    fun resetFilters() {
        startDate = ServerClock.instance.now().minusDays(100)
        endDate = ServerClock.instance.now().plusDays(100)
        groupIds = null
        positionIds = null
        gradeIds = null
        workplaceIds = null
    }

    /**
     * Does not refresh. The new type takes effect when the next paging source is created, and only
     * while the query is not blank.
     */
    fun setSearchType(searchType: SearchType) {
        searchState.update { it.copy(searchType = searchType) }
    }

    /**
     * Unlike setSearchType, this triggers a refresh right away; a null status is passed to the
     * paging source as it is.
     */
    fun setRequestStatus(status: ApprovalConst.RequestStatus?) {
        searchState.update { it.copy(requestStatus = status) }
        refreshList()
    }

    /**
     * The constant's name is sent as the search type string, for example "APPLICANT".
     */
    enum class SearchType {
        APPLICANT,
        DELEGATION_TARGET_USER
    }

    companion object
}
