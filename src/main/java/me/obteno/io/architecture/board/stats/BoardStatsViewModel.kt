/*
 * Loads statistics for one board and exposes them as LiveData for a screen that switches between
 * pending and resolved items. restoreState reads the board, resolve type and category list from a
 * Bundle, and initState then sets up the toggle state and category ids and starts the first load.
 * loadData sends the board id, filter params, selected category ids and status to
 * GetBoardStatsDetail. It publishes the totals and issue categories, or an error message.
 * setResolved changes the status and reloads, and onResult turns a picked div and category into a
 * one-shot click event.
 */
package me.obteno.io.architecture.board.stats

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardStatsDetail
import me.obteno.io.architecture.board.home.BoardFilter
import me.obteno.io.architecture.board.home.BoardWorkplaceFilter
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.BoardStats
import me.obteno.io.architecture.data.board.BoardStatsCategory
import me.obteno.io.architecture.data.board.mapper.BoardStatsCategoryMapper
import me.obteno.io.architecture.data.board.mapper.BoardStatsMapper
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.RESOLVE_TYPE
import app.resources2.StringIds
import app.result.ApiResult
import util.Analysis
import me.obteno.io.cps.R

/**
 * Hilt supplies the application context and the use case. As a ResultListener, this view model
 * receives picked items through onResult.
 */
