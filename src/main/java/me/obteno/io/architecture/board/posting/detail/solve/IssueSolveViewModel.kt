/*
 * Backs a screen that resolves a board issue with a comment, attachments and user mentions.
 * restoreState reads the post from the saved Bundle, fills the title, subtitle and contentsId, and
 * starts collecting the user-search pager. submitEnabled recomputes whenever the enabled flag or
 * the comment text changes. solveIssue sends the comment with mention tags and attachment
 * snapshots on the IO dispatcher, then reports success through resultEvents or posts an error
 * message Event.
 */
package me.obteno.io.architecture.board.posting.detail.solve

import dagger.hilt.android.qualifiers.ApplicationContext

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import app.callbacks.ResultListener
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import app.result.ApiResult
import mentions.MentionItem
import mentions.MentionTracker
import me.obteno.domain.usecase.SearchUser
import me.obteno.domain.usecase.board.SolveIssue
import me.obteno.io.architecture.common.fragment.CommentViewModel
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.common.File
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Video
import me.obteno.io.architecture.data.common.toDto
import me.obteno.io.architecture.data.common.toFileSnapshot
import me.obteno.io.architecture.data.common.toImageSnapshot
import me.obteno.io.architecture.data.user.datasource.SearchUserPagingSource
import me.obteno.io.architecture.ext.createColoredText
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.util.mentions.MentionTagReplacer
import me.obteno.io.shared.user.User
import me.obteno.io.util.FuncSet
import util.Analysis
import util.Analysis.Board.Action
import util.Analysis.Board.SubAction
import me.obteno.io.cps.R

/**
 * Also acts as a ResultListener: user items delivered to onResult become a pending mention in
 * userSelection.
 */
