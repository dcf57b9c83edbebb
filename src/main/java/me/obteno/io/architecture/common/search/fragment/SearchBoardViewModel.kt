/*
 * Backs a board search screen: it turns the chosen sub type and query into parameters for a paging
 * source, and routes actions coming back from result rows into navigation, emoji or bookmark
 * edits, or selection changes. applySearch writes searchText and searchSubType, then raises
 * pendingSearch. The Pager's factory reads boardFrgId, searchText and searchSubType each time it
 * builds a source, so those fields decide what the next source loads. currentItem must be set, by
 * restoreState or setCurrentItem, before onResult handles anything that is not a PostDetailAction.
 */
package me.obteno.io.architecture.common.search.fragment

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.board.PostDetailAction
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardPostList
import me.obteno.io.architecture.board.BoardCommonUseCases
import me.obteno.io.architecture.board.BoardViewModel
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.shared.user.UserLegacy

@StabilityInferred(parameters = 0)
@HiltViewModel
class SearchBoardViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val boardPostList: GetBoardPostList,
    private val boardCommonUseCases: @JvmSuppressWildcards BoardCommonUseCases
) : SearchBaseViewModel2(context), ResultListener {

    /**
     * These are the two outcomes posted on navigationEvent: opening an activity with the whole
     * BoardPost, or opening the emoji empathy view for a content id.
     */
    sealed class NavigationEvent {
        data class OpenActivity(val boardPost: BoardPost) : NavigationEvent()
        data class OpenEmojiEmpathy(val contentsId: String) : NavigationEvent()
    }

    /**
     * It carries BoardViewModel.NavigationEvent values for opening post detail, typed as Any.
     */
    private val _boardEvent = SingleLiveEvent<Any>()
    val boardEvent: LiveData<Any> = _boardEvent

    private val _navigationEvent = SingleLiveEvent<NavigationEvent>()
    val navigationEvent: LiveData<NavigationEvent> = _navigationEvent

    private val _boardState = MutableLiveData<Any>()
    val boardState: LiveData<Any> = _boardState

    private val _pageQuery = MutableLiveData<String>().apply { value = "0" }
    val pageQuery: LiveData<String> = _pageQuery

    /**
     * It stays empty until restoreState reads the board's frgId, and it is passed to every paging
     * source the factory builds.
     */
    var boardFrgId: String = ""
    /**
     * It holds the server-side filter name picked in applySearch and is passed to the paging
     * source as dateType. It is null until applySearch runs.
     */
    var searchSubType: String? = null

    private val _searchEvent = SingleLiveEvent<Any>()
    private val searchEvent: LiveData<Any> = _searchEvent

    /**
     * Reading this before restoreState or setCurrentItem has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentItem: SearchItem

    override fun onSearchSubmitted(query: String?) {

    }

    override fun restoreState(state: Bundle?) {
        super.restoreState(state)
        state?.let {
            // The key matches the one SearchCustomFragment.newInstance writes. The item's type is
            // cast to SearchType.BOARD, so any other search type throws ClassCastException here.
            it.getSerializable("EXTRA_KEY_DATA")
                ?.let { item -> currentItem = item as SearchItem
                    boardFrgId = (currentItem.type as SearchType.BOARD).frgId
                    _boardState.value = Board()
                }
        }
    }

    /**
     * PostDetailAction variants are handled per kind. Any other result is treated as a picked
     * search row, and handling it depends on currentItem.
     */
    override fun onResult(result: Any) {
        when (result) {
            is PostDetailAction -> {
                when (result) {
                    is PostDetailAction.OpenPostDetailAction -> {
                        _boardEvent.value = BoardViewModel.NavigationEvent(
                            FRAGMENT_TYPE.POST_DETAIL,
                            true,
                            result.contentsId
                        )
                    }
                    is PostDetailAction.OpenPostEmpathyAction -> {
                        _navigationEvent.value = NavigationEvent.OpenEmojiEmpathy(result.contentsId)
                    }
                    is PostDetailAction.EditEmojiAction -> {
                        // The edit runs in viewModelScope between running and success states on
                        // mutableFirst. Success is posted only after the use case returns.
                        viewModelScope.launch {
                            mutableFirst.value = Event(NetworkState.running())
                            boardCommonUseCases.editEmoji(result.contentsId, result.emoji)
                            mutableFirst.value = Event(NetworkState.success())
                        }
                    }
                    is PostDetailAction.EditBookmarkAction -> {
                        viewModelScope.launch {
                            mutableFirst.value = Event(NetworkState.running())
                            boardCommonUseCases.editBookmark(result.contentsId)
                            mutableFirst.value = Event(NetworkState.success())
                        }
                    }
                    is PostDetailAction.OpenBoardPostAction -> {
                        _navigationEvent.value = NavigationEvent.OpenActivity(result.boardPost)
                    }
                    is PostDetailAction.OpenProfileAction -> {
                        firstEvent.value = UserLegacy(result.userId)
                    }
                    // Search results offer no workplace or place detail.
                    else -> {}
                }
            }
            else -> if (!currentItem.isMultiSelect) {
                eventStream.value = result
            } else {
                currentItem.selectedItems?.let { items ->
                    if (items.contains(result)) {
                        items.remove(result)
                    } else {
                        items.add(0, result)
                    }
                    _searchEvent.value = currentItem
                }
            }
        }
    }

    /**
     * A null searchKey keeps the previous text. The sub type maps to the server name, so CONTENT
     * becomes "CONTENTS", CREATOR becomes "USER" and LOCATION becomes "WORKPLACE". Null or any
     * unlisted type falls back to "TITLE".
     */
    fun applySearch(searchKey: String?, searchSubType: SearchSubType?) {
        searchKey?.let { searchText.value = it }
        this.searchSubType = when (searchSubType) {
            is SearchSubType.TITLE -> "TITLE"
            is SearchSubType.CONTENT -> "CONTENTS"
            is SearchSubType.CREATOR -> "USER"
            is SearchSubType.TICKET -> "TICKET"
            is SearchSubType.LOCATION -> "WORKPLACE"
            else -> "TITLE"
        }
        notifyQueryChanged()
    }

    /**
     * SearchCustomFragment observes this through pendingSearchLive and hides the keyboard.
     */
    fun notifyQueryChanged() {
        pendingSearch.value = Event(Unit)
    }

    fun setCurrentItem(item: SearchItem) {
        currentItem = item
    }

    fun getCurrentItem(): SearchItem {
        return currentItem
    }

    /**
     * Pages hold 20 items. The factory lambda runs for each new PagingSource, so it picks up the
     * current field values. cachedIn shares loaded pages among collectors for the life of
     * viewModelScope.
     */
    private val pagingFlow = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            BoardHomeViewModel.BoardItemPagingSource(boardPostList, boardFrgId, keyword = searchText.value, dateType = searchSubType, isSearch = true)
        }
    ).flow.cachedIn(viewModelScope)

    fun getPagingFlow() = pagingFlow
}
