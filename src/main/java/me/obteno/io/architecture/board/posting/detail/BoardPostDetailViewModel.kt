/*
 * Runs the detail screen of one board post. It loads the post, its board's step labels and its
 * activity feed, turns them into ListItem rows, and carries out the post's actions: notice, step,
 * category, emoji, bookmark, share, revert, post delete and comment delete. Loading is a chain:
 * restoreState reads the id, loadPostDetail fetches the post, bindPostDetail stores it in
 * postDetail, loadSteps fetches steps, buildPostItems adds the header and status rows, and
 * loadActivities appends activity rows and publishes the list. Most methods read postDetail, so
 * they need a successful bindPostDetail first. One-off UI requests go to the view as ViewEvent
 * values on events.
 */
package me.obteno.io.architecture.board.posting.detail

import app.adapter2.ListItem
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.board.PostDetailAction
import app.callbacks.ResultListener
import app.comment.ui.ReplyUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.datetime.DateTimeUtils
import app.injection.UseCaseProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.obteno.domain.usecase.board.ChangeCategory
import me.obteno.domain.usecase.board.DeleteBoardNotice
import me.obteno.domain.usecase.board.DeleteBoardPost
import me.obteno.domain.usecase.board.DeleteBoardPostComment
import me.obteno.domain.usecase.board.DeleteBoardPostStep
import me.obteno.domain.usecase.board.EditBoardPostEmoji
import me.obteno.domain.usecase.board.EditBoardPostStep
import me.obteno.domain.usecase.board.GetBoardPostActivitiesV2
import me.obteno.domain.usecase.board.GetBoardPostDetail
import me.obteno.domain.usecase.board.RevertSolvedPost
import me.obteno.domain.usecase.board.SetBoardNotice
import me.obteno.domain.usecase.common.GetShareLinkBoard
import me.obteno.io.IOApp
import me.obteno.io.architecture.UseCase
import me.obteno.io.architecture.board.BoardCommonUseCases
import me.obteno.io.architecture.board.BoardViewModel
import me.obteno.io.architecture.board.posting.detail.activity.v2.ActivityAction
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextGoogle
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.data.Label
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.board.BoardPostActivity
import me.obteno.io.architecture.data.board.mapper.BoardPostMapper
import me.obteno.io.architecture.data.board.mapper.toBoardPostActivityModel
import me.obteno.io.architecture.data.board.usecase.GetBoardSteps
import me.obteno.io.architecture.data.common.Image
import me.obteno.io.architecture.data.common.Step
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.kotlin.launchSafely
import me.obteno.io.architecture.widget.board.ActivityWidget
import me.obteno.io.architecture.widget.common.ActivitiesHeaderWidget
import me.obteno.io.architecture.widget.common.CommentWidget
import me.obteno.io.architecture.widget.common.DividerWidget
import me.obteno.io.data.G.BOARD
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.util.IOToast
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.resources2.ViewIds
import app.result.ApiResult
import util.Analysis.Board
import util.Analysis.BoardTracker
import me.obteno.io.cps.R

/**
 * Hilt supplies the use cases. ResultListener lets list rows hand their clicks back through
 * onResult.
 */
