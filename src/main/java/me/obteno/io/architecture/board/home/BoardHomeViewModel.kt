/*
 * Drives a board's home screen: it loads a board by id, works out its categories, notices, write
 * permission and solve-status statistics, and exposes them to the view as LiveData and one-shot
 * events. Selection state (board id, category ids, sort, solve status) is held in plain fields.
 * The paging source factory reads those fields whenever it builds a new BoardItemPagingSource, so
 * a change reaches the post list only once the list is refreshed, which the code requests through
 * the refresh event. Loading starts in restoreState or changeBoard and passes through getBoardInfo
 * to processInfo. processInfo re-applies the solve tab and launches notice, step filter and
 * permission loading. Post pages come from BoardItemPagingSource, and taps on list items come back
 * through onResult.
 */
package me.obteno.io.architecture.board.home

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.board.PostDetailAction
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.result.ApiResult
import me.obteno.domain.usecase.board.GetBoard
import me.obteno.domain.usecase.board.GetBoardNotice
import me.obteno.domain.usecase.board.GetBoardPostList
import me.obteno.domain.usecase.board.GetBoardStats
import me.obteno.domain.usecase.common.GetShareLinkBoard
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.board.BoardCommonUseCases
import me.obteno.io.architecture.board.BoardNavigator
import me.obteno.io.architecture.data.board.Board
import me.obteno.io.architecture.data.board.BoardCategory
import me.obteno.io.architecture.data.board.BoardDiv
import me.obteno.io.architecture.data.board.BoardNotice
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.board.BoardStats
import me.obteno.io.architecture.data.board.mapper.BoardMapper
import me.obteno.io.architecture.data.board.mapper.BoardNoticeMapper
import me.obteno.io.architecture.data.board.mapper.BoardPostMapper
import me.obteno.io.architecture.data.board.mapper.BoardStatsMapper
import me.obteno.io.architecture.common.domain.usecase.C2ECategoryUseCases
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.data.todo.usecase.GetBoardStepFilter
import me.obteno.io.architecture.ext.formatDateTimeShort
import me.obteno.io.architecture.ext.parseDateTimeSafe
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.share.ShareCategory
import me.obteno.io.architecture.share.ShareDiv
import me.obteno.io.architecture.share.ShareGroup
import me.obteno.io.data.Account
import me.obteno.io.data.G.BOARD.ACTION
import me.obteno.io.data.G.BOARD.CategoryType
import me.obteno.io.data.G.BOARD.FRAGMENT_TYPE
import me.obteno.io.data.G.BOARD.RESOLVE_TYPE
import me.obteno.io.data.G.BOARD.SolveStatus
import me.obteno.io.data.G.BOARD.SortType
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import prefs.PreferenceStore
import res.R
import util.Analysis
import util.Analysis.Board.Action
import util.Analysis.Board.SubAction

/**
 * Implements ResultListener so list items can report user actions to onResult, which turns them
 * into navigation, view actions or use case calls.
 */
