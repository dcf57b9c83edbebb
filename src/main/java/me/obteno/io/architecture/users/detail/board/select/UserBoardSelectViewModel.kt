/*
 * ViewModel behind a board-selection screen: it loads the board list, splits it into bookmarked
 * and full lists, and publishes a flat list with title and divider rows for display. restoreState
 * fetches boards into buildLists, which fills bookmarkItems and allItems and calls refreshList to
 * rebuild pageData and categoryNameData. filter narrows allItems by search text. Star clicks and
 * bookmark reordering go to the server first and touch local lists only after success. One-shot UI
 * actions go out through boardAction, and loading or error states through mutableFirst and
 * mutableThird.
 */
package me.obteno.io.architecture.users.detail.board.select

import me.obteno.io.cps.R
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.board.list.BoardEvent
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.domain.usecase.board.GetBoardList
import me.obteno.domain.usecase.board.PutBoardBookmark
import me.obteno.domain.usecase.board.PutBoardBookmarkOrder
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategoryItem
import me.obteno.io.architecture.data.board.mapper.BoardMapper
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.BOARD.BOARD_LIST_ITEM_TYPE
import app.result.ApiResult
import util.Analysis
import java.util.Locale

@HiltViewModel
class UserBoardSelectViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val getBoardList: GetBoardList,
    internal val putBoardBookmarkBoardItem: PutBoardBookmark,
    internal val putBoardBookmarkOrder: PutBoardBookmarkOrder
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Single-delivery actions such as navigation, opening the sort dialog and scroll requests,
     * exposed read-only through boardActionLive.
     */
    internal val boardAction = SingleLiveEvent<BoardSelectAction>()
    val boardActionLive : LiveData<BoardSelectAction> = boardAction

    /**
     * Full combined list built by refreshList; starts empty so readers never see null before the
     * first load.
     */
    internal val pageData = MutableLiveData<ArrayList<BoardCategoryItem>>().apply { value = arrayListOf() }
    val pageLive: LiveData<ArrayList<BoardCategoryItem>> = pageData

    /**
     * List the screen actually shows: the full page list after refreshList, or only the search
     * matches after filter.
     */
    val categoryNameData = MutableLiveData<ArrayList<BoardCategoryItem>>()
    val categoryName: LiveData<ArrayList<BoardCategoryItem>> = categoryNameData


    /**
     * Becomes true only when a non-empty query matches no board; an empty query resets it to
     * false.
     */
    val emptyStateData = MutableLiveData<Boolean>().apply { value = false}
    val emptyStateLive : LiveData<Boolean> = emptyStateData

    val searchText = MutableStateFlow("")


    /**
     * NotifyItemRangeChanged carries the size of the new bookmark order; MoveAnchorToTop is sent
     * when a search is cleared.
     */
    sealed class BoardSelectAction {
        data class MoveToHome(val board: Board)                     : BoardSelectAction()
        data class OpenSortDialog(val boardCategoryItem: ArrayList<BoardCategoryItem>): BoardSelectAction()
        data class NotifyItemRangeChanged(val endPosition: Int?)        : BoardSelectAction()
        data class MoveAnchorToTop(val isMove: Boolean)             : BoardSelectAction()
    }

    /**
     * If the board has no frgId the coroutine returns before any request. On success the list
     * update runs as a suspend block on the main thread; on error a message is posted and loading
     * is marked finished.
     */
    private fun onClickStar(item : Board) {
        viewModelScope.launch {
            mutableFirst.postValue(Event(NetworkState.running()))
            val frgId = item.frgId ?: return@launch
            val boardBookmarkResult = putBoardBookmarkBoardItem(PutBoardBookmark.PutBoardBookmarkRequestValues(frgId))
            when (boardBookmarkResult) {
                is ApiResult.Success -> {
                    // the bookmark change is applied to the lists on the main thread
                    withContext(
                        Dispatchers.Main,
                        UserBoardSelectViewModelOnClickStarClosure1x1x1x1(this@UserBoardSelectViewModel, item, frgId)
                    )
                }

                is ApiResult.Error -> {
                    // An "EXCEPTION" status gets the network error text plus the server message on
                    // a new line; any other status gets the generic unknown-error text.
                    if (boardBookmarkResult.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(wrappedContext.getString(R.string.err_network) + "\n" + boardBookmarkResult.errorBody?.errorMessage)
                    } else {
                        mutableThird.value = Event(wrappedContext.getString(R.string.err_unknown))
                    }

                    mutableFirst.value = Event(NetworkState.finished())
                }
            }
        }
    }

    /**
     * Source lists for every rebuild: pageData is always reassembled from these two, never edited
     * directly.
     */
    internal val bookmarkItems = arrayListOf<BoardCategoryItem>()
    internal val allItems = arrayListOf<BoardCategoryItem>()

    /**
     * Passes a copy so the dialog can reorder rows without changing bookmarkItems until
     * updateBookMarkList succeeds.
     */
    private fun openSortDialog() {
        val boardCategoryItem = arrayListOf<BoardCategoryItem>()
        boardCategoryItem.addAll(bookmarkItems)
        boardAction.value = BoardSelectAction.OpenSortDialog(boardCategoryItem)
    }

    /**
     * Each board goes into allItems, and favorites also go into bookmarkItems, appended to what
     * the lists already hold. Bookmarks are sorted by favorites index and all items by frg index.
     * A null list adds nothing but still triggers refreshList.
     */
    internal fun buildLists(list: List<Board>?) {
        list?.forEach {
            if(it.isFavorites) {
                bookmarkItems.add(BoardCategoryItem(BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM, "-1", it))
            }

            allItems.add(BoardCategoryItem(BOARD_LIST_ITEM_TYPE.ITEM, "-1", it))
        }

        bookmarkItems.sortWith(FavoritesIdxComparator())
        allItems.sortWith(FrgIdxComparator())

        refreshList()
    }

    /**
     * Reloads only when a saved bundle exists. Loading is marked finished as soon as the request
     * returns, before the result is handled.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            mutableFirst.value = Event(NetworkState.running())

            viewModelScope.launch {
                mutableFirst.postValue(Event(NetworkState.running()))

                val boardListResult = getBoardList(GetBoardList.GetBoardListRequestValues())
                mutableFirst.value = Event(NetworkState.finished())

                when(boardListResult) {
                    is ApiResult.Success -> {
                        // Missing data maps to null, which buildLists treats as an empty load.
                        buildLists(boardListResult.data?.map { BoardMapper().toBoard(it) })
                    }
                    is ApiResult.Error -> {
                        if (boardListResult.statusCode == "EXCEPTION") {
                            mutableThird.value = Event(wrappedContext.getString(R.string.err_network) + "\n" + boardListResult.errorBody?.errorMessage)
                        } else {
                            mutableThird.value = Event(wrappedContext.getString(R.string.err_unknown))
                        }
                    }
                }
            }
        }
    }

    /**
     * Routes adapter events to their handlers; event types not listed here are ignored.
     */
    override fun onResult(item: Any) {
        when(item) {
            is BoardEvent.EmptyEvent -> {
                openSortDialog()
            }
            is BoardEvent.OnClickStar -> {
                onClickStar(item.item)
            }
            is BoardEvent.MoveToHome -> {
                // The board name is logged before navigation is requested.
                Analysis.BoardTracker.logWithData(Analysis.Board.Action.List, item.item.frgName)
                moveToHome(item.item)
            }
        }
    }

    fun clearSearch() {
        searchText.value = ""
    }

    @SuppressLint("CheckResult")
    fun moveToHome(board: Board) {
        boardAction.value = BoardSelectAction.MoveToHome(board)
    }

    /**
     * An empty query restores the full page list, hides the empty state and asks the view to
     * scroll to the top.
     */
    fun filter(query: String) {
        if(query.isEmpty()) {
            categoryNameData.value = pageData.value
            emptyStateData.value = false
            boardAction.value = BoardSelectAction.MoveAnchorToTop(true)
            mutableFirst.value = Event(NetworkState.finished())
            return
        }
        // Only allItems is searched, so title, divider and bookmark rows never appear in results.
        // For example, "Cat" matches a board named "Black cats".
        val filteredList = ArrayList<BoardCategoryItem>()
        allItems.forEach {
            // Board names and query are both lowercased with the default locale before comparing.
            if(it.data?.frgName?.lowercase(Locale.getDefault())?.contains(query.lowercase(Locale.getDefault())) == true) {
                filteredList.add(it)
            }
        }

        categoryNameData.value = filteredList
        emptyStateData.value = filteredList.isEmpty()
        mutableFirst.value = Event(NetworkState.finished())
    }

    /**
     * Header rows are one-element lists so refreshList can join them with + and allItems; their
     * Board() is an empty placeholder.
     */
    private val dividerList = arrayListOf(BoardCategoryItem(BOARD_LIST_ITEM_TYPE.DIVIDER, "-1", Board()))

    private val bookmarkTitleList = arrayListOf(BoardCategoryItem(
        BOARD_LIST_ITEM_TYPE.BOOKMARK_TITLE, "-1",
        Board(),
        wrappedContext.getString(R.string.ma_bookmark)))

    private val titleList = arrayListOf(BoardCategoryItem(
        BOARD_LIST_ITEM_TYPE.TITLE, "-1",
        Board(),
        wrappedContext.getString(R.string.ma_category)))

    /**
     * With 3 bookmarks and 10 boards the page is bookmark title (count "3"), 3 bookmarks, divider,
     * category title (count "10") and 10 items, 16 rows in all. With no bookmarks it is the title
     * plus 10 items, 11 rows. Rows are added to the new list after it is assigned, and
     * categoryNameData then receives that same list instance.
     */
    fun refreshList() {
        pageData.value = arrayListOf()
        // Counts are stored as strings on the header rows.
        titleList[0].count = allItems.size.toString()
        if(bookmarkItems.isEmpty()) {
            pageData.value?.addAll(titleList + allItems)
        } else {
            bookmarkTitleList[0].count = bookmarkItems.size.toString()
            pageData.value?.addAll(
                bookmarkTitleList + bookmarkItems + dividerList +
                titleList + allItems
            )
        }

        categoryNameData.value = pageData.value
    }

    /**
     * Sends the frgIds in the new order, skipping rows without one. Only a successful response
     * replaces bookmarkItems with the given list and rebuilds the page. Loading is marked finished
     * whether the call succeeds or fails.
     */
    fun updateBookMarkList(list : ArrayList<BoardCategoryItem>) {
        viewModelScope.launch {
            mutableFirst.setValue(Event(NetworkState.running()))

            val frgIdxes = arrayListOf<String>()
            list.forEach {
                it.data?.frgId?.let {
                    frgIdxes.add(it)
                }
            }

            val bookmarkOrderResult = putBoardBookmarkOrder(PutBoardBookmarkOrder.PutBoardBookmarkOrderRequestValues(frgIdxes))
            when (bookmarkOrderResult) {
                is ApiResult.Success -> {
                    bookmarkItems.clear()
                    bookmarkItems.addAll(list)

                    refreshList()

                    // Tells the view how many rows the new bookmark order spans.
                    boardAction.value = BoardSelectAction.NotifyItemRangeChanged(list.size)
                }

                is ApiResult.Error -> {
                    if (bookmarkOrderResult.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(wrappedContext.getString(R.string.err_network) + "\n" + bookmarkOrderResult.errorBody?.errorMessage)
                    } else {
                        mutableThird.value = Event(wrappedContext.getString(R.string.err_unknown))
                    }
                }
            }

            mutableFirst.value = Event(NetworkState.finished())
        }
    }
}
