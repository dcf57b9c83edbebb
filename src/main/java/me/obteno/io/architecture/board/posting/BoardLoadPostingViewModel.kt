/*
 * Backs a screen for choosing one board post, paged from the post-list use case and filtered by
 * the logged-in user as writer and the title keyword. restoreState must run first: it sets the
 * board id and starts collecting the cached pager into pagingState, marking the selected post.
 * onResult records a selection, confirmSelected emits a one-shot confirm event, and updateEnabled
 * drives the enabled and empty-title flags.
 */
package me.obteno.io.architecture.board.posting

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.callbacks.ResultListener
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import me.obteno.domain.usecase.board.GetBoardPostList
import me.obteno.io.architecture.board.home.BoardHomeViewModel
import me.obteno.io.architecture.common.search.SearchSubType
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.data.Account

@HiltViewModel
class BoardLoadPostingViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getBoardPostList: GetBoardPostList
) : KotlinBaseViewModel(context), ResultListener {

    /**
     * Read each time the pager builds a paging source, so restoreState must set it first; a null
     * bundle leaves it unset.
     */
    private lateinit var frgId: String

    val titleLive = MutableLiveData<String>()

    private val selectedFlag = MutableLiveData<Boolean>(false)
    val selected: LiveData<Boolean>
        get() = selectedFlag

    var selectedPost: BoardPost? = null
        private set

    private val enabledFlag = MutableLiveData(false)
    val enabled: LiveData<Boolean>
        get() = enabledFlag

    private val emptyTitleFlag = MutableLiveData(false)
    val emptyTitle: LiveData<Boolean>
        get() = emptyTitleFlag

    private val clickEvent = SingleLiveEvent<PostingEvent>()
    val clickLive: LiveData<PostingEvent>
        get() = clickEvent

    private val mutablePagingState = MutableStateFlow<PagingData<BoardPost>>(PagingData.empty())
    val pagingState: StateFlow<PagingData<BoardPost>>
        get() = mutablePagingState

    /**
     * The factory reads frgId and titleLive when each source is created, so a new title applies
     * only after the list refreshes; cachedIn keeps loaded pages across collectors.
     */
    val pagingFlow: Flow<PagingData<BoardPost>> = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = {
            BoardHomeViewModel.BoardItemPagingSource(
                useCase = getBoardPostList,
                frgId = frgId,
                writerId = Account.getLoginUser().UserId,
                keyword = titleLive.value ?: "",
                dateType = SearchSubType.TITLE()::class.java.simpleName,
            )
        }
    ).flow.cachedIn(viewModelScope)

    override fun restoreState(bundle: Bundle?) {
        bundle?.let {
            frgId = it.getString("EXTRA_KEY_ID") ?: ""
        }

        viewModelScope.launch {
            pagingFlow
                .map { pagingData ->
                    // Marks the post matching the current selection
                    pagingData.map {
                        // Marking happens only as each PagingData passes through, so a selection
                        // made later shows on already loaded items only after the next emission.
                        it.isSelected = it.ticket == selectedPost?.ticket
                        it
                    }
                }
                .collectLatest {
                    // collectLatest drops an unfinished older PagingData once a newer one arrives.
                    mutablePagingState.value = it
                }
        }
    }

    override fun onResult(item: Any) {
        // Results of any other type are ignored.
        if (item is BoardPost) {
            selectedPost = item
            selectedFlag.value = true
        }
    }

    fun confirmSelected() {
        // Does nothing while no post has been selected.
        selectedPost?.let {
            clickEvent.value = PostingEvent.ClickConfirm(boardPost = it)
        }
    }

    fun updateEnabled(enabled: Boolean) {
        enabledFlag.value = enabled
        // True only when enabled and the title is null or empty, e.g. (true, "") gives true,
        // (true, "a") gives false.
        emptyTitleFlag.value = enabled && (titleLive.value ?: "") == ""
    }

    sealed class PostingEvent {
        data class ClickConfirm(val boardPost: BoardPost) : PostingEvent()
    }
}