@HiltViewModel
class BoardHomeViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val getBoard: GetBoard,
    internal val getBoardNotice: GetBoardNotice,
    private val getBoardPostList: GetBoardPostList,
    internal val getBoardStats: GetBoardStats,
    internal val boardCommonUseCases: BoardCommonUseCases,
    internal val getShareLinkBoard: GetShareLinkBoard,
) :
    KotlinBaseViewModel(context),
    ResultListener {

    /**
     * Ids of the selected categories, or null when all categories apply. selectCategory and
     * selectInitialCategory rebuild it, changeBoard resets it, and it is sent to both the paging
     * source and the stats request.
     */
    internal var selectedCategoryIds: ArrayList<String>? = null

    /**
     * Category id read from the restore bundle. processInfo uses it to preselect that category
     * once the board has loaded, and changeBoard clears it so it is never applied to another
     * board.
     */
    private var initialCategoryId: String? = null
    /**
     * Action read from the restore bundle. processInfo passes it to handleAction only when the
     * initial category, if one was requested, was found.
     */
    private var pendingAction: ACTION? = null
    /**
     * Recomputed by checkWritePermit: true when at least one category of the loaded board allows
     * writing.
     */
    var isWritePermitted: Boolean = false
        private set
    /**
     * Set by reload and applySort. The paging factory reads it when it builds a source and passes
     * it on as resetOnRefresh, so the refresh restarts at page 0 instead of near the scroll
     * position.
     */
    var needsReload: Boolean = false

    /**
     * Last board returned by getBoardInfo. The write, board info, my page and post actions do
     * nothing while it is null.
     */
    var board: Board? = null
        private set
    var reloadFlag: Boolean = false

    /** Set when the list is refreshed for an added post, so the refreshed page opens at the top. */
    var scrollToTopOnLoad: Boolean = false

    private var frgDesc: String? = null
    /**
     * Latest stats result; loadStats copies its counts into the four string fields further down.
     */
    internal var stats: BoardStats? = null

    /**
     * Divisions of the loaded board, kept for the category flags and the write permission check.
     */
    private var divList: List<BoardDiv>? = null
    /**
     * Solve status sent to the paging source and to the stats request; changeSolveTab keeps it
     * equal to _selectedSolveStatus.
     */
    internal var solveStatus: SolveStatus? = null
    /**
     * Categories picked by the user or by the initial category; null means all. It is passed to
     * the post screen and to the category and stats dialogs.
     */
    private var selectedCategories: List<BoardCategory>? = null

    /**
     * The factory lambda runs for every new PagingSource, so it captures the boardId, category
     * ids, sort, solve status and needsReload values current at that moment. cachedIn keeps loaded
     * pages across collectors for the lifetime of the ViewModel. Page keys are page indexes: the
     * first load asks for page 0, and later loads follow the keys returned by load.
     */
    val pagingFlow: Flow<PagingData<BoardPost>> = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
        ),
        pagingSourceFactory = {
            BoardItemPagingSource(
                getBoardPostList,
                boardId,
                categoryIds = selectedCategoryIds,
                sort = sortType.name,
                solveStatus = solveStatus?.name,
                countLiveData = _postCount,
                resetOnRefresh = needsReload,
                showEmptyItem = true,
            )
        }
    ).flow.cachedIn(viewModelScope)

    private val _boardName = MutableLiveData<String?>()
    val boardName: LiveData<String?> = _boardName

    /**
     * Starts as the all-categories label, the same text that selectCategory and changeBoard
     * restore when nothing is selected.
     */
    private val _categoryName = MutableLiveData<String?>().apply { value = context.getString(R.string.all_category) }
    val categoryName: LiveData<String?> = _categoryName

    /**
     * Holds "+n" for the selected categories beyond the first, or an empty string.
     */
    private val _categoryCount = MutableLiveData<String>()
    val categoryCount: LiveData<String> = _categoryCount

    private val _divName = MutableLiveData<String?>().apply { value = "" }
    val divName: LiveData<String?> = _divName

    private val _boardImage = MutableLiveData<String?>()
    val boardImage: LiveData<String?> = _boardImage

    /**
     * Filled by the paging source with the total reported in the post list response.
     */
    private val _postCount = MutableLiveData<String>().apply { value = "0" }
    val postCount: LiveData<String> = _postCount

    private val _sortTitle = MutableLiveData<String>().apply { value = context.getString(R.string.sort_latest) }
    val sortTitle: LiveData<String> = _sortTitle

    internal val _statsCount = MutableLiveData<String>()
    val statsCount: LiveData<String> = _statsCount

    internal val _statsSubCount = MutableLiveData<String>()
    val statsSubCount: LiveData<String> = _statsSubCount

    private val _dateSummary = MutableLiveData<String?>().apply {
        // Uses the workplace filter's date summary while BoardFilter has no board id, and
        // BoardFilter's summary otherwise; reload makes the same choice.
        value = if (TextUtils.isEmpty(BoardFilter.getInstance().frgId)) BoardWorkplaceFilter.getInstance().getDateFilteredSummary()
        else BoardFilter.getInstance().getDateFilteredSummary()
    }
    val searchQueryLive: LiveData<String?> = _dateSummary

    private val _solveStatusTitle = MutableLiveData<String>().apply { value = context.getString(R.string.board_pending_title) }
    val solveStatusTitle: LiveData<String> = _solveStatusTitle

    /**
     * True when there are at least two notices, that is, older ones beyond the latest.
     */
    private val _hasMoreNotices = MutableLiveData<Boolean>().apply { value = false }
    val hasMoreNotices: LiveData<Boolean> = _hasMoreNotices

    private val _isNoticeVisible = MutableLiveData<Boolean>()
    val isNoticeVisible: LiveData<Boolean> = _isNoticeVisible

    private val _isListVisible = MutableLiveData<Boolean>().apply { value = false }
    private val isListVisible: LiveData<Boolean> = _isListVisible

    // 미해결/해결 탭일 때 통계 노출
    private val _isStatsVisible = MutableLiveData<Boolean>().apply { value = false }
    val isStatsVisible: LiveData<Boolean> = _isStatsVisible

    private val _isEmptyBoard = MutableLiveData<Boolean>().apply { value = false }
    val toolbarLive: LiveData<Boolean> = _isEmptyBoard

    // true 면 BoardFilter, false 면 BoardWorkplaceFilter 사용
    internal val _isBoardFilter = MutableLiveData<Boolean>().apply { value = true }
    val isBoardFilter: LiveData<Boolean> = _isBoardFilter

    /**
     * Board selection is offered only when the account has more than one field report group;
     * onBoardNameClick checks this value.
     */
    private val _canSelectBoard = MutableLiveData<Boolean>().apply { value = Account.getFieldReportGroups().size > 1 }
    val clearTitleLive: LiveData<Boolean> = _canSelectBoard

    /**
     * True only for the COMPLETE status; onStatsClick uses it to choose between the pending and
     * the resolved dialog.
     */
    private val _isResolvedTab = MutableLiveData<Boolean>().apply { value = false }
    val isResolvedTab: LiveData<Boolean> = _isResolvedTab

    private val _latestNotice = MutableLiveData<BoardNotice?>()
    val latestNotice: LiveData<BoardNotice?> = _latestNotice

    private val _olderNotices = MutableLiveData<List<BoardNotice>?>()
    val olderNotices: LiveData<List<BoardNotice>?> = _olderNotices

    private val _noticeList = MutableLiveData<MutableList<BoardNotice>?>()
    val noticeListLive: LiveData<MutableList<BoardNotice>?> = _noticeList

    /** An added post's refresh, which the list answers by reloading from its top. */
    private val _addedPost = SingleLiveEvent<Boolean>()
    val addedPostLive: LiveData<Boolean?> = _addedPost

    // 0: 피드, 1: 리스트
    private val _viewMode = MutableLiveData<Int>().apply {
        // Restores the view mode that toggleViewMode persisted under the same key, defaulting to
        // feed.
        value = PreferenceStore.getInstance().getInt("DB_KEY_BOARD_VIEW_MODE", 0)
    }
    val refreshPositionLive: LiveData<Int> = _viewMode

    private val _viewModeIcon = MutableLiveData<Drawable?>().apply {
        // Any stored mode other than 1 shows the feed icon.
        value = if (_viewMode.value != 1) ContextCompat.getDrawable(context, R.drawable.ic_view_mode_feed)
        else ContextCompat.getDrawable(context, R.drawable.ic_view_mode_list)
    }
    val viewModeIcon: LiveData<Drawable?> = _viewModeIcon

    /**
     * Null means the all-posts tab. changeSolveTab sets it, and processInfo maps it back to a tab
     * number.
     */
    internal val _selectedSolveStatus = MutableLiveData<SolveStatus?>().apply { value = null }
    val solveStatusLive: LiveData<SolveStatus?> = _selectedSolveStatus

    private val _isPostOnly = MutableLiveData<Boolean>().apply { value = false }
    val isPostOnly: LiveData<Boolean> = _isPostOnly

    private val _hasPostCategory = MutableLiveData<Boolean>().apply { value = false }
    val hasPostCategory: LiveData<Boolean> = _hasPostCategory

    private val _hasIssueCategory = MutableLiveData<Boolean>().apply { value = false }
    val hasIssueCategory: LiveData<Boolean> = _hasIssueCategory

    private val _fragmentEvent = SingleLiveEvent<FRAGMENT_TYPE>()
    val fragmentTypeLive: LiveData<FRAGMENT_TYPE?> = _fragmentEvent

    private val _navigateEvent = SingleLiveEvent<BoardNavigator.Destination>()
    val navigationEventLive: LiveData<BoardNavigator.Destination?> = _navigateEvent

    private val _clickedPosition = MutableLiveData<Int>()
    val selectPositionLive: LiveData<Int> = _clickedPosition

    internal val _uiEvent = SingleLiveEvent<BoardViewAction>()
    val viewActionLive: LiveData<BoardViewAction?> = _uiEvent

    private val _refreshEvent = SingleLiveEvent<Boolean>()
    val dataRefreshLive: LiveData<Boolean?> = _refreshEvent

    /**
     * Starts visible. showEmptyBoard and hideListLoading hide it; changeBoard, restoreState and
     * showListLoading show it again.
     */
    private val _isProgressVisible = MutableLiveData<Boolean>().apply { value = true }
    val shimmerLive: LiveData<Boolean> = _isProgressVisible

    /**
     * Created through UseCaseProvider rather than injected, and run through useCaseHandler in
     * loadStepFilter.
     */
    private val getBoardStepFilter: GetBoardStepFilter = UseCaseProvider.createGetBoardStepFilter(context)
    /**
     * Empty until restoreState or changeBoard sets it; restoreState reads the bundle only while it
     * is still empty.
     */
    internal var boardId: String = ""
    internal var sortType: SortType = SortType.REG_DT_DESC

    /**
     * String copies of the last stats counts; loadStats displays the pair that matches the
     * selected tab.
     */
    internal var completeCount: String = ""
    internal var completeSubCount: String = ""
    internal var waitCount: String = ""
    internal var waitSubCount: String = ""
    /**
     * Categories from all divisions of the board, appended by processInfo. changeBoard clears it
     * first so a new board does not inherit the old board's categories.
     */
    private var allCategories = ArrayList<BoardCategory>()

    /**
     * Detail action for the notice header. setNotices replaces its contentsId with the latest
     * notice's id and leaves it unchanged when there are no notices.
     */
    var noticeItem = PostDetailAction.OpenPostDetailAction("", -1, true)
        private set

    private val _isBoardLoaded = MutableLiveData<Boolean>()
    val isBoardLoaded: LiveData<Boolean> = _isBoardLoaded

    /**
     * On success it emits OpenShareLink with the title and the link on separate lines, the link
     * prefixed by "- ". Example: title "[P] Group" and link L give "[P] Group\n- L". On error it
     * emits only the server message, and only when one is present.
     */
    fun loadShareLink(title: String, params: GetShareLinkBoard.ShareLinkBoardRequest) {
        viewModelScope.launch {
            mutableFourth.value = Event(true)
            when (val result = getShareLinkBoard(params)) {
                is ApiResult.Success -> {
                    _uiEvent.value = BoardViewAction.OpenShareLink(title + "\n- " + result.data)
                }
                is ApiResult.Error -> {
                    result.errorBody?.errorMessage?.let { mutableThird.value = Event(it) }
                }
            }
            BoardHomeViewModelLoadShareLinkClosure1x3(this@BoardHomeViewModel).invoke()
        }
    }

    /**
     * Builds a title such as "[prefix] Group - Div - Category". The division part is dropped when
     * FuncSet.getIsAfterBoardCreatedClient() is true or the division has no title, and the
     * category part is dropped when there is none. The request's last flag is false here and true
     * in shareBoardWriteLink, which otherwise differs only in its prefix string.
     */
    fun shareBoardLink(group: ShareGroup, div: ShareDiv?, category: ShareCategory?) {
        var title = "[" + wrappedContext.getString(R.string.board_share_prefix) + "] " + group.title
        if (!FuncSet.getIsAfterBoardCreatedClient() && div != null) {
            val divName = div.title
            if (divName != null) {
                title = title + " - " + divName
            }
        }
        if (category != null) {
            val categoryName = category.title
            if (categoryName != null) {
                title = title + " - " + categoryName
            }
        }
        loadShareLink(title, GetShareLinkBoard.ShareLinkBoardRequest(group.id, category?.id, null, false))
    }

    /**
     * Switches to another board. It clears the category selection, the initial category and the
     * pending action so none of them carries over, shows the loading state and reloads the board.
     * The solve tab is kept, and processInfo re-applies it.
     */
    fun changeBoard(board: Board) {
        boardId = board.frgId
        _boardName.value = board.frgName
        selectedCategoryIds = null
        selectedCategories = null
        _categoryName.value = wrappedContext.getString(R.string.all_category)
        _categoryCount.value = ""
        initialCategoryId = null
        pendingAction = null
        _isProgressVisible.value = true
        allCategories.clear()
        viewModelScope.launch {
            getBoardInfo()
        }
    }

    fun shareBoardWriteLink(group: ShareGroup, div: ShareDiv?, category: ShareCategory?) {
        var title = "[" + wrappedContext.getString(R.string.board_write_share_prefix) + "] " + group.title
        if (!FuncSet.getIsAfterBoardCreatedClient() && div != null && div.title != null) {
            val divName = div.title
            title = title + " - " + divName
        }
        if (category != null) {
            val categoryName = category.title
            if (categoryName != null) {
                title = title + " - " + categoryName
            }
        }
        loadShareLink(title, GetShareLinkBoard.ShareLinkBoardRequest(group.id, category?.id, null, true))
    }

    /**
     * DETAIL and MY_PAGE navigate with the board, and POST with a pair of the board and the
     * selected categories. SELECT opens the board picker as a view action, and any other type is
     * emitted as a fragment event.
     */
    fun openFragment(type: FRAGMENT_TYPE) {
        when (type) {
            FRAGMENT_TYPE.DETAIL -> _navigateEvent.value = BoardNavigator.Destination(type, true, board)
            FRAGMENT_TYPE.SELECT -> _uiEvent.value = BoardViewAction.OpenBoardSelect
            FRAGMENT_TYPE.POST -> _navigateEvent.value =
                BoardNavigator.Destination(type, true, board to selectedCategories)
            FRAGMENT_TYPE.MY_PAGE -> _navigateEvent.value = BoardNavigator.Destination(type, true, board)
            else -> _fragmentEvent.value = type
        }
    }

    /**
     * Sends a copy of the active filter's params (BoardFilter when _isBoardFilter is true), the
     * selected categories, the solve status and the sort. On success the displayed count pair
     * changes only when a tab is selected: WAIT shows the pending pair, while NONE or COMPLETE
     * shows the solved pair. An error with status "EXCEPTION" shows the exception text plus the
     * server message; any other error shows the common message.
     */
    fun loadStats() {
        viewModelScope.launch {
            val params = GetBoardStats.BoardStatsParams(
                _frgId = boardId,
                params = HashMap<String, Any?>(if (_isBoardFilter.value == true) BoardFilter.getInstance().params
                else BoardWorkplaceFilter.getInstance().params),
                categoryList = selectedCategoryIds,
                solveStatus = solveStatus?.name,
                sortType = sortType.name,
            )
            when (val result = getBoardStats(params)) {
                is ApiResult.Success -> {
                    stats = BoardStatsMapper().toBoardStats(result.data)
                    stats?.let {
                        completeCount = it.solveCnt.toString()
                        completeSubCount = it.solveAvgElapsedDay.toString()
                        waitCount = it.pendingCnt.toString()
                        waitSubCount = it.pendingAvgElapsedDay.toString()
                    }
                    if (_selectedSolveStatus.value != null) {
                        _statsCount.value =
                            if (_selectedSolveStatus.value == SolveStatus.WAIT) waitCount else completeCount
                        _statsSubCount.value =
                            if (_selectedSolveStatus.value == SolveStatus.WAIT) waitSubCount else completeSubCount
                    }
                }
                is ApiResult.Error -> {
                    if (result.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(
                            wrappedContext.getString(R.string.error_exception) + "\n" + result.errorBody?.errorMessage
                        )
                    } else {
                        mutableThird.value = Event(wrappedContext.getString(R.string.error_common))
                    }
                    mutableFirst.value = Event(NetworkState.error(null))
                }
            }
        }
    }

    // tab: 1 기본, 2 미해결, 3 해결, 그 외 전체
    fun changeSolveTab(tab: Int?, fromUser: Boolean = true) {
        // Example: tab 2 from the user logs the pending tab and selects WAIT. It shows stats under
        // the pending title, resets the sort to latest, loads stats and requests a refresh. A null
        // or 0 tab selects all posts and logs only if a status was selected before.
        val status = when (tab) {
            1 -> {
                if (fromUser) {
                    Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TabBasic)
                }
                SolveStatus.NONE
            }
            2 -> {
                if (fromUser) {
                    Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TabPending)
                }
                SolveStatus.WAIT
            }
            3 -> {
                if (fromUser) {
                    Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TabResolved)
                }
                SolveStatus.COMPLETE
            }
            else -> {
                if (_selectedSolveStatus.value != null && fromUser) {
                    Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TabAllPost)
                }
                null
            }
        }
        _selectedSolveStatus.value = status
        // Stats are shown only for the WAIT and COMPLETE tabs; NONE and null hide them.
        _isStatsVisible.value = status == SolveStatus.COMPLETE || status == SolveStatus.WAIT
        _isResolvedTab.value = status == SolveStatus.COMPLETE
        // Any status other than COMPLETE, including NONE and null, gets the pending title.
        _solveStatusTitle.value = wrappedContext.getString(
            when (status == SolveStatus.COMPLETE) {
                true -> R.string.board_resolved_title
                false -> R.string.board_pending_title
            }
        )
        // Every tab change resets the sort to latest, so a sort chosen under another tab does not
        // carry over.
        _sortTitle.value = wrappedContext.getString(R.string.sort_latest)
        sortType = SortType.REG_DT_DESC
        solveStatus = status
        // Calls with fromUser false only update state; the caller is expected to trigger stats and
        // the refresh, as resolveCategory does through selectCategory.
        if (fromUser) {
            // Only WAIT and COMPLETE load stats here, whereas selectCategory loads them for every
            // status except NONE, null included.
            if (status != null && status != SolveStatus.NONE) {
                loadStats()
            }
            _refreshEvent.value = true
        }
    }

    fun onWriteClick() {
        Analysis.BoardTracker.logWithSubAction(Action.CreatePost, SubAction.CreatePost)
        if (board != null) {
            openFragment(FRAGMENT_TYPE.POST)
        }
    }

    fun onBoardInfoClick() {
        Analysis.BoardTracker.log(Action.PBInfo)
        if (board != null) {
            openFragment(FRAGMENT_TYPE.DETAIL)
        }
    }

    /**
     * Switches to the pending or resolved tab without logging or refreshing, then applies the
     * categories. selectCategory then loads stats, because the status is not NONE, and emits the
     * single refresh.
     */
    fun resolveCategory(resolveType: RESOLVE_TYPE, div: BoardDiv?, categories: List<BoardCategory>?) {
        val tab = when (resolveType) {
            RESOLVE_TYPE.PENDING -> 2
            RESOLVE_TYPE.RESOLVED -> 3
        }
        changeSolveTab(tab, false)
        selectCategory(div, categories)
    }

    fun onBoardNameClick() {
        Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TabPBName)
        if (_canSelectBoard.value == true) {
            openFragment(FRAGMENT_TYPE.SELECT)
        }
    }

    fun openMyPage() {
        Analysis.BoardTracker.logWithSubAction(Action.Mypage, SubAction.TabPBMy)
        if (board != null) {
            openFragment(FRAGMENT_TYPE.MY_PAGE)
        }
    }

    fun onCategoryClick() {
        // Sends the current board id and selection so the dialog can show them as preselected.
        _uiEvent.value = BoardViewAction.OpenCategoryDialog(boardId, selectedCategories as ArrayList<BoardCategory>?)
    }

    fun onSortClick() {
        _uiEvent.value = BoardViewAction.OpenSortDialog(solveStatus, sortType)
    }

    /**
     * Fetches the board for boardId. On success it stores the mapped board and runs processInfo
     * when the mapped board is not null. On failure it shows a toast and emits Event(false),
     * leaving board unchanged.
     */
    internal suspend fun getBoardInfo() {
        val result = getBoard(GetBoard.GetBoardRequestValues(boardId))
        if (result is ApiResult.Success) {
            val info = BoardMapper().toBoard(result.data)
            board = info
            if (info != null) {
                processInfo(info)
            }
        } else {
            IOToast.makeFromText(wrappedContext, wrappedContext.getString(R.string.error_common)).show()
            mutableFourth.value = Event(false)
        }
    }

    /**
     * Only a false resolved-tab flag opens the pending dialog; true or null opens the resolved
     * one. A missing board is replaced by an empty Board().
     */
    fun onStatsClick() {
        val type = if (_isResolvedTab.value == false) {
            Analysis.BoardTracker.logWithSubAction(Action.IssueDetail, SubAction.PendingDetail)
            RESOLVE_TYPE.PENDING
        } else {
            Analysis.BoardTracker.logWithSubAction(Action.IssueDetail, SubAction.ResolvedDetail)
            RESOLVE_TYPE.RESOLVED
        }
        _uiEvent.value = BoardViewAction.OpenStatsDialog(
            type,
            board ?: Board(),
            selectedCategories as ArrayList<BoardCategory>?
        )
    }

    /**
     * With an empty selection the flags come from the divisions. Each division that has a category
     * list overwrites both flags, so the last such division decides them. Otherwise the flags come
     * from the given categories. Example: a selection of only POST categories gives
     * hasPostCategory true and hasIssueCategory false, so isPostOnly is true.
     */
    fun updateCategoryFlags(categories: List<BoardCategory>?) {
        if (categories.isNullOrEmpty()) {
            divList?.map { div ->
                div.categoryList?.let { list ->
                    _hasIssueCategory.value = list.filter { it.categoryType == CategoryType.ISSUE }.isNotEmpty()
                }
                div.categoryList?.let { list ->
                    _hasPostCategory.value = list.filter { it.categoryType == CategoryType.POST }.isNotEmpty()
                }
            }
        } else {
            _hasIssueCategory.value = categories.filter { it.categoryType == CategoryType.ISSUE }.isNotEmpty()
            _hasPostCategory.value = categories.filter { it.categoryType == CategoryType.POST }.isNotEmpty()
        }
        _isPostOnly.value = _hasPostCategory.value == true && _hasIssueCategory.value == false
    }

    /**
     * Publishes the board's header data and collects its categories. With no divisions list,
     * nothing further happens; with an empty list, the board is shown as empty. Otherwise the
     * initial category is applied and the tab is re-applied with fromUser left true, so it logs,
     * loads stats for WAIT or COMPLETE and refreshes. Notices, the step filter and write
     * permission then load in a coroutine.
     */
    fun processInfo(info: Board) {
        _uiEvent.value = BoardViewAction.SetCurrentBoardInfo(info)
        _boardImage.value = info.imgPath
        _boardName.value = info.frgName
        frgDesc = info.frgDesc
        val divs = info.divList
        divList = divs
        divs?.map { div ->
            div.categoryList?.let { allCategories.addAll(it) }
        }
        updateCategoryFlags(allCategories)
        // Re-applies the current tab so a board switch keeps the same solve filter and triggers
        // stats and a list refresh for the new board, once its initial category is chosen.
        val tab = when (_selectedSolveStatus.value) {
            SolveStatus.NONE -> 1
            SolveStatus.WAIT -> 2
            SolveStatus.COMPLETE -> 3
            else -> null
        }
        info.divList?.let { divisions ->
            if (divisions.isEmpty()) {
                showEmptyBoard()
                return
            }
            // False when no initial category was requested. True only when one was requested and
            // selectInitialCategory did not find it; that call has already emitted
            // OpenBoardUnavailable, and the pending action is then dropped.
            val categoryNotFound = initialCategoryId?.let { selectInitialCategory(divisions, it) } ?: false
            changeSolveTab(tab)
            // Set before notices and write permission arrive, since those load in the coroutine
            // launched below.
            _isBoardLoaded.value = true
            viewModelScope.launch {
                getNotice()
                loadStepFilter()
                // Runs after getNotice and loadStepFilter in the same coroutine, but handleAction
                // below runs synchronously before this, so a pending POST action sees
                // isWritePermitted from an earlier board or false.
                checkWritePermit()
            }
            if (!categoryNotFound) {
                pendingAction?.let { handleAction(it) }
            }
        }
    }

    /**
     * Example: three notices make the first one the latest, put the other two in the older list
     * and set hasMoreNotices to true. One notice gives an empty older list. None hides the notices
     * and sets latest and older to null.
     */
    internal fun setNotices(notices: List<BoardNotice>) {
        val notice = notices.firstOrNull()
        if (notice != null) {
            noticeItem.contentsId = notice.contentsId
        }
        _latestNotice.value = notice
        _noticeList.value = notices.toMutableList()
        _hasMoreNotices.value = notices.size >= 2
        _isNoticeVisible.value = notices.isNotEmpty()
        _olderNotices.value = if (notices.isNotEmpty()) notices.subList(1, notices.size) else null
    }

    /**
     * Resets only the sort state; unlike applySort, it neither sets needsReload nor requests a
     * refresh.
     */
    fun resetSort() {
        _sortTitle.value = wrappedContext.getString(R.string.sort_latest)
        sortType = SortType.REG_DT_DESC
    }

    /**
     * Starts from false and ORs in each category's flag, so a null divList, null category lists or
     * null flags leave it false.
     */
    internal fun checkWritePermit() {
        isWritePermitted = false
        divList?.map { div ->
            div.categoryList?.map { category ->
                isWritePermitted = isWritePermitted || category.isWritePermit == true
            }
        }
    }

    /**
     * Fetches the board's step filter options keyed by "FRG_ID" and stores them in whichever
     * filter is active. On error, the active filter's step filter is set to null.
     */
    internal fun loadStepFilter() {
        val requestValues = C2ECategoryUseCases.C2ECategoryRequest()
        requestValues.setKey("FRG_ID")
        requestValues.setValue(board?.frgId)
        useCaseHandler.execute(
            getBoardStepFilter,
            requestValues,
            object : UseCase.UseCaseCallback<C2ECategoryUseCases.C2ECategoryResponse> {
                override fun onSuccess(response: C2ECategoryUseCases.C2ECategoryResponse?) {
                    @Suppress("UNCHECKED_CAST")
                    val steps = response?.items as List<FilterOption>?
                    if (_isBoardFilter.value == true) {
                        BoardFilter.getInstance().setBoardStepFilter(steps)
                        return
                    }
                    BoardWorkplaceFilter.getInstance().setBoardStepFilter(steps)
                }

                override fun onError(message: String?) {
                    if (_isBoardFilter.value == true) {
                        BoardFilter.getInstance().setBoardStepFilter(null)
                        return
                    }
                    BoardWorkplaceFilter.getInstance().setBoardStepFilter(null)
                }
            }
        )
    }

    /**
     * Makes the next source restart at page 0 and emits the added-post event. It also recomputes
     * the date summary with the same filter choice as its initial value and requests a list
     * refresh.
     */
    override fun reload() {
        needsReload = true
        _addedPost.value = true
        _dateSummary.value =
            if (TextUtils.isEmpty(BoardFilter.getInstance().frgId)) BoardWorkplaceFilter.getInstance().getDateFilteredSummary()
            else BoardFilter.getInstance().getDateFilteredSummary()
        _refreshEvent.value = true
    }

    /**
     * Example: categories A, B and C give the ids of those with a non-null id, the label "A" and
     * the count "+2". A null or empty selection falls back to all categories with an empty count.
     * Stats load unless the NONE tab is selected, and then one refresh is requested.
     */
    fun selectCategory(div: BoardDiv?, categories: List<BoardCategory>?) {
        selectedCategories = categories
        updateCategoryFlags(if (!categories.isNullOrEmpty()) selectedCategories else allCategories)
        if (!categories.isNullOrEmpty()) {
            selectedCategoryIds = ArrayList()
            categories.map { category ->
                category.categoryId?.let { selectedCategoryIds!!.add(it) }
            }
            _categoryName.value = categories.first().categoryName.toString()
            _categoryCount.value = when (categories.size > 1) {
                true -> "+" + (categories.size - 1)
                false -> ""
            }
        } else {
            selectedCategoryIds = null
            _categoryName.value = wrappedContext.getString(R.string.all_category)
            _categoryCount.value = ""
        }
        // The division name is shown only when FuncSet.getIsAfterBoardCreatedClient() is false; a
        // null division gives null.
        _divName.value = if (!FuncSet.getIsAfterBoardCreatedClient()) div?.divName else ""
        if (_selectedSolveStatus.value != SolveStatus.NONE) {
            loadStats()
        }
        _refreshEvent.value = true
    }

    /**
     * Used when the board has no divisions or the restore bundle has no id: it marks the board
     * empty and hides notices, list and loading.
     */
    fun showEmptyBoard() {
        _isEmptyBoard.value = true
        _isNoticeVisible.value = false
        _isListVisible.value = false
        _isProgressVisible.value = false
    }

    fun setListEmpty(empty: Boolean) {
        _isListVisible.value = !empty
    }

    /**
     * Runs only while no board id is set, so a ViewModel that already holds a board ignores the
     * bundle. With an id it reads the optional name, initial category and action, then loads the
     * board. Without an id it shows the empty board and returns before the tab reset. A null
     * bundle only resets the tab.
     */
    override fun restoreState(bundle: Bundle?) {
        if (boardId.isEmpty()) {
            if (bundle != null) {
                val id = bundle.getSerializable("EXTRA_KEY_ID") as String?
                if (id == null) {
                    showEmptyBoard()
                    return
                }
                boardId = id
                (bundle.getSerializable("EXTRA_KEY_NAME") as String?)?.let {
                    _boardName.value = it
                }
                // From API 33 the typed getSerializable is used. Older versions cast the untyped
                // result, where as? yields null for a value of another type.
                val categoryId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("EXTRA_KEY_CATEGORY", String::class.java)
                } else {
                    bundle.getSerializable("EXTRA_KEY_CATEGORY") as? String
                }
                categoryId?.let { initialCategoryId = it }
                val action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("EXTRA_KEY_ACTION", ACTION::class.java)
                } else {
                    bundle.getSerializable("EXTRA_KEY_ACTION") as? ACTION
                }
                action?.let { pendingAction = it }
                _isProgressVisible.value = true
                viewModelScope.launch {
                    getBoardInfo()
                }
            }
            // Tab 0 maps to the all-posts tab; because fromUser defaults to true, this also emits
            // a refresh.
            changeSolveTab(0)
        }
    }

    /**
     * Loads notices for boardId in a separate coroutine, maps each one to BoardNotice and passes
     * them to setNotices. Errors are reported as in loadStats, but no network state is emitted.
     */
    suspend fun getNotice() {
        viewModelScope.launch {
            when (val result = getBoardNotice(GetBoardNotice.GetBoardNoticeRequestValues(boardId))) {
                is ApiResult.Success -> {
                    val notices = ArrayList<BoardNotice>()
                    result.data.map { notices.add(BoardNoticeMapper().toBoardNotice(it)) }
                    setNotices(notices)
                }
                is ApiResult.Error -> {
                    if (result.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(
                            wrappedContext.getString(R.string.error_exception) + "\n" + result.errorBody?.errorMessage
                        )
                    } else {
                        mutableThird.value = Event(wrappedContext.getString(R.string.error_common))
                    }
                }
            }
        }
    }

    /**
     * Makes the next source restart at page 0 and refreshes with the chosen sort and title; the
     * solve tab is kept.
     */
    fun applySort(title: String, type: SortType) {
        needsReload = true
        _sortTitle.value = title
        sortType = type
        _refreshEvent.value = true
    }

    fun openFilter() {
        showFilter()
    }

    fun showListLoading() {
        _isProgressVisible.value = true
    }

    /**
     * Any mode other than 0 switches to feed (0), and 0 switches to list (1). The icon follows the
     * mode, and the mode is persisted for the next ViewModel.
     */
    fun toggleViewMode() {
        val mode = if (_viewMode.value != 0) {
            Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TurnViewFeed)
            0
        } else {
            Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TurnViewList)
            1
        }
        _viewMode.value = mode
        _viewModeIcon.value = ContextCompat.getDrawable(
            wrappedContext,
            if (mode == 0) R.drawable.ic_view_mode_feed else R.drawable.ic_view_mode_list
        )
        PreferenceStore.getInstance().putInt("DB_KEY_BOARD_VIEW_MODE", mode)
    }

    /**
     * Dispatches actions reported by list items. Each handled type returns after its handling, so
     * only the first matching check runs. Emoji and bookmark edits set Event(true) before the use
     * case call and Event(false) after it completes.
     */
    override fun onResult(item: Any?) {
        if (item is PostDetailAction.EditEmojiAction) {
            mutableFourth.value = Event(true)
            viewModelScope.launch {
                boardCommonUseCases.editEmoji(item.contentsId, item.emoji)
                mutableFourth.value = Event(false)
            }
            return
        }
        if (item is PostDetailAction.EditBookmarkAction) {
            Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.BookmarkH)
            mutableFourth.value = Event(true)
            viewModelScope.launch {
                boardCommonUseCases.editBookmark(item.contentsId)
                mutableFourth.value = Event(false)
            }
            return
        }
        if (item is PostDetailAction.OpenPostDetailAction) {
            if (item.fromNotice) {
                Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.TabPBNotice)
            } else {
                Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.ShowDetail)
            }
            // Navigates to the post detail by content id and records the tapped position.
            _navigateEvent.value = BoardNavigator.Destination(FRAGMENT_TYPE.POST_DETAIL, true, item.contentsId)
            _clickedPosition.value = item.position
            return
        }
        if (item is PostDetailAction.OpenPostEmpathyAction) {
            Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.HomeEmoji)
            _uiEvent.value = BoardViewAction.OpenEmojiEmpathy(item.contentsId)
            return
        }
        if (item is PostDetailAction.OpenProfileAction) {
            firstEvent.value = UserLegacy(item.userId)
            return
        }
        if (item is PostDetailAction.OpenPlaceDetailAction) {
            _uiEvent.value = BoardViewAction.OpenPlaceDetail(item.place)
            return
        }
        if (item is PostDetailAction.OpenBoardPostAction) {
            Analysis.BoardTracker.logWithSubAction(Action.PostHome, SubAction.HomeCMT)
            _uiEvent.value = BoardViewAction.OpenActivity(item.boardPost)
        }
    }

    fun hideListLoading() {
        _isProgressVisible.value = false
    }

    /**
     * Only POST is handled. It opens the write screen when writing is permitted and a board is
     * loaded, and otherwise reports the board as unavailable; other actions are ignored.
     */
    fun handleAction(action: ACTION) {
        when (action) {
            ACTION.POST -> {
                if (isWritePermitted) {
                    if (board != null) {
                        openFragment(FRAGMENT_TYPE.POST)
                    }
                } else {
                    _uiEvent.value = BoardViewAction.OpenBoardUnavailable
                }
            }
            else -> {}
        }
    }

    // 카테고리를 찾지 못하면 true 반환
    fun selectInitialCategory(divs: List<BoardDiv>, categoryId: String): Boolean {
        // Scans every division without stopping at a match, so if the id occurs in several
        // divisions, the last one sets the selection. Example: an id found in the second division
        // selects that single category with no "+n" count and returns false.
        var found = false
        for (div in divs) {
            val categoryList = div.categoryList
            if (categoryList != null) {
                val category = categoryList.firstOrNull { it.categoryId == categoryId }
                if (category != null) {
                    selectedCategories = arrayListOf(category)
                    updateCategoryFlags(if (!selectedCategories.isNullOrEmpty()) selectedCategories else allCategories)
                    selectedCategoryIds = arrayListOf(categoryId)
                    _categoryName.value = category.categoryName
                    _categoryCount.value = ""
                    _divName.value = if (!FuncSet.getIsAfterBoardCreatedClient()) div.divName else ""
                    found = true
                }
            }
        }
        if (!found) {
            _uiEvent.value = BoardViewAction.OpenBoardUnavailable
        }
        return !found
    }

    /**
     * Loads pages of posts for one board by page index, starting at 0. Filter params come from
     * BoardWorkplaceFilter while BoardFilter has no board id and from BoardFilter otherwise,
     * copied into a new map; with useFilter false, none are sent. countLiveData, when given,
     * receives the reported total.
     */
    class BoardItemPagingSource(
        private val useCase: GetBoardPostList,
        private val frgId: String,
        private val divId: String? = null,
        private val writerId: String? = null,
        private val tagId: String? = null,
        private val categoryIds: List<String>? = null,
        private val dateType: String? = null,
        private val keyword: String? = null,
        private val sort: String? = null,
        private val solveStatus: String? = null,
        private val countLiveData: MutableLiveData<String>? = null,
        private val resetOnRefresh: Boolean = false,
        private val isSearch: Boolean = false,
        private val showEmptyItem: Boolean = false,
        private val useFilter: Boolean = true,
    ) : PagingSource<Int, BoardPost>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BoardPost> {
            // A search without a keyword yields an empty page with no keys, so no request is made
            // and paging stops.
            if (isSearch) {
                if (keyword.isNullOrEmpty()) {
                    return LoadResult.Page(emptyList(), null, null)
                }
            }
            val page = params.key ?: 0
            val filterParams = if (useFilter && TextUtils.isEmpty(BoardFilter.getInstance().frgId)) {
                BoardWorkplaceFilter.getInstance().params
            } else if (useFilter) {
                if (!TextUtils.isEmpty(BoardFilter.getInstance().frgId)) BoardFilter.getInstance().params else null
            } else {
                null
            }
            val result = useCase(
                GetBoardPostList.AddPostParams(
                    _frgId = frgId, params = filterParams?.let { HashMap<String, Any?>(it) }, writerId = writerId,
                    isBookmark = tagId, divId = divId, categoryList = categoryIds, searchType = dateType,
                    searchName = keyword, sortType = sort, solveStatus = solveStatus, page = page
                )
            )
            if (result is ApiResult.Success) {
                countLiveData?.let { data ->
                    result.data.total?.let { count -> data.value = count.toString() }
                }
                if (result.data.content.isNotEmpty()) {
                    val posts = ArrayList<BoardPost>()
                    result.data.content.map { posts.add(BoardPostMapper().toBoardPost(it)) }
                    // Example: page 0 with last false gives keys null and 1; page 2 with last true
                    // gives 1 and null. A null last also counts as not last.
                    return LoadResult.Page(
                        posts,
                        if (page > 0) page - 1 else null,
                        if (result.data.last != true) page + 1 else null
                    )
                }
                // 게시글이 없을 때 빈 화면용 아이템
                val posts = if (showEmptyItem) {
                    val post = BoardPost()
                    post.isEmpty = true
                    listOf(post)
                } else {
                    emptyList()
                }
                // Keys are computed as for a non-empty page, so even the placeholder page can be
                // followed by another one when last is not true.
                val prevKey = if (page > 0) page - 1 else null
                val nextKey = if (result.data.last != true) page + 1 else null
                return LoadResult.Page(posts, prevKey, nextKey)
            }
            // Any result that is not a success is treated as ApiResult.Error, and its status code
            // becomes the message of the returned error.
            val code = (result as ApiResult.Error).statusCode
            return LoadResult.Error(Throwable(code))
        }

        /**
         * resetOnRefresh forces a refresh from page 0. Otherwise the key is the page holding the
         * anchor position: prevKey plus 1, or nextKey minus 1 for the first page. Example: an
         * anchor in a page with prevKey 2 refreshes from page 3, and an anchor in page 0 with
         * nextKey 1 refreshes from page 0.
         */
        override fun getRefreshKey(state: PagingState<Int, BoardPost>): Int? {
            if (resetOnRefresh) {
                return 0
            }
            return state.anchorPosition?.let { anchor ->
                val page = state.closestPageToPosition(anchor)
                page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
            }
        }
    }

    /**
     * One-shot commands sent to the view through _uiEvent, each carrying the data needed to open a
     * screen or dialog.
     */
    sealed class BoardViewAction {
        data class OpenActivity(val post: BoardPost) : BoardViewAction()

        object OpenBoardSelect : BoardViewAction()

        data class OpenCategoryDialog(
            val boardId: String,
            val categories: ArrayList<BoardCategory>?,
        ) : BoardViewAction()

        data class OpenEmojiEmpathy(val payload: String) : BoardViewAction()

        data class OpenPlaceDetail(val workplace: Workplace?) : BoardViewAction()

        data class OpenShareLink(val link: String) : BoardViewAction()

        object OpenBoardUnavailable : BoardViewAction()

        object OpenBoardInfoDialog : BoardViewAction()

        data class OpenSortDialog(
            val solveStatus: SolveStatus?,
            val sortType: SortType,
        ) : BoardViewAction()

        data class OpenStatsDialog(
            val resolveType: RESOLVE_TYPE,
            val board: Board,
            val categories: ArrayList<BoardCategory>?,
        ) : BoardViewAction()

        /**
         * processInfo emits it first, before it updates the header LiveData.
         */
        data class SetCurrentBoardInfo(val board: Board) : BoardViewAction()
    }
}
