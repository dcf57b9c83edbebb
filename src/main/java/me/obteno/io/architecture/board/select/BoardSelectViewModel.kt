/*
 * Builds and maintains a board selection list made of a bookmark section and a full board section.
 * Each section has a title row whose count is kept in sync, and a divider joins the two only when
 * at least one bookmark exists. Loaded boards flow through setBoardList into the two section
 * lists. Then rebuildDisplayedItems or refreshAndFilter assembles displayedItems and publishes it
 * as listResult, which filterBoards may narrow by the search query. Star, reorder and reset
 * actions call the bookmark use cases or reload, change the section lists, and re-run
 * refreshAndFilter; view commands go out as ViewEvent values on uiEvents, and onResult routes list
 * callbacks into these handlers.
 */
package me.obteno.io.architecture.board.select

import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.board.list.BoardEvent
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardList
import me.obteno.domain.usecase.board.PutBoardBookmark
import me.obteno.domain.usecase.board.PutBoardBookmarkOrder
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategoryItem
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.BOARD.BOARD_LIST_ITEM_TYPE
import app.resources2.StringIds
import app.result.ApiResult
import util.Analysis
import util.Analysis.Board.Action
import util.Analysis.Board.SubAction
import me.obteno.io.cps.R

/**
 * The section lists keep their header row at index 0. Every method that rebuilds them keeps or
 * restores that row before adding items, since the count updates and the bookmark-size check rely
 * on it.
 */
