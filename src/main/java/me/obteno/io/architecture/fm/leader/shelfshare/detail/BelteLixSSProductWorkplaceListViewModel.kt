/*
 * Serves a paged list of WorkplaceCollect items for one product, along with a DetailState for the
 * screen. load() builds a Pager whose factory creates a CollectPagingSource that reads the current
 * sortDirection and searchQuery. Each successful page writes a Success state into the shared
 * mutableUiState. Query changes, debounced, and direction toggles only emit on refreshSignal. A
 * new direction or query reaches the list only when load() runs again or the pager makes a new
 * source.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.telnolor.GetDisplayProductWorkplaceList
import app.bradelix.WorkplaceCollect
import me.obteno.io.architecture.fm.leader.data.BradeLixDetailParam
import me.obteno.io.ui.base.BaseViewModel
import unnamed.ShopLogger

@HiltViewModel
class BelteLixSSProductWorkplaceListViewModel @Inject constructor(
    private val getDisplayProductWorkplaceList: GetDisplayProductWorkplaceList,
) : BaseViewModel() {

    /**
     * Starts as Loading and is replaced only by a successful page load; a failed load leaves the
     * last value in place.
     */
    private val mutableUiState = MutableStateFlow<DetailState>(DetailState.Loading)
    val uiState: StateFlow<DetailState> = mutableUiState.asStateFlow()

    private val mutablePagingData =
        MutableStateFlow<PagingData<WorkplaceCollect>>(PagingData.empty())
    /**
     * Holds the PagingData from the latest load() collection and stays empty until load() is first
     * called.
     */
    val pagingData: StateFlow<PagingData<WorkplaceCollect>> = mutablePagingData


    // 排序方向
    var sortDirection = MutableStateFlow("DESC")

    // 搜索关键字
    var searchQuery = MutableStateFlow("")

    // 手动刷新：仅发射事件
    private val refreshSignal = MutableSharedFlow<Unit>()
    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val refreshSignalFlow: SharedFlow<Unit> = refreshSignal

    /**
     * Cleared only when the first debounced value is empty; if the first value is non-empty it
     * stays true, and a later empty value is skipped once.
     */
    private var initialQueryPending = true

    /**
     * Keeps at most one Pager collection alive, because load() cancels the previous job before it
     * starts another.
     */
    private var loadJob: Job? = null

    init {
        // Typing "a" then "ab" within 500 ms gives one event, for "ab". Because StateFlow skips
        // equal values, setting the same query again emits nothing.
        launchSafety {
            searchQuery
                .debounce(500)
                .collectLatest {
                    // 首次的空关键字不触发刷新
                    if (initialQueryPending && it.isEmpty()) {
                        initialQueryPending = false
                        return@collectLatest
                    }
                    refreshSignal.emit(Unit)
                }
        }
    }

    // 触发排序方向变化
    fun toggleDirection() {
        // Any value other than "DESC", not just "ASC", becomes "DESC".
        sortDirection.value = if (sortDirection.value == "DESC") "ASC" else "DESC"
        viewModelScope.launch { refreshSignal.emit(Unit) }
    }

    fun load(
        productDetailParam: BradeLixDetailParam,
        params: Map<String, String>,
    ) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Keys are zero-based page indexes, 20 items per page.
            Pager(PagingConfig(pageSize = 20)) {
                CollectPagingSource(
                    getDisplayProductWorkplaceList,
                    productDetailParam.rangeType,
                    productDetailParam.rangeData,
                    productDetailParam.categoryId,
                    productDetailParam.productDetail.productId,
                    params,
                    sortDirection.value,
                    searchQuery.value.takeIf { it.isNotBlank() },
                    mutableUiState
                )
            }.flow
                .cachedIn(this)
                .collectLatest {
                    mutablePagingData.value = it
                }
        }
    }

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    class CollectPagingSource(
        val getDisplayProductWorkplaceList: GetDisplayProductWorkplaceList,
        val rangeType: String,
        val rangeData: String,
        val categoryId: String,
        val productId: String,
        val subParams: Map<String, String>,
        val direction: String,
        val searchQuery: String?,
        private val uiState: MutableStateFlow<DetailState>,
    ) : PagingSource<Int, WorkplaceCollect>() {

        /**
         * Returning null makes every refresh start again from page 0.
         */
        override fun getRefreshKey(state: PagingState<Int, WorkplaceCollect>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, WorkplaceCollect> {
            // For example, page 0 gives prevKey null, and page 2 with isLast false gives keys 1
            // and 3.
            val page = params.key ?: 0
            val requestValues = GetDisplayProductWorkplaceList.RequestValues(
                rangeType,
                rangeData,
                categoryId,
                productId,
                subParams,
                direction,
                searchQuery,
                page,
            )
            return try {
                val response = getDisplayProductWorkplaceList(requestValues)
                // Each loaded page overwrites the state, so summary and totalCount come from the
                // most recent response.
                uiState.value = DetailState.Success(
                    summary = response.summary,
                    totalCount = response.totalCount,
                    direction = direction,
                )
                LoadResult.Page(
                    response.workplaces,
                    prevKey = if (page > 0) page - 1 else null,
                    nextKey = if (!response.isLast) page + 1 else null,
                )
            } catch (ex: RuntimeException) {
                // CancellationException is a RuntimeException, so it is rethrown to keep coroutine
                // cancellation working instead of turning it into a load error.
                if (ex is CancellationException) throw ex
                ShopLogger.instance.logDebugMessage(ex.toString())
                LoadResult.Error(ex)
            }
        }
    }

}