@HiltViewModel
class BoardStatsViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val boardStatsDetail: GetBoardStatsDetail
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Sent through a SingleLiveEvent: DataLoaded after each successful load, OnClickItem after a
     * valid pick in onResult.
     */
    sealed class ViewEvent {
        object DataLoaded : ViewEvent()
        data class OnClickItem(val div: BoardDiv, val type: RESOLVE_TYPE, val category: BoardCategory) : ViewEvent()
    }

    private val eventChannel = SingleLiveEvent<ViewEvent>()
    val events: LiveData<ViewEvent?> = eventChannel

    private val mutableResolved: MutableLiveData<Boolean> = MutableLiveData(false)
    val resolved: LiveData<Boolean> = mutableResolved

    private val mutableToggleLabel: MutableLiveData<String> = MutableLiveData()
    val toggleLabel: LiveData<String> = mutableToggleLabel

    private val mutableBoardStats: MutableLiveData<BoardStats?> = MutableLiveData()
    val boardStats: LiveData<BoardStats?> = mutableBoardStats

    /**
     * The source is chosen once, when the view model is built. An empty BoardFilter frgId selects
     * the workplace filter, the same rule loadData uses for its params.
     */
    private val dateFilteredSummary: MutableLiveData<String?> = if (TextUtils.isEmpty(BoardFilter.getInstance().frgId))
        MutableLiveData(BoardWorkplaceFilter.getInstance().getDateFilteredSummary())
    else
        MutableLiveData(BoardFilter.getInstance().getDateFilteredSummary())

    val dateFilteredSummaryLive: LiveData<String?> = dateFilteredSummary

    /**
     * onResult emits a click event only when both div and category are non-null.
     */
    class DivCategoryItem constructor(val div: BoardDiv?, val category: BoardCategory?)

    private val mutableCategories: MutableLiveData<List<BoardStatsCategory>?> = MutableLiveData()
    val categories: LiveData<List<BoardStatsCategory>?> = mutableCategories

    /**
     * Only the ids are used. initState copies them into selectedCategoryIds, and a null list adds
     * nothing.
     */
    private var restoredCategories: ArrayList<BoardCategory>? = null

    var resolveType: RESOLVE_TYPE = RESOLVE_TYPE.PENDING
        private set

    /**
     * An empty list is sent as null, which puts no category limit on the request.
     */
    private var selectedCategoryIds: ArrayList<String> = ArrayList()

    private var board: Board = Board()

    private var loadJob: Job? = null

    /**
     * Each call cancels the previous load before starting a new coroutine, so only the latest
     * request updates the state.
     */
    private fun loadData() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Loading is signalled before the request, and finished is posted after either result
            // branch.
            mutableFirst.value = Event(NetworkState.FACTORY.loading())
            // The resolve type is sent as a status string: PENDING becomes "WAIT", and RESOLVED
            // becomes "COMPLETE".
            val result = boardStatsDetail.invoke(
                GetBoardStatsDetail.GetBoardStatsDetailRequestValues(
                    board.frgId,
                    if (TextUtils.isEmpty(BoardFilter.getInstance().frgId)) {
                        BoardWorkplaceFilter.getInstance().params
                    } else {
                        BoardFilter.getInstance().params
                    },
                    if (selectedCategoryIds.isEmpty()) null else selectedCategoryIds,
                    if (resolveType == RESOLVE_TYPE.PENDING) "WAIT" else "COMPLETE"
                )
            )

            when (result) {
                is ApiResult.Success -> {
                    val response = result.data
                    // A missing total sets boardStats to null rather than keeping the last value.
                    mutableBoardStats.value = response.total?.let { BoardStatsMapper().toBoardStats(it) }
                    // Each category is stamped with the current resolveType, then only ISSUE
                    // categories are kept. For example, five mapped categories with two of ISSUE
                    // type publish a list of two. A null categoryList publishes null.
                    mutableCategories.value = response.categoryList?.map {
                        BoardStatsCategoryMapper().toBoardStatsCategory(it).also { c ->
                            c.resolveType = resolveType
                        }
                    }?.filter {
                        it.categoryInfo?.categoryType == CategoryType.ISSUE
                    }
                    eventChannel.value = ViewEvent.DataLoaded
                }
                is ApiResult.Error -> {
                    if (result.statusCode == "EXCEPTION")
                        // An "EXCEPTION" status shows the exception text plus the server message
                        // on a new line, and any other error shows the generic text.
                        mutableThird.value = Event(wrappedContext.getString(R.string.exceptionError) + "\n" + result.errorBody?.errorMessage)
                    else
                        mutableThird.value = Event(wrappedContext.getString(R.string.genericError))
                }
            }

            mutableFirst.value = Event(NetworkState.FACTORY.finished())
        }
    }

    private fun initState() {
        // Both resolved and the label come from resolveType, so they match the restored state
        // before the first load.
        mutableResolved.value = resolveType == RESOLVE_TYPE.RESOLVED
        mutableToggleLabel.value = wrappedContext.getString(if (mutableResolved.value == false) R.string.pendingLabel else R.string.resolvedLabel)

        restoredCategories?.forEach { category ->
            category.categoryId?.let { selectedCategoryIds.add(it) }
        }

        loadData()
    }

    override fun restoreState(savedState: Bundle?) {
        if (savedState != null) {
            // Nothing happens when savedState is null, so no load starts. The type and board casts
            // are non-null, so the bundle must hold both keys, while the category list may be
            // missing.
            resolveType = savedState.getSerializable("EXTRA_KEY_TYPE") as RESOLVE_TYPE
            board = savedState.getSerializable("EXTRA_KEY_DATA") as Board
            restoredCategories = savedState.getSerializable("EXTRA_KEY_DATA_LIST") as ArrayList<BoardCategory>?
            initState()
        }
    }

    override fun onResult(item: Any) {
        when (item) {
            is DivCategoryItem -> {
                if (item.div != null && item.category != null) {
                    // The sub-action follows the current status, so the same pick is logged
                    // differently in the pending and resolved views.
                    Analysis.BoardTracker.logWithSubAction(
                        Analysis.Board.Action.ChangeCategory, when (resolveType) {
                            RESOLVE_TYPE.PENDING -> Analysis.Board.SubAction.PCategoryPost
                            RESOLVE_TYPE.RESOLVED -> Analysis.Board.SubAction.RCategoryPost
                        }
                    )
                    eventChannel.value = ViewEvent.OnClickItem(
                        item.div,
                        resolveType,
                        item.category
                    )
                }
            }
        }
    }

    fun setResolved(resolved: Boolean) {
        mutableResolved.value = resolved
        // The type and label follow the new flag before the reload, so the request uses the
        // matching "WAIT" or "COMPLETE" status.
        this.resolveType = if (!resolved) RESOLVE_TYPE.PENDING else RESOLVE_TYPE.RESOLVED
        mutableToggleLabel.value = wrappedContext.getString(if (!resolved) R.string.pendingLabel else R.string.resolvedLabel)
        loadData()
    }
}