@HiltViewModel
class BoardSelectViewModel @Inject constructor
    (@ApplicationContext context: Context,
     internal val getBoardList: GetBoardList,
     internal val putBoardBookmarkBoardItem: PutBoardBookmark,
     internal val putBoardBookmarkOrder: PutBoardBookmarkOrder,
) : KotlinBaseViewModel(context), ResultListener {

    // Copies the row so that changing its type to BOOKMARK_ITEM leaves the board-section row
    // untouched. The copy goes in at index 1, right under the bookmark header, so a newly starred
    // board shows first among the bookmarks.
    private fun addBookmarkItem(boardCategoryItem: BoardCategoryItem) {
        val bookmarkItem = boardCategoryItem.copy()
        bookmarkItem.type = BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM
        bookmarkItems.add(1, bookmarkItem)
    }

    // Commands for the list screen: adapter position and range changes, scrolling, the sort
    // dialog, navigation and the progress indicator.
    sealed class ViewEvent {
        data class NotifyItemPositionChanged(val pos: Int) : ViewEvent()
        data class NotifyItemRangeChanged(val endPosition: Int?) : ViewEvent()
        data class MoveAnchorToTop(val isMove: Boolean) : ViewEvent()
        object Idle: ViewEvent()
        data class OpenSortDialog(val boardCategoryItem: ArrayList<BoardCategoryItem>) : ViewEvent()
        data class MoveToHome(val board: Board) : ViewEvent()
        data class HandleProgress(val isShow: Boolean): ViewEvent()
    }

    internal val _uiEvents = SingleLiveEvent<ViewEvent>()
    val uiEvents: LiveData<ViewEvent> = _uiEvents

    // 최종적으로 보여질 리스트
    private val displayedItems = MutableLiveData<ArrayList<BoardCategoryItem>?>(ArrayList())
    private val displayedList: LiveData<ArrayList<BoardCategoryItem>?> = displayedItems

    // 검색 결과
    internal val _listResult = MutableLiveData<ArrayList<BoardCategoryItem>?>()
    val listResult: LiveData<ArrayList<BoardCategoryItem>?> = _listResult

    // 검색 결과 없음 여부
    private val _emptyState = MutableLiveData(false)
    val emptyState: LiveData<Boolean> = _emptyState

    // 검색 필드
    private val _searchQuery = MutableStateFlow("")
    // Exposed as the mutable flow itself, so the view side can write the query; refreshAndFilter
    // reads its current value to filter again.
    val searchQuery = _searchQuery

    // 검색 필터 결과 (매 검색마다 재사용)
    private val filterResult: ArrayList<BoardCategoryItem> = ArrayList()

    // Matches only rows held in boardItems, case-insensitively on frgName, so bookmark rows and
    // the divider never appear in search results. For example, the query "new" matches "News" and
    // "Renewal" but not "Notice".
    fun filterBoards(query: String) {
        // An empty query shows the full assembled list again and clears the empty state.
        if (query.isEmpty()) {
            _listResult.value = displayedItems.value
            _emptyState.value = false
            mutableFirst.value = Event(NetworkState.success())
            return
        }

        // filterResult is a single list reused for every search, so listResult receives the same
        // instance each time, refilled in place.
        filterResult.clear()
        for (item in boardItems) {
            item.let {
                if (it.data?.frgName?.contains(query, true) == true) {
                    filterResult.add(it)
                }
            }
        }

        // 결과가 없으면 Empty State 표시
        _listResult.value = filterResult
        // The empty state follows only the filtered list, so a query with no matches shows it,
        // while an empty query never does.
        _emptyState.value = filterResult.isEmpty()
        mutableFirst.value = Event(NetworkState.success())
    }

    fun clearSearchQuery() {
        _searchQuery.value = ""
    }

    // 북마크 아이템 리스트
    internal val bookmarkItems : ArrayList<BoardCategoryItem> =
        arrayListOf(
            BoardCategoryItem(
                BOARD_LIST_ITEM_TYPE.BOOKMARK_TITLE,
                "0",
                Board(),
                context.getString(R.string.bookmarkTitle)
            )
        )

    // 게시판 아이템 리스트
    private val boardItems : ArrayList<BoardCategoryItem> =
        arrayListOf(
            BoardCategoryItem(BOARD_LIST_ITEM_TYPE.TITLE,
                "0",
                Board(),
                context.getString(R.string.boardTitle))
        )

    // 기본 Divider
    private val dividerItems : ArrayList<BoardCategoryItem> =
        arrayListOf(
            BoardCategoryItem(BOARD_LIST_ITEM_TYPE.DIVIDER,
                "-1",
                Board())
        )

    // 게시판 리스트 size 계산
    private fun updateBoardCount() {
        // The header is excluded from the count: the title plus 10 boards gives a size of 11, so
        // the count becomes "10".
        boardItems[0].count = (boardItems.size -1 ).toString()
    }

    // 북마크 size 계산
    private fun updateBookmarkCount() {
        // The same rule applies to bookmarks: the header plus 3 bookmarks gives "3", and the
        // header alone gives "0".
        bookmarkItems[0].count = (bookmarkItems.size -1 ).toString()
    }

    /**
     * 게시판 카테고리 조회
     */
    fun loadBoardGroupList() {
        // Progress is shown here and the error branch hides it; on success it stays up until a
        // later rebuildDisplayedItems hides it.
        viewModelScope.launch {
            _uiEvents.value = ViewEvent.HandleProgress(true)

            val req = GetBoardList.GetBoardListRequestValues()
            val apiResult = getBoardList.invoke(req)

            when(apiResult) {
                is ApiResult.Success -> {
                    // The success work runs in a separate coroutine on the main dispatcher through
                    // the given block.
                    viewModelScope.launch(
                        Dispatchers.Main,
                        block = BoardSelectViewModelGetBoardGroupListClosure1x1x1(this@BoardSelectViewModel, apiResult)
                    )
                }
                is ApiResult.Error -> {
                    // A statusCode of "EXCEPTION" selects the exception message and any other
                    // error uses the API message; each is followed by the error body text.
                    if (apiResult.statusCode == "EXCEPTION") {
                        mutableThird.value = Event("${wrappedContext.getString(R.string.exceptionErrorMessage)}\n${apiResult.errorBody?.errorMessage}")
                    }
                    else {
                        mutableThird.value = Event("${wrappedContext.getString(R.string.apiErrorMessage)}\n${apiResult.errorBody?.errorMessage}")
                    }
                    _uiEvents.value = ViewEvent.HandleProgress(false)
                }
            }
        }
    }

    // 모든 게시판 리스트 생성
    internal fun setBoardList(list: List<Board>?) {
        // These local lists shadow the fields of the same names, so the field updates below go
        // through this.
        val bookmarkItems = ArrayList<BoardCategoryItem>()
        val boardItems = ArrayList<BoardCategoryItem>()

        // A null list adds nothing. A favorite board gets both a bookmark row and a board row, and
        // both rows hold the same Board object.
        list?.forEach {
            if (it.isFavorites) bookmarkItems.add(
                BoardCategoryItem(
                    BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM,
                    "-1",
                    it
                )
            )
            boardItems.add(
                BoardCategoryItem(
                    BOARD_LIST_ITEM_TYPE.ITEM,
                    "-1",
                    it
                )
            )
        }

        // 즐겨찾기 순서대로 정렬
        bookmarkItems.sortWith(FavoritesIdxComparator())
        // Items are appended after whatever the fields already hold; resetBoardList clears both
        // back to their headers before reloading.
        this.bookmarkItems.addAll(bookmarkItems)
        boardItems.sortWith(FrgIdxComparator())
        this.boardItems.addAll(boardItems)
        rebuildDisplayedItems()
    }

    private fun onClickStar(item: Board) {
        viewModelScope.launch {
            _uiEvents.value = ViewEvent.HandleProgress(true)
            // Nothing is sent when the board has no frgId.
            item.frgId?.let {
                val param = PutBoardBookmark.PutBoardBookmarkRequestValues(it)
                when (val result = putBoardBookmarkBoardItem.invoke(param)) {
                    is ApiResult.Success -> {
                        _uiEvents.value = ViewEvent.HandleProgress(false)
                        // The local lists change only after the server accepts the bookmark
                        // toggle.
                        toggleFavorite(item)
                        refreshAndFilter(false)
                        // The range change uses the size of the newly published list, and Idle is
                        // then sent as the last event.
                        _uiEvents.value = ViewEvent.NotifyItemRangeChanged(_listResult.value?.size)
                        _uiEvents.value = ViewEvent.Idle
                    }

                    is ApiResult.Error -> {
                        if (result.statusCode == "EXCEPTION") {
                            mutableThird.value = Event("${wrappedContext.getString(R.string.exceptionErrorMessage)}\n${result.errorBody?.errorMessage}")
                        }
                        else {
                            mutableThird.value = Event("${wrappedContext.getString(R.string.apiErrorMessage)}\n${result.errorBody?.errorMessage}")
                        }
                        _uiEvents.value = ViewEvent.HandleProgress(false)
                    }
                }
            }
        }
    }

    internal fun toggleFavorite(board: Board) {
        for (item in boardItems) {
            // Rows are matched by equality of their Board. The flag is flipped on that Board
            // object, which the bookmark rows built by setBoardList also hold.
            if (item.data == board) {
                val data = item.data ?: return
                data.isFavorites = data.isFavorites.not()

                if (data.isFavorites) {
                    addBookmarkItem(item)
                } else {
                    removeBookmarkByFrgId(board.frgId)
                }
                // Only the first matching board row is toggled.
                break
            }
        }
    }

    fun updateBookmarkOrder(list: ArrayList<BoardCategoryItem>) {
        viewModelScope.launch {
            _uiEvents.value = ViewEvent.HandleProgress(true)
            val frgIds = ArrayList<String>()
            // The order of the given list becomes the order of the ids sent; rows without a frgId
            // are skipped.
            for (item in list) {
                item.data?.frgId?.let {
                    frgIds.add(it)
                }
            }

            val param = PutBoardBookmarkOrder.PutBoardBookmarkOrderRequestValues(frgIds)
            val result = putBoardBookmarkOrder.invoke(param)

            // Progress is hidden before branching, so both outcomes clear it.
            _uiEvents.value = ViewEvent.HandleProgress(false)

            when (result) {
                is ApiResult.Success -> {
                    // On success the bookmark section is rebuilt as the kept header followed by
                    // the dialog's list in its new order.
                    val head = this@BoardSelectViewModel.bookmarkItems[0]
                    this@BoardSelectViewModel.bookmarkItems.clear()
                    this@BoardSelectViewModel.bookmarkItems.add(head)
                    for (item in list) {
                        this@BoardSelectViewModel.bookmarkItems.add(item)
                    }

                    refreshAndFilter(false)
                    _uiEvents.value = ViewEvent.NotifyItemRangeChanged(list.size)
                    _uiEvents.value = ViewEvent.Idle
                }

                is ApiResult.Error -> {
                    if (result.statusCode == "EXCEPTION") {
                        mutableThird.value = Event("${wrappedContext.getString(R.string.exceptionErrorMessage)}\n${result.errorBody?.errorMessage}")
                    }
                    else {
                        mutableThird.value = Event("${wrappedContext.getString(R.string.apiErrorMessage)}\n${result.errorBody?.errorMessage}")
                    }
                }
            }
        }
    }

    fun openSortDialog() {
        // Only bookmark rows are copied into a new list, leaving out the header. The dialog
        // therefore reorders its own copy until updateBookmarkOrder applies it.
        val sortableList = bookmarkItems
            .filter { it.type == BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM }
            .let { ArrayList(it) }
        _uiEvents.value = ViewEvent.OpenSortDialog(sortableList)
    }

    /**
     * 리스트를 기본 구조로 초기화한 뒤 게시판 카테고리 재조회
     */
    fun resetBoardList() {
        // Both sections are reduced to fresh header rows before reloading, because setBoardList
        // appends rather than replaces; the divider list is left as it is.
        this@BoardSelectViewModel.bookmarkItems.clear()
        this@BoardSelectViewModel.bookmarkItems.add(BoardCategoryItem(
            BOARD_LIST_ITEM_TYPE.BOOKMARK_TITLE, "0",
            Board(), wrappedContext.getString(R.string.bookmarkTitle))
        )

        this@BoardSelectViewModel.boardItems.clear()
        this@BoardSelectViewModel.boardItems.add(
            BoardCategoryItem(
                BOARD_LIST_ITEM_TYPE.TITLE, "0", Board(),
                wrappedContext.getString(R.string.boardTitle)
            )
        )
        this@BoardSelectViewModel.loadBoardGroupList()
    }

    fun removeBookmarkByFrgId(frgId: String?) {
        // Removes only the first bookmark row with a matching frgId; when nothing matches, nothing
        // changes.
        val item = bookmarkItems.firstOrNull { it.data?.frgId == frgId } ?: return
        bookmarkItems.remove(item)
    }

    private fun onBoardClicked(board: Board) {
        // When the board had new contents, its flag is cleared and a position change is sent for
        // every item and bookmark row in the current list, not just the clicked one, before
        // navigating.
        if (board.isNewContents) {
            board.isNewContents = false

            _listResult.value?.forEachIndexed { index, mutableRowItem ->
                if (mutableRowItem.type == BOARD_LIST_ITEM_TYPE.BOOKMARK_ITEM || mutableRowItem.type == BOARD_LIST_ITEM_TYPE.ITEM) {
                    _uiEvents.value = ViewEvent.NotifyItemPositionChanged(index)
                }
            }
        }
        _uiEvents.value = ViewEvent.MoveToHome(board)
    }

    override fun onResult(item: Any) {
        // Event types other than these three are ignored.
        when (item) {
            is BoardEvent.EmptyEvent -> {
                openSortDialog()
            }
            is BoardEvent.OnClickStar -> {
                // 즐겨찾기 버튼  클릭
                Analysis.BoardTracker.logWithSubAction(
                    Action.List,
                    SubAction.FavoritePB
                )
                onClickStar(item.item)
            }
            is BoardEvent.MoveToHome -> {
                Analysis.BoardTracker.logWithData(
                    Action.List,
                    item.item.frgName
                )
                onBoardClicked(item.item)
            }
        }
    }

    override fun restoreState(bundle: Bundle?) {
        // The bundle is not read; state is restored by reloading from the server.
        loadBoardGroupList()
    }

    /**
     * 기존 리스트 표시
     */
    fun rebuildDisplayedItems() {
        // Assembly rule: with only the header in bookmarkItems (size under 2), just the board
        // section is shown; otherwise the list is bookmarks, divider, then boards. With 3
        // bookmarks and 10 boards that is 4 + 1 + 11 = 16 rows.
        displayedItems.value = ArrayList()

        updateBoardCount()
        updateBookmarkCount()

        displayedItems.value?.addAll(
            if (this@BoardSelectViewModel.bookmarkItems.size < 2) {
                this@BoardSelectViewModel.boardItems
            } else  {
                this@BoardSelectViewModel.bookmarkItems + this@BoardSelectViewModel.dividerItems + this@BoardSelectViewModel.boardItems
            }
        )

        // Publishes the unfiltered list and hides progress, unlike refreshAndFilter, which keeps
        // the search applied.
        _listResult.value = displayedItems.value
        _uiEvents.value = ViewEvent.HandleProgress(false)
    }

    // Repeats the same assembly after a local change, then applies the current search query again
    // so an active search stays filtered. Finally it sends MoveAnchorToTop with the given flag.
    internal fun refreshAndFilter(moveAnchorYn: Boolean) {
        displayedItems.value = ArrayList()

        updateBoardCount()
        updateBookmarkCount()

        displayedItems.value?.addAll(
            if (this@BoardSelectViewModel.bookmarkItems.size < 2) {
                this@BoardSelectViewModel.boardItems
            } else  {
                this@BoardSelectViewModel.bookmarkItems + this@BoardSelectViewModel.dividerItems + this@BoardSelectViewModel.boardItems
            }
        )
        filterBoards(_searchQuery.value)
        mutableFirst.postValue(Event(NetworkState.success()))
        _uiEvents.value = ViewEvent.MoveAnchorToTop(moveAnchorYn)
    }
}