@HiltViewModel
class IssueSolveViewModel @Inject constructor(
    @ApplicationContext context: Context,
    internal val solveIssue: SolveIssue,
    private val searchUser: SearchUser
) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Set only by restoreState when the Bundle holds a BoardPost, so that must happen before
     * solveIssue reads it, or the lateinit access throws.
     */
    internal lateinit var contentsId: String
    private var searchAllowed = false
    internal val resultEvents = SingleLiveEvent<ResultState>()
    val results: LiveData<ResultState> = resultEvents

    /**
     * Cleared back to an empty PagingData by reset, which also turns the loading flag off.
     */
    internal val _pagingState = MutableStateFlow<PagingData<User>>(PagingData.empty())
    val pagingState: StateFlow<PagingData<User>> = _pagingState

    val submitEnabled: MediatorLiveData<Boolean> = MediatorLiveData()
    val commentText = MutableLiveData<String>()
    private val _userSelection = MutableLiveData<CommentViewModel.Mention>()
    val userSelection: LiveData<CommentViewModel.Mention> = _userSelection

    private val _searchQuery = MutableLiveData<String>()
    val searchQueryLive: LiveData<String> get() = _searchQuery

    private val _loading = MutableLiveData<Boolean>(false)
    val loadingLive: LiveData<Boolean> get() = _loading

    /**
     * The search filter class reads this list to drop users who are already mentioned.
     */
    private val _mentions = MutableLiveData<List<MentionItem>>()
    val mentions: LiveData<List<MentionItem>> = _mentions

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _subtitle = MutableLiveData<CharSequence>()
    val subtitle: LiveData<CharSequence> = _subtitle

    private val _enabled = MutableLiveData<Boolean>()
    private val enabled: LiveData<Boolean> = _enabled

    fun setEnabledValue(value: Boolean) {
        _enabled.value = value
    }

    fun setSearchAllowed(allowed: Boolean) {
        searchAllowed = allowed
    }

    private fun updateSubmitEnabled() {
        // Only an explicit false counts. For example, enabled=false with text "ok" enables submit,
        // but enabled still null or true keeps it disabled.
        val canSolve = enabled.value == false
        submitEnabled.value = canSolve && !commentText.value.isNullOrEmpty()
    }

    fun setLoading() {
        _loading.value = true
    }

    fun setSearchAndMentions(search: String, mentionList: List<MentionItem>) {
        _searchQuery.value = search
        _mentions.value = mentionList
    }

    fun reset() {
        _pagingState.value = PagingData.empty()
        _loading.value = false
    }

    /**
     * Reads the current query each time the Pager asks for a new source, so a refreshed source
     * picks up the latest text set by setSearchAndMentions.
     */
    private fun createPagingSource() = SearchUserPagingSource(
        searchUser,
        searchQueryLive.value.orEmpty(),
        null,
        "0"
    )

    fun isSearchAllowed(): Boolean = searchAllowed

    /**
     * Paging 3
     * */
    internal val pagingData = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { createPagingSource() }
    ).flow.cachedIn(viewModelScope)

    override fun restoreState(savedInstanceState: Bundle?) {
        // A null Bundle, or one without a BoardPost under this key, leaves title, subtitle and
        // contentsId unset, but the collector below still starts.
        savedInstanceState?.let {
            (it.getSerializable("EXTRA_KEY_DATA") as? BoardPost)?.let { data ->
                contentsId = data.contentsId
                _title.value = data.contentsInfo?.title.orEmpty()

                // With the flag on, the label is just the category, for example "Bug". Otherwise
                // it is the division and the category, for example "Ops | Bug".
                val label = if (FuncSet.getIsAfterBoardCreatedClient()) {
                    "${data.categoryInfo?.categoryName.orEmpty()}"
                } else {
                    "${data.divInfo?.divName.orEmpty()} | ${data.categoryInfo?.categoryName.orEmpty()}"
                }

                // The category name is the part of the label that gets the highlight colour.
                _subtitle.value = label.createColoredText(
                    ViewIds.categoryHighlight,
                    data.categoryInfo?.categoryName.orEmpty()
                )
            }
        }

        // Every call launches another collector in viewModelScope. collectLatest cancels handling
        // of the previous page emission when a new one arrives.
        viewModelScope.launch {
            pagingData.collectLatest(IssueSolveViewModelStartClosure2x1(this@IssueSolveViewModel))
        }
    }

    init {
        // Both sources feed the same recompute, so changing either input refreshes submitEnabled.
        submitEnabled.addSource(enabled) {
            updateSubmitEnabled()
        }
        submitEnabled.addSource(commentText) {
            updateSubmitEnabled()
        }
    }

    override fun onResult(item: Any) {
        // Only User items are handled. Any other type is ignored without logging.
        when (item) {
            is User -> {
                Analysis.BoardTracker.logWithSubAction(
                    Action.Resolve,
                    SubAction.AddTagR
                )
                // The analytics event is logged first, then the selected user is exposed as a
                // Mention with its id and name.
                _userSelection.value =
                    CommentViewModel.Mention().apply {
                        userId = item.userId
                        displayName = item.userName
                    }
            }
        }
    }

    fun clearResult() {
        // Sent through a SingleLiveEvent, so it is delivered as a one-off signal rather than kept
        // as state.
        resultEvents.value = ResultState.Cleared
    }

    fun solveIssue(
        imgList: MutableList<Image>,
        fileList: MutableList<File>,
        videoList: MutableList<Video>,
        mentions: MentionTracker
    ) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                // A null comment becomes an empty string. Otherwise mention spans tracked by the
                // MentionTracker are rewritten as tags before sending.
                solveIssue(
                    SolveIssue.RequestValues(
                        contentsId,
                        commentText.value?.let {
                            MentionTagReplacer().replaceMentionsWithTags(
                                it,
                                mentions
                            )
                        }.orEmpty(),
                        imgList.map { img -> img.toImageSnapshot() },
                        fileList.map { file -> file.toFileSnapshot() },
                        videoList.map { video -> video.toDto() }
                    )
                )
            }
            // The result is handled back on the launching coroutine's dispatcher, after
            // withContext returns from IO.
            when (result) {
                is ApiResult.Success -> {
                    resultEvents.value = ResultState.Success
                }

                is ApiResult.Error -> {
                    // Only the "EXCEPTION" status adds the server's error message under the
                    // detailed header. Every other error code gets the generic message.
                    if (result.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(
                            "${context.getString(R.string.errorWithDetails)}\n${result.errorBody?.errorMessage}"
                        )
                    } else {
                        mutableThird.value = Event(context.getString(R.string.errorGeneric))
                    }
                    // Posted after the error text on every error path. Success posts only the
                    // Success result.
                    mutableFirst.value = Event(NetworkState.FACTORY.running())
                }
            }
        }

    }

    sealed class ResultState {
        object Idle : ResultState()
        object Cleared : ResultState()
        object Success : ResultState()
    }
}
