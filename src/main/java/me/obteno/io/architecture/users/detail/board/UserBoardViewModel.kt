/*
 * Holds the state for one user's board screen. restoreState reads the user id from a bundle and
 * takes the first field report group from the account, then exposes the title, post count, loading
 * and tab flags as LiveData. It pages that user's posts through a Pager. Actions from the post
 * list arrive through onResult, which logs analytics and either runs a bookmark or emoji use case
 * with a busy event around it, or emits a one-shot UiState for the screen. The paging source
 * factory reads frgId and userId each time it builds a source, so those fields must be set before
 * loading starts.
 */
package me.obteno.io.architecture.users.detail.board

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.board.PostDetailAction.EditBookmarkAction
import app.board.PostDetailAction.EditEmojiAction
import app.board.PostDetailAction.OpenBoardPostAction
import app.board.PostDetailAction.OpenPostDetailAction
import app.board.PostDetailAction.OpenPostEmpathyAction
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardPostList
import me.obteno.io.architecture.board.BoardCommonUseCases
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account
import util.Analysis

@HiltViewModel
class UserBoardViewModel @Inject constructor(
	@ApplicationContext context: Context,
	private val getBoardPostList: GetBoardPostList,
	private val boardCommonUseCases: BoardCommonUseCases,
) : KotlinBaseViewModel(context), ResultListener {

	fun onTabClick() {
		// itemCount stays 0 until restoreState finds groups, so the click logs and emits only once
		// more than one group has been loaded.
		if (itemCount > 1) {
			Analysis.BoardTracker.logWithSubAction(
				Analysis.Board.Action.PostHome,
				Analysis.Board.SubAction.TabPBName
			)
			uiEvent.value = UiState.TabPbName
		}
	}


	/**
	 * Set by restoreState and updateBoard, and read by the paging source factory each time a new
	 * source is built.
	 */
	private var frgId = ""
	private var userId = ""

	private val title = MutableLiveData<String>()
	val titleLive: LiveData<String> = title
	/**
	 * Starts at "0" and is passed into every paging source the factory creates.
	 */
	private val postCount = MutableLiveData<String>().apply { value = "0" }
	val postCountLive: LiveData<String> = postCount
	private val loadingFlag = MutableLiveData<Boolean>().apply { value = false }
	val loadingFlagLive: LiveData<Boolean> = loadingFlag
	private val multiTab = MutableLiveData<Boolean>()
	val multiTabLive: LiveData<Boolean> = multiTab


	val uiEvent = SingleLiveEvent<UiState>()
	val uiEventLive: LiveData<UiState> = uiEvent

	sealed class UiState {
		object TabPbName : UiState()
		data class OpenEmojiEmpathy(val contentsId: String) : UiState()
		data class OpenPostDetail(val contentsId: String, val position: Int) : UiState()
		data class OpenActivity(val boardPost: BoardPost) : UiState()
		object Loading : UiState()
		object Idle : UiState()
	}

	override fun restoreState(bundle: Bundle?) {
		when {
			// The state is marked loaded only when the bundle holds a user id and the account has
			// at least one group, so a failed attempt lets a later call try again. For example,
			// with three groups the title and frgId come from groups[0], itemCount becomes 3,
			// multiTab becomes true and Loading is emitted.
			!loaded -> {
				bundle?.let {
					bundle.getSerializable("EXTRA_KEY_USER_ID")?.also {
						// This throws ClassCastException if the stored value is not a String.
						userId = it as String
						Account.getFieldReportGroups()?.also { groups ->
							if (groups.isNotEmpty()) {
								title.value = groups[0].FRG_NAME
								frgId = groups[0].FRG_ID
								loaded = true
								itemCount = groups.size
								multiTab.value = itemCount > 1
								uiEvent.value = UiState.Loading
							}
						}
					}
				}
			}
			else -> {
				uiEvent.value = UiState.Idle
			}
		}
	}

	fun updateBoard(board: Board) {
		// Only paging sources created after this call use the new frgId.
		frgId = board.frgId
		title.value = board.frgName
		uiEvent.value = UiState.Idle
	}


	/**
	 * Only a successful first pass of restoreState sets this, and from then on restoreState just
	 * emits Idle.
	 */
	var loaded = false
	private var itemCount = 0


	override fun onResult(item: Any) {
		when (item) {
			is EditBookmarkAction -> {
				Analysis.BoardTracker.logWithSubAction(
					Analysis.Board.Action.PostHome,
					Analysis.Board.SubAction.BookmarkH
				)
				// The busy event is set to true before the launch and back to false after
				// editBookmark returns inside the coroutine.
				mutableFourth.value = Event(true)
				viewModelScope.launch {
					boardCommonUseCases.editBookmark(item.contentsId)
					mutableFourth.value = Event(false)
				}
			}
			is EditEmojiAction -> {
				// This follows the same busy-event pattern as the bookmark branch, but without
				// analytics.
				mutableFourth.value = Event(true)
				viewModelScope.launch {
					boardCommonUseCases.editEmoji(item.contentsId, item.emoji)
					mutableFourth.value = Event(false)
				}
			}
			is OpenPostEmpathyAction -> {
				Analysis.BoardTracker.logWithSubAction(
					Analysis.Board.Action.PostHome,
					Analysis.Board.SubAction.HomeEmoji
				)
				uiEvent.value = UiState.OpenEmojiEmpathy(item.contentsId)
			}
			is OpenPostDetailAction -> {
				Analysis.BoardTracker.logWithSubAction(
					Analysis.Board.Action.PostHome,
					Analysis.Board.SubAction.ShowDetail
				)
				uiEvent.value = UiState.OpenPostDetail(item.contentsId, item.position)
			}
			is OpenBoardPostAction -> {
				Analysis.BoardTracker.logWithSubAction(
					Analysis.Board.Action.PostHome,
					Analysis.Board.SubAction.HomeCMT
				)
				uiEvent.value = UiState.OpenActivity(item.boardPost)
			}
			else -> {}
		}
	}

	/**
	 * Pages hold 20 items and the first load is also 20. cachedIn scopes the loaded pages to
	 * viewModelScope, so collectors that subscribe again share them.
	 */
	val pagingData = Pager(
		config = PagingConfig(
			pageSize = 20,
			initialLoadSize = 20
		),
		pagingSourceFactory = {
			BoardHomeViewModel.BoardItemPagingSource(
				getBoardPostList,
				frgId, null, userId, null, null, null, null, null, null,
				postCount, false, false, false, false
			)
		}
	).flow.cachedIn(viewModelScope)

	fun setLoadingFlag(loading: Boolean) {
		loadingFlag.value = loading
	}
}
