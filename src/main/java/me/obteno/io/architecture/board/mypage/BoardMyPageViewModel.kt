/*
 * Backs a board's "my page" list: it pages that board's posts, filtered either to the logged-in
 * user's own posts or to bookmarked ones, and turns post actions received through onResult into
 * LiveData events. restoreState must run first to set boardId from the saved Board and emit
 * Initial. applyOwnPostsOnly switches the filter fields and emits Reload. The pager's factory
 * reads boardId, userId and postFilter only when it builds a new paging source, and that source
 * writes the post total into postCount, exposed as postCountData.
 */
package me.obteno.io.architecture.board.mypage

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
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
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import me.obteno.io.data.G
import me.obteno.io.shared.user.UserLegacy

@HiltViewModel
class BoardMyPageViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getBoardPostList: GetBoardPostList,
    private val boardCommonUseCases: BoardCommonUseCases
) : KotlinBaseViewModel(context), ResultListener {

    private var boardId = ""
    /**
     * Starts as the logged-in user's id so the initial query matches ownPostsOnly = true.
     */
    private var userId: String? = Account.getLoginUser().UserId
    private var postFilter: String? = null

    /**
     * The lambda runs for every new PagingSource, so changed filter fields apply only once the
     * pager builds a fresh source; cachedIn shares the loaded pages of 20 across collectors for
     * the view model's lifetime.
     */
    val pagedPosts = Pager(PagingConfig(pageSize = 20)) {
        createPagingSource()
    }.flow.cachedIn(viewModelScope)


    /**
     * -1 until a post detail is opened, then the row position of that post.
     */
    var selectedPosition: Int = -1


    /**
     * Holds "0" until the paging source reports a count.
     */
    private val postCount = MutableLiveData("0")
    val postCountData: LiveData<String> = postCount


    private val mutableProgress = MutableLiveData<String>()
    val progress: LiveData<String> = mutableProgress



    private val navigationEvents = SingleLiveEvent<BoardViewModel.NavigationEvent>()
    val navigation: LiveData<BoardViewModel.NavigationEvent> = navigationEvents

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    private val viewEvents = SingleLiveEvent<Effect>()
    val viewState: LiveData<Effect> = viewEvents



    var ownPostsOnly = true
        private set
    /**
     * Set true by a filter switch and false after a bookmark edit; both paths still emit Reload.
     */
    var refreshRequested = false

    // Set once a post was edited from this screen
    var postChanged = false


    /**
     * The member's own posts (writerId) or the bookmarked ones (the "TRUE" filter is the list's
     * bookmark flag); this screen never varies the other filters.
     */
    private fun createPagingSource(): PagingSource<Int, BoardPost> =
        BoardHomeViewModel.BoardItemPagingSource(getBoardPostList, boardId, writerId = userId, tagId = postFilter, countLiveData = postCount)


    override fun restoreState(inState: Bundle?) {
        if (inState != null) {
            // A missing or non-Board value under this key makes the cast throw; a null bundle
            // leaves boardId empty and emits nothing.
            val board = inState.getSerializable("EXTRA_KEY_DATA") as Board
            mutableProgress.value = board.frgName
            boardId = board.frgId
            viewEvents.value = Effect.Initial
        }
    }


    fun applyOwnPostsOnly(onlyOwn: Boolean) {
        ownPostsOnly = onlyOwn
        // Example: applyOwnPostsOnly(false) gives writerId null and tagId "TRUE" (bookmarks),
        // while true restores the user id with no tag filter.
        userId = if (ownPostsOnly) Account.getLoginUser().UserId else null
        postFilter = if (ownPostsOnly) null else "TRUE"
        refreshRequested = true
        viewEvents.value = Effect.Reload
    }

    fun setRefreshing(isRefreshing: Boolean) {
        mutableRefreshing.value = isRefreshing
    }

    override fun onResult(item: Any) {

        when (item) {
            is PostDetailAction.EditEmojiAction -> {
                // 이모지 수정
                mutableFourth.value = Event(true)
                // The true and false events bracket the suspend call; if editEmoji throws, the
                // false event and postChanged are skipped. No Reload is emitted here, unlike a
                // bookmark edit.
                viewModelScope.launch {
                    boardCommonUseCases.editEmoji(item.contentsId, item.emoji)
                    mutableFourth.value = Event(false)
                    postChanged = true
                }
            }

            is PostDetailAction.EditBookmarkAction -> {
                // 책갈피
                mutableFourth.value = Event(true)
                // A bookmark change can alter which posts match the "TRUE" filter, so a Reload
                // follows the edit.
                viewModelScope.launch {
                    boardCommonUseCases.editBookmark(item.contentsId)
                    mutableFourth.value = Event(false)
                    refreshRequested = false
                    postChanged = true
                    viewEvents.value = Effect.Reload
                }
            }

            is PostDetailAction.OpenPostDetailAction -> {
                // 글 상세 화면으로 이동.
                navigationEvents.value =  BoardViewModel.NavigationEvent(G.BOARD.FRAGMENT_TYPE.POST_DETAIL, true, item.contentsId)
                // Remembers which row was opened, replacing -1.
                selectedPosition = item.position
            }

            is PostDetailAction.OpenPostEmpathyAction -> {
                viewEvents.value =   Effect.OpenEmojiEmpathyDialogFragment(item.contentsId)
            }

            is PostDetailAction.OpenBoardPostAction -> {
                viewEvents.value =  Effect.OpenActivityDialogFragment(item.boardPost)
            }

            is PostDetailAction.OpenProfileAction -> {
                firstEvent.value = UserLegacy(item.userId)
            }
        }
    }


    /**
     * Initial follows restoreState, Reload follows a filter or bookmark change, and the two data
     * classes ask the view to open dialogs for one post.
     */
    sealed class Effect {
        object Initial : Effect()
        object Reload : Effect()


        data class OpenEmojiEmpathyDialogFragment(val contentsId: String)  : Effect()
        data class OpenActivityDialogFragment(val boardPost: BoardPost)  : Effect()
    }

}