@HiltViewModel
class BoardPostDetailViewModel @Inject constructor(
        @ApplicationContext context: Context,
        private val getBoardPostDetail: GetBoardPostDetail,
        private val editBoardPostEmoji: EditBoardPostEmoji,
        private val setBoardNotice: SetBoardNotice,
        private val revertSolvedPost: RevertSolvedPost,
        private val deleteBoardNotice: DeleteBoardNotice,
        private val deleteBoardPost: DeleteBoardPost,
        private val editBoardPostStep: EditBoardPostStep,
        private val deleteBoardPostComment: DeleteBoardPostComment,
        private val boardCommonUseCases: BoardCommonUseCases,
        private val deleteBoardPostStep: DeleteBoardPostStep,
        internal val changeCategory: ChangeCategory,
        private val getTranslatedTextBase: GetTranslatedTextGoogle,
        private val getShareLinkBoard: GetShareLinkBoard,
        private val getBoardPostActivitiesV2: GetBoardPostActivitiesV2
) : KotlinBaseViewModel(context), ResultListener {
    /**
     * Built from the context rather than injected. It is run through useCaseHandler with callbacks
     * in loadSteps, unlike the suspend use cases in the constructor.
     */
    private val stepsSource: GetBoardSteps = UseCaseProvider.createGetBoardSteps(context)

    /**
     * Holds the whole screen list, post rows and activity rows alike. After the first load the
     * same ArrayList is changed in place, so the view learns of changes through events rather than
     * through a new value.
     */
    val activityItems = MutableLiveData<ArrayList<ListItem>>()
    val activityItemsLive: LiveData<ArrayList<ListItem>> = activityItems
    /**
     * Shown as text and capped: any count above 999 is shown as "999+".
     */
    val commentCount = MutableLiveData<String>().apply { value = "0" }
    val commentCountLive: LiveData<String> = commentCount

    val textFlow = MutableStateFlow("")

    /**
     * Badge background color, chosen from postDetail.solveStatus in bindPostDetail;
     * solveStatusTextColor below is chosen the same way.
     */
    val solveStatusColor = MutableLiveData<Int>()
    val solveStatusColorLive: LiveData<Int> = solveStatusColor
    val solveStatusTextColor = MutableLiveData<Int>()
    val solveStatusTextColorLive: LiveData<Int> = solveStatusTextColor
    /**
     * Nullable, so a value that was never loaded stays null when setBookmark toggles it.
     */
    val bookmarked = MutableLiveData<Boolean?>()
    val bookmarkedLive: LiveData<Boolean?> = bookmarked

    /**
     * One-shot navigation and dialog requests for the view; each new value replaces the one
     * before.
     */
    val events = MutableLiveData<ViewEvent>()
    val eventsLive: LiveData<ViewEvent> = events

    val refreshing = MutableLiveData<Boolean>()
    val refreshingLive: LiveData<Boolean> = refreshing

    /**
     * Carries navigation requests such as the notice selection screen from openNoticeSelect,
     * separate from events.
     */
    val userProfileEvent = SingleLiveEvent<Any>()
    val userProfileEventLive: LiveData<Any?> = userProfileEvent

    val emojiList = MutableLiveData<Any?>()
    val emojiListLive: LiveData<Any?> = emojiList

    /**
     * Step labels of the post's board; an empty list hides the step area in buildPostItems.
     */
    val stepLabels = MutableLiveData<List<Label>>(ArrayList())
    val stepLabelsLive: LiveData<List<Label>> = stepLabels

    /**
     * Set only by bindPostDetail; reading it before the first successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var postDetail: BoardPost
        private set
    /**
     * frgId and frgName are filled from frgInfo in bindPostDetail, and are empty strings when the
     * post has no board info.
     */
    lateinit var frgId: String
    lateinit var frgName: String
    /**
     * When ACTIVITY, bindPostDetail opens the activity screen once and then clears this, so later
     * refreshes do not reopen it.
     */
    private var pendingAction: BOARD.ACTION? = null
    /**
     * Post id read from the bundle. loadPostDetail and editEmoji use it, while most other requests
     * use postDetail.contentsId.
     */
    var contentsId = ""
        private set
    /**
     * Passed on to the failure dialog when the post cannot be loaded.
     */
    private var fromBoardHome = false

    /**
     * A new ExceptionHandler is built each time this property is read.
     */
    override val exceptionHandler: CoroutineExceptionHandler
        get() = ExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Starts the load chain. The bundle must hold a String under EXTRA_KEY_DATA and a Boolean
     * under EXTRA_KEY_FROM_BOARD_HOME, because the non-null casts throw on a missing value; the
     * action key may be absent. A null bundle leaves the screen unloaded.
     */
    override fun restoreState(bundle: Bundle?) {
        if (bundle != null) {
            contentsId = bundle.getSerializable("EXTRA_KEY_DATA") as String
            pendingAction = bundle.getSerializable("EXTRA_KEY_ACTION") as BOARD.ACTION?
            fromBoardHome = bundle.getSerializable("EXTRA_KEY_FROM_BOARD_HOME") as Boolean
            loadPostDetail()
        }
    }

    /**
     * Does nothing when the post has no board id. On success the link reaches the view as
     * OpenShareLink. On error only a server message, if there is one, is shown through
     * mutableThird.
     */
    fun loadShareLink() {
        postDetail.frgInfo?.frgId?.let { boardId ->
            viewModelScope.launch {
                // The loading state is set inside the coroutine, after the board id check has
                // passed.
                mutableFirst.value = Event(NetworkState.running())
                val result = getShareLinkBoard(
                    GetShareLinkBoard.ShareLinkBoardRequest(boardId, null, postDetail.contentsId, false)
                )
                // 결과 처리 후 실행
                val onFinished = BoardPostDetailViewModelLoadShareLinkClosure1x1x3(this@BoardPostDetailViewModel)
                when (result) {
                    is ApiResult.Success -> {
                        events.value = ViewEvent.OpenShareLink(result.data)
                    }
                    is ApiResult.Error -> {
                        result.errorBody?.errorMessage?.let { errorMsg ->
                            mutableThird.value = Event(errorMsg)
                        }
                    }
                }
                // Runs after both outcomes, once the result has been handled.
                onFinished()
            }
        }
    }

    fun openPostOptions() {
        events.value = ViewEvent.OpenPostOptionDialog(postDetail)
    }

    /**
     * Maps the option dialog's string keys to actions, and an unknown key does nothing. The keys
     * must match the dialog's strings exactly, including "DELTE_POST".
     */
    fun onOptionSelected(type: String) {
        when (type) {
            "CHANGE_CATEGORY" -> {
                // 카테고리 변경 로그
                BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.ChangeCategory)
                events.value = ViewEvent.OpenChangeCategoryDialogFragment(postDetail)
            }
            "SHOW_RECIPIENT" -> {
                // 수신자 목록 확인 로그
                BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.ViewRecipients)
                events.value = ViewEvent.OpenShareDialogFragment(postDetail)
            }
            "ENROLL_NOTICE" -> {
                // 공지 등록 로그
                BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.AddNotice)
                postDetail.frgInfo?.frgId?.let { frgId ->
                    viewModelScope.launch {
                        mutableFirst.value = Event(NetworkState.running())
                        // The limit is 10 notices per board. With 10 or more already set the view
                        // gets NoticeLimitExceeded; with 9, enrollNotice runs. enrollNotice starts
                        // its own coroutine with its own loading states, so the success state on
                        // the next line can come before that request ends.
                        if (boardCommonUseCases.getNoticeCount(frgId) >= 10) {
                            events.value = ViewEvent.NoticeLimitExceeded
                        } else {
                            enrollNotice()
                        }
                        mutableFirst.value = Event(NetworkState.success())
                    }
                }
            }
            "WITHDRAW_NOTICE" -> {
                // 공지 해제 로그
                BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.DeleteNotice)
                // On success refreshPost reloads the post and the reload chain ends the loading
                // state; on error the loading state is ended here.
                mutableFirst.value = Event(NetworkState.running())
                viewModelScope.launch {
                    // A post with no board info sends an empty board id.
                    val result = deleteBoardNotice(
                        DeleteBoardNotice.RequestValues(
                            postDetail.frgInfo?.frgId ?: ""
                            , postDetail.contentsId
                        )
                    )
                    when (result) {
                        is ApiResult.Success -> {
                            IOToast.makeFromResource(wrappedContext, R.string.board_enroll_notice_canceled).show()
                            refreshPost()
                        }
                        is ApiResult.Error -> {
                            mutableFirst.value = Event(NetworkState.success())
                        }
                    }
                }
            }
            "SHOW_HISTORY" -> {
                // Shows the history of the whole post.
                events.value = ViewEvent.OpenHistoryDialogFragment(postDetail)
            }
            "EDIT_CONTENTS" -> {
                // 내용편집 로그
                BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.ChangeContent)
                events.value = ViewEvent.EditContents(postDetail)
            }
            "DELTE_POST" -> {
                // Only asks for confirmation; deletePost sends the request.
                events.value = ViewEvent.DeletePostConfirm
            }
            "REVERT_TO_PENDING" -> {
                // Only asks for confirmation; revertPostToPending sends the request.
                events.value = ViewEvent.RevertToPending
            }
        }
    }

    fun openEmojiDialog() {
        BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.DetailEmoji)
        // The emoji dialog is keyed by the post id alone.
        events.value = ViewEvent.OpenEmojiEmpathyDialogFragment(postDetail.contentsId)
    }

    /**
     * Sends the post to the notice selection screen through userProfileEvent, not events.
     */
    fun openNoticeSelect() {
        userProfileEvent.value =
            BoardViewModel.NavigationEvent(
                BOARD.FRAGMENT_TYPE.NOTICE_SELECT
                , true
                , postDetail)
    }

    /**
     * Turns at most 10 activities into rows, in list order. count goes up only when a row is
     * actually added, so a COMMENT with no comment data or a HISTORY with no history data is
     * skipped without using a slot, and other active types add nothing. Example: 15 comments give
     * 10 CommentItem rows. A null list gives an empty list.
     */
    private fun createActivityWidgets(list: List<BoardPostActivity>?): ArrayList<ListItem> {
        return ArrayList<ListItem>().also { widgetItems ->
            // 최대 10개의 활동만 위젯으로 만든다
            var count = 0
            list?.map { activity ->
                if (count < 10) {
                    when (activity.activeType) {
                        BOARD.ActiveType.COMMENT -> {
                            // Every callback routes back into this view model. Profile taps go to
                            // firstEvent, replies and edits go to showActivity, deletes go to the
                            // confirm dialog and image taps go to the image dialog.
                            activity.comment?.let { comment ->
                                CommentWidget().apply {
                                    //작성자 정보
                                    user = comment.userInfo
                                    //코멘트 내용
                                    this.comment = comment.comment
                                    //코멘트 ID
                                    this.commentId = comment.commentId
                                    //배경색
                                    backgroundColor = R.color.item_background
                                    //작성 일자
                                    date = comment.regDt
                                    //유저 정보 클릭 이벤트
                                    onClickProfile = { firstEvent.value = UserLegacy(it as String) }
                                    //부모 댓글 클릭시 부모 댓글 아이템으로 이동하는 이벤트
                                    onParentCommentClick = { comment.parentCommentInfo?.let { parent -> onParentCommentClicked(parent) } }
                                    //대댓글 등록
                                    onReplyClick = { it?.let { reply -> onReplyAdded(reply) } }
                                    //댓글 수정
                                    onModifyClick = { it?.let { text -> onCommentModified(text) } }
                                    //코멘트 삭제
                                    onDeleteClick = { it?.let { id -> openCommentDelete(id) } }
                                    //코멘트 수정 여부
                                    isModify = comment.modDt != null
                                    //코멘트에 첨부된 동영상
                                    attachVideo = comment.attachVideo
                                    //코멘트에 첨부된 문서 list
                                    attachDocs = comment.attachDocs
                                    //첨부된 이미지 List
                                    attachImages = comment.attachImages
                                    //부모 댓글 정보
                                    parentCommentInfo = comment.parentCommentInfo
                                    // 첨부 이미지 클릭 시 이미지 다이얼로그 열기
                                    onClickAttachImage = { it?.let { path -> openAttachedImage(path) } }
                                    // The row gets the translation use case;
                                    // translatedAtTagComment wraps the widget's own atTagComment
                                    // value.
                                    usecase = getTranslatedTextBase
                                    padding = arrayOf(20, 10, 20, 10)
                                    background = R.drawable.item_background
                                    translatedAtTagComment = TranslatedContent(atTagComment)
                                    // The row is added and counted inside the let, so count always
                                    // equals the rows added.
                                    widgetItems.add(ListItem.CommentItem(this))
                                    count++
                                }
                            }
                        }

                        // The history date is reformatted from ISO date-time to the dotted
                        // weekday-and-minute form.
                        BOARD.ActiveType.HISTORY -> {
                            activity.history?.let { history ->
                                ActivityWidget().apply {
                                    step = history.step
                                    solveInfo = history.solveInfo
                                    // The drawable is resolved from wrappedContext when the row is
                                    // built.
                                    activityBackground = ContextCompat.getDrawable(wrappedContext, R.drawable.shadow_checked)
                                    boardHistoryType = history.historyType
                                    activityId = history.historyId
                                    backgroundColor = R.color.item_background
                                    user = history.userInfo
                                    date = DateTimeUtils.convertDateString(history.regDt
                                            , DateTimeUtils.ISO_DATE_TIME
                                            , DateTimeUtils.DOT_DATE_WEEKDAY_MINUTE)
                                    // Only a User opens a profile; any other value is dropped by
                                    // the safe cast.
                                    openProfile = { (it as? User)?.let { user -> onProfileClicked(user) } }
                                    moveToHistory = { it?.let { item -> onHistoryClicked(item) } }
                                    padding = arrayOf(20, 10, 20, 10)
                                    background = R.drawable.item_background
                                    widgetItems.add(ListItem.ActivitiesItem(this))
                                    count++
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the top of the list: the header, then the status rows chosen by post.solveStatus. It
     * then hands the list to loadActivities, which appends the activity rows and publishes it.
     * loadSteps calls this after setting stepLabels, so the step area shows only when at least one
     * label exists.
     */
    fun buildPostItems(post: BoardPost) {
        //1. 제목, 콘텐츠, 카테고리, 진행상태 아이템
        //1-1. 콘텐츠 단계 정보

        postDetail.isStepVisible = !stepLabels.value.isNullOrEmpty()

        val items = ArrayList<ListItem>().also { list ->
            list.add(ListItem.HeaderItem(postDetail))
            // COMPLETE shows both the completion row and the pending row, each after a 40 margin.
            // NONE has no margin above its row.
            when (post.solveStatus) {
                BOARD.SolveStatus.NONE -> {
                    list.add(ListItem.IssueNoneItem(post, getTranslatedTextBase))
                }
                BOARD.SolveStatus.WAIT -> {
                    list.add(ListItem.MarginItem(40))
                    list.add(ListItem.IssueWaitItem(post, getTranslatedTextBase))
                }
                BOARD.SolveStatus.COMPLETE -> {
                    list.add(ListItem.MarginItem(40))
                    list.add(ListItem.IssueCompleteItem(post, getTranslatedTextBase))
                    list.add(ListItem.MarginItem(40))
                    list.add(ListItem.IssueWaitItem(post, getTranslatedTextBase))
                }
            }
        }

        //2. 댓글 아이템 생성

        loadActivities(items)
    }

    /**
     * Fetches the first activity page. This use case returns the page directly, not an ApiResult,
     * so there are no success and error branches here.
     */
    fun loadActivities(listItem: ArrayList<ListItem>) {
        launchSafely {
            val result = getBoardPostActivitiesV2(
                GetBoardPostActivitiesV2.RequestValues(postDetail.contentsId)
            ).let {
                // Pairs the mapped activities with isLast. Example: (activities, false) when more
                // pages exist, which adds a MoreItem row.
                it.contents.map { it.toBoardPostActivityModel() } to it.isLast
            }
            buildActivityItems(result.first, listItem, result.second)
        }
    }

    /**
     * Appends a 40 margin, a 4-high divider, the activities header, up to 10 activity rows and,
     * when isLast is false, a more row. It then publishes the list and ends the loading state
     * begun by loadPostDetail.
     */
    private fun buildActivityItems(list: List<BoardPostActivity>?, listItem: ArrayList<ListItem>, isLast: Boolean) {
        listItem.let { items ->
            items.add(ListItem.MarginItem(40))
            items.add(
                ListItem.DividerItem(
                    DividerWidget().apply {
                        backgroundColor = R.color.divider_gray
                        height = 4
                        color = R.color.divider_gray
                    }))

            items.add(
                ListItem.ActivitiesHeaderItem(
                    ActivitiesHeaderWidget().apply {
                        backgroundColor = R.color.item_background
                        padding = arrayOf(20, 28, 20, 6)
                        // Shows the "more" text only when over 10 activities came back, matching
                        // the 10-row cap. Example: 11 activities give 10 rows plus the text;
                        // exactly 10 give no text.
                        isMoreActivitiesTextVisible = (list?.size ?: 0) > 10
                        onClickMoreButton = {
                            onActivityTabSelected()
                        }
                    }))

            items.addAll(createActivityWidgets(list))

            if(isLast.not()){
                items.add(
                    ListItem.MoreItem {
                        // Opens the activity screen with no extra action.
                        onMoreTabSelected()
                    }
                )
            }

            // On the first load activityItems is null and the new list is assigned. On later loads
            // the existing list is cleared and refilled in place, and ActivitiesRefreshed tells
            // the view, because the LiveData value itself does not change.
            activityItems.value.let {activityItemSrc ->
                // 2-2. 목록 생성
                activityItemSrc?.let { itemSrc ->
                    itemSrc.clear()
                    itemSrc.addAll(items)
                    events.value = ViewEvent.ActivitiesRefreshed
                } ?: let {
                    // 2-3. 목록이 처음 생성되는 경우에는 직접 할당.
                    activityItems.value = items
                }
                mutableFirst.value = Event(NetworkState.success())
            }
        }
    }

    /**
     * Marks pull-to-refresh and reruns the full chain, which rebuilds every row, post rows
     * included.
     */
    fun refreshPost() {
        refreshing.value = true
        loadPostDetail()
    }

    /**
     * Uses contentsId rather than postDetail, so it works before the first bind. On error the view
     * gets the failure dialog with fromBoardHome and loading ends. On success loading stays
     * running until buildActivityItems ends it.
     */
    fun loadPostDetail() {
        mutableFirst.value = Event(NetworkState.running())
        viewModelScope.launch {
            //1. 게시글 detail 가져오기
            val result = getBoardPostDetail(
                    GetBoardPostDetail.RequestValues(contentsId)
            )
            when(result){
                is ApiResult.Success -> {
                    // Maps the response to a BoardPost and continues the chain.
                    bindPostDetail(BoardPostMapper().toBoardPost(result.data))
                }
                is ApiResult.Error -> {
                    events.value = ViewEvent.OpenPostingShowFailDialog(fromBoardHome)
                    mutableFirst.value = Event(NetworkState.success())
                }
            }
        }
    }

    /**
     * Must run before any method that reads postDetail. It fills the header LiveData and then
     * continues the chain through loadSteps.
     */
    fun bindPostDetail(post: BoardPost) {
        postDetail = post
        //2. 게시판 정보
        frgId = post.frgInfo?.frgId ?: ""
        frgName = post.frgInfo?.frgName ?: ""

        //3. 상태에 따른 색상 값 변경
        solveStatusColor.value = when (postDetail.solveStatus) {
            BOARD.SolveStatus.WAIT -> ContextCompat.getColor(wrappedContext, R.color.status_wait)
            BOARD.SolveStatus.COMPLETE -> ContextCompat.getColor(wrappedContext, R.color.status_complete)
            else -> ContextCompat.getColor(wrappedContext, R.color.divider_gray)
        }

        // The text color uses the localized app context: NONE gets status_none_text and every
        // other status gets item_background.
        solveStatusTextColor.value = when (postDetail.solveStatus) {
            BOARD.SolveStatus.NONE -> ContextCompat.getColor(IOApp.getLocalizedContext(), R.color.status_none_text)
            else -> ContextCompat.getColor(IOApp.getLocalizedContext(), R.color.item_background)
        }

        //4. 북마크
        bookmarked.value = postDetail.isBookmark

        //4-1. 이모지 목록
        emojiList.value = post.emojiList

        //5. 댓글 갯수
        val commentCount = post.commentCnt ?: 0
        // The local commentCount shadows the field, so this.commentCount is needed to reach the
        // LiveData. Examples: 1200 gives "999+", 42 gives "42", and a null commentCnt gives "0".
        commentCount.let {
            this.commentCount.value = if (it > 999) "999+" else it.toString()
        }

        if (this.pendingAction == BOARD.ACTION.ACTIVITY) {
            events.value = ViewEvent.ShowActivity(boardPost = postDetail)
            // Cleared after first use so a later refreshPost does not open the activity screen
            // again.
            pendingAction = null
        }

        //6. step list
        loadSteps(post)
    }

    /**
     * Fetches the board's steps and goes on to buildPostItems in both outcomes. On error the
     * labels are reset to empty, which hides the step area. When the post has no board id, no
     * request is made and buildPostItems is not reached from here.
     */
    fun loadSteps(post: BoardPost) {
        postDetail.frgInfo?.frgId?.let { frgId ->
            useCaseHandler.execute(stepsSource, GetBoardSteps.RequestValues(frgId),
                object : UseCase.UseCaseCallback<GetBoardSteps.ResponseValues> {
                    override fun onSuccess(response: GetBoardSteps.ResponseValues?) {
                        // A null response keeps the previous labels.
                        response?.let { values ->
                            stepLabels.value = values.steps.map { step -> createStepLabel(step) }
                        }
                        buildPostItems(post)
                    }

                    override fun onError(message: String?) {
                        stepLabels.value = ArrayList()
                        buildPostItems(post)
                    }
                })
        }
    }

    /**
     * Sends the first SELECTED label as the post's step, or clears the step when no label is
     * selected. Example: labels [a INIT, b SELECTED, c SELECTED] send only b. Success reloads the
     * whole post; error shows a message and ends loading.
     */
    fun setStep(steps: List<Label>) {
        // 1-2. 콘텐츠 단계 API Call
        steps.firstOrNull { label: Label -> label.state == Label.LabelState.SELECTED }?.let { selectedStep ->
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.running())
                val result = editBoardPostStep(EditBoardPostStep.RequestValues(postDetail.contentsId, selectedStep.labelId))

                when(result) {
                    is ApiResult.Success -> {
                        refreshPost()
                    }
                    is ApiResult.Error -> {
                        // An "EXCEPTION" status adds the server message under the generic error
                        // text. Any other error shows the loading-failed text.
                        if(result.statusCode == "EXCEPTION") {
                            mutableThird.value = Event(
                                    wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage
                            )
                        } else {
                            mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                        }
                        mutableFirst.value = Event(NetworkState.success())
                    }
                }
            }
        } ?: run {
            // 1-2. 선택된 단계가 없으면 전체해제.
            viewModelScope.launch {
                mutableFirst.value = Event(NetworkState.running())
                // No step selected means the post's step is removed.
                val result = deleteBoardPostStep(DeleteBoardPostStep.DeleteRequest(postDetail.contentsId))
                when(result) {
                    is ApiResult.Success -> {
                        refreshPost()
                    }
                    is ApiResult.Error -> {
                        if(result.statusCode == "EXCEPTION") {
                            mutableThird.value = Event(
                                    wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage
                            )
                        } else {
                            mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                        }
                        mutableFirst.value = Event(NetworkState.success())
                    }
                }
            }
        }
    }


    /**
     * Looks for the first CommentItem whose commentId matches the parent's. indexOfFirst gives -1
     * when the parent is not among the rows, for example when it is past the first 10 activities;
     * takeIf drops that, so no scroll event is sent.
     */
    fun onParentCommentClicked(parentComment: ReplyUiState) {
        //1. 부모 댓글 아이템 위치 가져오기
        activityItemsLive.value?.indexOfFirst {
            when (it) {
                is ListItem.CommentItem -> {
                    it.item.commentId == parentComment.commentId
                }
                else -> false
            }
        }?.takeIf { it >= 0 }?.let { index ->
            events.value = ViewEvent.ScrollToParentComment(index)
        }
    }

    /**
     * Opens the activity screen with an action for that screen to perform.
     */
    fun showActivity(action: ActivityAction) {
        events.value = ViewEvent.ShowActivity(boardPost = postDetail, activityAction = action)
    }

    //활동 관련 이벤트
    fun onActivityTabSelected() {
        BoardTracker.logWithSubAction(Board.Action.Activity, Board.SubAction.TabTitleActive)
        events.value = ViewEvent.ShowActivity(boardPost = postDetail)
    }

    fun onMoreTabSelected() {
        BoardTracker.logWithSubAction(Board.Action.Activity, Board.SubAction.TabMoreActive)
        events.value = ViewEvent.ShowActivity(boardPost = postDetail)
    }

    /**
     * Sends the same event as onMoreTabSelected. This handler is used by the MoreItem that
     * applyActivityList adds, while the first build's MoreItem uses onMoreTabSelected.
     */
    fun onMoreActivitiesClicked() {
        BoardTracker.logWithSubAction(Board.Action.Activity, Board.SubAction.TabMoreActive)
        events.value = ViewEvent.ShowActivity(boardPost = postDetail)
    }

    fun onCommentDetailClicked() {
        BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.DetailCMT)
        showActivity(ActivityAction.NoAction)
    }

    fun onAddCommentClicked() {
        BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.AddCMT)
        // ShowKeyBoard asks the activity screen to open the keyboard for a new comment.
        showActivity(ActivityAction.ShowKeyBoard)
    }

    fun onReplyAdded(reply: String) {
        BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.AddReply)
        // The reply text goes along inside Reply.
        showActivity(ActivityAction.Reply(reply))
    }

    fun onCommentModified(commentText: String) {
        showActivity(ActivityAction.ModifyComment(commentText))
    }

    /**
     * Only opens the confirmation dialog; deleteComment sends the request.
     */
    fun openCommentDelete(commentId: String) {
        events.value = ViewEvent.OpenCommentDeleteDialog(commentId)
    }

    fun openAttachedImage(imgPath: String) {
        events.value = ViewEvent.OpenAttachedImagesDialogFragment(imgPath)
    }

    /**
     * Opens the profile by user id through firstEvent, the same path comment rows use.
     */
    fun onProfileClicked(user: User) {
        firstEvent.value = UserLegacy(user.userId)
    }

    fun onHistoryClicked(item: Any) {
        events.value = ViewEvent.OpenHistoryDialogFragment(postDetail)
    }

    /**
     * Marks a label SELECTED when its stepId equals the post's current step. Example: post step s2
     * and board steps s1, s2, s3 give INIT, SELECTED, INIT. No stepInfo gives all INIT.
     */
    private fun createStepLabel(step: Step): Label {
        val labelState = postDetail.stepInfo?.let { stepInfo ->
            if (step.stepId == stepInfo.stepId)
                Label.LabelState.SELECTED
            else
                Label.LabelState.INIT
        } ?: run {
            Label.LabelState.INIT
        }
        return Label(step.stepId, step.stepName, step.stepColor).apply {
            this.state = labelState
        }
    }

    /**
     * On success only the activity rows are refreshed, not the whole post. A "204" status arriving
     * as an Error is handled like a success.
     */
    fun deleteComment(commentId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.running())
            val result = deleteBoardPostComment(
                DeleteBoardPostComment.RequestValues(
                    postDetail.contentsId
                    , commentId
                )
            )
            when(result) {
                is ApiResult.Success -> {
                    IOToast.makeFromText(
                        wrappedContext
                        , wrappedContext.getString(R.string.delete_comment)
                    ).show()

                    // refreshActivities ends the loading state through applyActivityList.
                    refreshActivities()
                }
                is ApiResult.Error -> {
                    when{
                        result.statusCode == "EXCEPTION" -> {
                            mutableThird.value = Event(
                                wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage
                            )
                        }
                        result.statusCode == "204" -> {
                            IOToast.makeFromText(
                                wrappedContext
                                , wrappedContext.getString(R.string.delete_comment)
                            ).show()

                            refreshActivities()
                        }
                        else -> {
                            mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                        }
                    }
                    mutableFirst.value = Event(NetworkState.success())
                }
            }
        }
    }

    /**
     * The running state is posted with postValue, so it is delivered on the main thread later;
     * success is set directly once the request returns. A success changes nothing else here.
     */
    fun editEmoji(emoji: String) {
        mutableFirst.postValue(Event(NetworkState.running()))
        viewModelScope.launch {
            val result = editBoardPostEmoji(
                    EditBoardPostEmoji.RequestValues(contentsId, emoji)
            )
            when (result) {
                is ApiResult.Error -> {
                    if(result.statusCode == "EXCEPTION") {
                        mutableThird.value = Event(
                                wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage
                        )
                    } else {
                        mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                    }
                }
                is ApiResult.Success -> {}
            }
            mutableFirst.value = Event(NetworkState.success())
        }
    }

    /**
     * removeContentsIds is passed through to the request and is null when called from
     * onOptionSelected. isNoticeReplaced only picks the toast text.
     */
    fun enrollNotice(removeContentsIds: List<String>? = null, isNoticeReplaced: Boolean = false) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.running())

            val result = setBoardNotice(
                    SetBoardNotice.RequestValues(
                            postDetail.frgInfo?.frgId ?: ""
                            , postDetail.contentsId
                            , removeContentsIds
                    )
            )

            when (result) {
                is ApiResult.Success -> {
                    IOToast.makeFromText(wrappedContext
                        , wrappedContext.getString(if(isNoticeReplaced) R.string.board_enroll_notice_replaced_done else R.string.board_enroll_notice_done)).show()
                    // The reloaded post carries the new notice state, and the reload chain ends
                    // loading.
                    refreshPost()
                }
                is ApiResult.Error -> {
                    when {
                        result.statusCode == "EXCEPTION" -> {
                            mutableThird.value = Event(wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage)
                        }
                        else -> mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                    }
                    mutableFirst.value = Event(NetworkState.success())
                }
            }
        }
    }

    /**
     * Fetches the first activity page again and swaps only the activity rows in the current list.
     */
    fun refreshActivities() {
        launchSafely {
            val result = getBoardPostActivitiesV2(
                GetBoardPostActivitiesV2.RequestValues(postDetail.contentsId)
            ).let {
                it.contents.map { it.toBoardPostActivityModel() } to it.isLast
            }

            applyActivityList(result.first, result.second)
        }
    }

    /**
     * Removes every CommentItem, ActivitiesItem and MoreItem and keeps all other rows, then
     * appends the new activity rows at the end. This relies on activity rows being the tail of the
     * list, as buildActivityItems builds it. With a null list or no list yet, nothing changes, but
     * loading still ends.
     */
    private fun applyActivityList(list: List<BoardPostActivity>?, isLast: Boolean) {
        list?.let { activities ->
            activityItemsLive.value?.let { items ->
                val listToRemove = ArrayList<ListItem>()
                for(item in items) {
                    when(item){
                        is ListItem.CommentItem,
                        is ListItem.ActivitiesItem,
                        is ListItem.MoreItem -> listToRemove.add(item)
                        else -> {}
                    }
                }

                // Counts COMMENT entries in this response only. Example: 3 comments and 2
                // histories give "3". This is separate from commentCnt, which bindPostDetail uses.
                var n = 0
                for (element in activities) {
                    if (element.activeType === BOARD.ActiveType.COMMENT) {
                        n++
                    }
                }
                commentCount.value = if(n==0) "0" else if(n>999) "999+"else n.toString()

                items.removeAll(listToRemove.toSet())
                items.addAll(createActivityWidgets(activities.toList()))

                if(isLast.not()) {
                    // The new more row calls onMoreActivitiesClicked.
                    items.add(ListItem.MoreItem{ onMoreActivitiesClicked() })
                }

                // The header's index tells the view where to start redrawing; it is -1 when no
                // ActivitiesHeaderItem is in the list.
                events.value = ViewEvent.NotifyDataRangeChanged(items.indexOfLast { it is ListItem.ActivitiesHeaderItem })
            }
        }
        mutableFirst.value = Event(NetworkState.success())
    }

    /**
     * The request runs on Dispatchers.IO through the block given to withContext, which receives
     * this view model, contentsId and categoryId. Loading ends before the result is handled. The
     * not-permitted error code is checked before the EXCEPTION status, so it wins when both match.
     */
    fun changeCategory(contentsId: String, categoryId: String) {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.running())

            val result = withContext(Dispatchers.IO,
                    BoardPostDetailViewModelChangeCategoryResultClosure1x1(this@BoardPostDetailViewModel, contentsId, categoryId))
            mutableFirst.value = Event(NetworkState.success())
            when(result) {
                is ApiResult.Success -> {
                    events.value = ViewEvent.CategoryChanged
                }
                is ApiResult.Error -> {
                    when {
                        "FR_CATEGORY_NOT_PERMIT_WRITE_TO_CONTENTS_WRITER" == result.errorBody?.errorCode -> {
                            events.value = ViewEvent.CategoryNotPermitted
                        }
                        result.statusCode == "EXCEPTION" -> {
                            mutableThird.value = Event(
                                wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage
                            )
                        }
                        else -> mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                    }
                    mutableFirst.value = Event(NetworkState.success())
                }
            }
        }
    }

    /**
     * Flips the shown state before the request is sent; for example true becomes false at once.
     * The request's outcome does not change bookmarked afterwards.
     */
    fun setBookmark() {
        bookmarked.value = bookmarked.value?.let { !it }
        mutableFirst.value = Event(NetworkState.running())
        viewModelScope.launch {
            boardCommonUseCases.editBookmark(postDetail.contentsId)
            mutableFirst.value = Event(NetworkState.success())
        }
    }

    //이슈 상태 변경 >> 대기
    fun revertPostToPending() {
        viewModelScope.launch {
            mutableFirst.value = Event(NetworkState.running())

            // On success the post is fully reloaded so the status rows and colors show pending.
            when(val result = revertSolvedPost(
                        RevertSolvedPost.RevertSolvedPostRequestValues(postDetail.contentsId)
                    )) {
                is ApiResult.Success -> {
                    IOToast.makeFromText(
                        wrappedContext
                        , wrappedContext.getString(R.string.board_issue_revert_to_pending_done)).show()

                    refreshPost()
                }
                is ApiResult.Error -> {
                    when {
                        result.statusCode == "EXCEPTION" -> {
                            mutableThird.value = Event(
                                wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage
                            )
                        }
                        else -> mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                    }

                    mutableFirst.value = Event(NetworkState.success())
                }
            }
        }
    }

    /**
     * Loading ends before the result is handled. Both a Success and a "204" inside Error show the
     * done toast and send PostDeleted.
     */
    fun deletePost() {
        mutableFirst.value = Event(NetworkState.running())
        viewModelScope.launch {
            val result = deleteBoardPost(
                    DeleteBoardPost.RequestValues(postDetail.contentsId)
            )
            mutableFirst.value = Event(NetworkState.success())

            when(result){
                is ApiResult.Success -> {
                    IOToast.makeFromText(
                        wrappedContext
                        , wrappedContext.getString(R.string.board_post_delete_done)).show()

                    events.value = ViewEvent.PostDeleted
                }
                is ApiResult.Error ->{
                    when{
                        result.statusCode == "EXCEPTION" -> {
                            mutableThird.value = Event(
                                    wrappedContext.getString(R.string.exception_error_message)+"\n"+result.errorBody?.errorMessage
                            )
                        }
                        result.statusCode == "204" -> {
                            IOToast.makeFromText(
                                wrappedContext
                                , wrappedContext.getString(R.string.board_post_delete_done)).show()

                            events.value = ViewEvent.PostDeleted
                        }
                        else -> {
                            mutableThird.value = Event(wrappedContext.getString(R.string.board_issue_loading_failed))
                        }
                    }



                    mutableFirst.value = Event(NetworkState.success())
                }
            }
        }
    }

    /**
     * Turns clicks from list rows into view events. A BoardPost means a solve request, profile and
     * step items are passed on, and any other type is ignored.
     */
    override fun onResult(item: Any) {

        when (item) {
            is BoardPost -> {
                BoardTracker.logWithSubAction(Board.Action.Resolve, Board.SubAction.ResolvePost)
                events.value = ViewEvent.OpenIssueSolveDialogFragment(item)
            }
            is ViewEvent.OpenProfileDialog -> {
                // The profile dialog item's UserLegacy goes straight to firstEvent.
                firstEvent.value = item.userData
            }
            is ViewEvent.OpenStepDialog -> {
                BoardTracker.logWithSubAction(Board.Action.PostDetail, Board.SubAction.AddStatusD)
                events.value = ViewEvent.OpenStepDialog(item.stepId)
            }
            is ViewEvent.OpenIssueAttachedImageDialogFragment -> {
                events.value = ViewEvent.OpenIssueAttachedImageDialogFragment(item.imgPathList, item.selectedImage)
            }
            is PostDetailAction.OpenProfileAction -> {
                firstEvent.value = UserLegacy(item.userId)
            }
            is PostDetailAction.OpenPlaceDetailAction -> {
                events.value = ViewEvent.OpenPlaceDetailDialogFragment(item.place)
            }
        }
    }

    /**
     * Requests from this view model to the view. Data classes carry what a dialog or screen needs,
     * and objects are plain signals.
     */
    sealed class ViewEvent {
        data class ShowActivity(val boardPost: BoardPost, val activityAction: ActivityAction = ActivityAction.NoAction) : ViewEvent()
        data class ScrollToParentComment(val index: Int) : ViewEvent()
        data class OpenEmojiEmpathyDialogFragment(val contentsId: String) : ViewEvent()
        data class OpenShareDialogFragment(val postInfo: BoardPost) : ViewEvent()
        data class OpenPostingShowFailDialog(val fromBoardHome: Boolean) : ViewEvent()
        data class OpenHistoryDialogFragment(val postInfo: BoardPost) : ViewEvent()
        data class OpenProfileDialog(val userData: UserLegacy) : ViewEvent()
        data class OpenChangeCategoryDialogFragment(val postInfo: BoardPost) : ViewEvent()
        object CategoryNotPermitted : ViewEvent()
        object CategoryChanged : ViewEvent()
        data class OpenPostOptionDialog(val postInfo: BoardPost) : ViewEvent()
        data class EditContents(val postInfo: BoardPost) : ViewEvent()
        data class OpenCommentDeleteDialog(val commentId: String) : ViewEvent()
        data class OpenAttachedImagesDialogFragment(val imgPath: String) : ViewEvent()
        object ActivitiesRefreshed : ViewEvent()
        data class NotifyDataRangeChanged(val start: Int) : ViewEvent()
        object PostDeleted : ViewEvent()
        data class OpenShareLink(val link: String) : ViewEvent()
        object NoticeLimitExceeded : ViewEvent()
        object RevertToPending : ViewEvent()
        object DeletePostConfirm : ViewEvent()
        data class OpenIssueAttachedImageDialogFragment(val imgPathList: List<String>?, val selectedImage: Image) : ViewEvent()
        data class OpenIssueSolveDialogFragment(val postInfo: BoardPost) : ViewEvent()
        data class OpenStepDialog(val stepId: String?) : ViewEvent()
        data class OpenPlaceDetailDialogFragment(val place: Workplace?) : ViewEvent()
    }

    /**
     * Returns an empty string when the post has no contents info; postDetail must already be set.
     */
    fun getPostTitle(): String{
        return postDetail.contentsInfo?.title ?: ""
    }
}
