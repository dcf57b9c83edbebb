package me.obteno.io.architecture.board.posting.detail.activity.v2

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import localization.R
import unnamed.ShopLogger
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.core.common.legacy_config.Comment.Depth
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.app.AppConfig
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.DeleteFile
import me.obteno.domain.usecase.UploadFile
import me.obteno.domain.usecase.UploadVideo
import me.obteno.domain.usecase.board.GetBoardPostHistories
import me.obteno.domain.usecase.cache.GetFileFromUri
import me.obteno.domain.usecase.comment.AddComment
import me.obteno.domain.usecase.comment.DeleteComment
import me.obteno.domain.usecase.comment.GetComments
import me.obteno.domain.usecase.comment.ModifyComment
import me.obteno.domain.usecase.translate.TranslateLanguage
import me.obteno.domain.usecase.user.GetUsers
import app.comment.ui.AttachItem
import app.comment.ui.toAddComment
import app.comment.ui.CommentInputMode
import app.comment.ui.TimelineItem
import app.comment.ui.ActivityScreenUiState
import app.comment.ui.CommentUiState
import app.comment.ui.HistoryUiState
import app.comment.ui.MentionUserUiState
import app.comment.ui.UploadState
import app.graphics.palette.ColorPalette
import app.comment.ui.toCommentUiState
import app.comment.ui.toHistoryUiState
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.paging.UsersPagingSource
import app.result.ApiResult
import theme.AppColors
import transcode.TranscodeGateway
import java.io.File
import javax.inject.Inject
import kotlin.math.abs
import me.obteno.core.common.legacy_config.Comment.AttachType
import util2.fmt

@HiltViewModel
class BoardPostActivityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getComments: GetComments,
    private val getHistories: GetBoardPostHistories,
    private val addComment: AddComment,
    private val modifyComment: ModifyComment,
    private val deleteComment: DeleteComment,
    internal val translateLanguage: TranslateLanguage,
    private val getUsers: GetUsers,
    private val getFileFromUri: GetFileFromUri,
    private val uploadFile: UploadFile,
    private val uploadVideo: UploadVideo,
    private val deleteFile: DeleteFile,
    private val transcodeVideo: TranscodeGateway
) : BaseViewModel() {

    // 1. 변수 선언
    private var editingComment: CommentUiState? = null
    /**
     * Running upload jobs keyed by attachment id, so a retry can find or replace the job for that
     * item.
     */
    private val uploadJobs = HashMap<String, Job>()

    // 비즈니스 로직 변수
    private var isReplyMode: Boolean = false
    private var replyCommentId: String? = null
    /**
     * Kept with the cursor and length snapshots to compare the text field before and after each
     * edit.
     */
    private var mentionCountSnapshot: Int = 0
    private var previousCursorPosition: Int = 0
    private var previousTextLength: Int = 0
    private var activityItems: ArrayList<HistoryUiState>? = null
    private var isLastCommentPage: Boolean = false
    /**
     * Index of the last requested comment page; -1 means none loaded yet.
     */
    private var commentPage: Int = -1

    var isSubmitting: Boolean = false
        private set

    private var editingCommentId: String? = null

    private val isEnglishLocale: Boolean

    /**
     * The whole screen state, including the input field, is held in one flow and changed only
     * through update.
     */
    private val _uiState = MutableStateFlow(ActivityScreenUiState.createInitialState())
    val uiState: StateFlow<ActivityScreenUiState> = _uiState.asStateFlow()

    private val _commentList = MutableStateFlow<List<TimelineItem>>(emptyList())
    val commentList: StateFlow<List<TimelineItem>> = _commentList.asStateFlow()

    internal val _userSearchState = MutableStateFlow<PagingData<MentionUserUiState>>(PagingData.empty())
    val userSearchState: StateFlow<PagingData<MentionUserUiState>> = _userSearchState.asStateFlow()
    private var searchJob: Job? = null

    private val _commentCount = MutableStateFlow(0)
    val commentCountState: StateFlow<Int> = _commentCount.asStateFlow()

    // [State] 멘션 Span 목록 (tag = "userName|userId")
    private val _mentionSpanList = MutableStateFlow<List<AnnotatedString.Range<SpanStyle>>>(emptyList())
    val mentionSpans: StateFlow<List<AnnotatedString.Range<SpanStyle>>> = _mentionSpanList.asStateFlow()

    // [Event] 스크롤할 목록 위치 일회성 이벤트 (-1: 키보드만 표시)
    private val _scrollIndex = MutableSharedFlow<Int>()
    val scrollIndex: SharedFlow<Int> = _scrollIndex.asSharedFlow()

    /** The screen's one-time events: the list position to scroll to once the input opens. */
    val screenEvents: SharedFlow<Int>
        get() = scrollIndex

    // [Translation] 번역 캐시 (Key: CommentID, Value: Pair<TranslatedText, TargetLang>)
    internal val _translationState = MutableStateFlow<Map<String, Pair<String, String>>>(HashMap())
    val translationState: StateFlow<Map<String, Pair<String, String>>> = _translationState.asStateFlow()

    private val contentsType: ContentsType
    private val contentsId: String

    init {
        // Both extras are required; a missing type or id fails construction with
        // IllegalArgumentException.
        this.contentsType = savedStateHandle.get<ContentsType>("EXTRA_KEY_TYPE")
            ?: throw IllegalArgumentException("ContentsType\uc740 NULL\uc77c \uc218 \uc5c6\uc74c")
        this.contentsId = savedStateHandle.get<String>("EXTRA_KEY_ID")
            ?: throw IllegalArgumentException("ContentsId\ub294 NULL\uc77c \uc218 \uc5c6\uc74c")

        val initialAction: ActivityAction? = savedStateHandle["EXTRA_KEY_ACTION"]

        // 초기 액션은 첫 목록 로드 후 처리
        initialAction?.let { action ->
            loadActivities {
                handleAction(action)
            }
        }
        // English is chosen if either the client or the user language is "en", compared without
        // case.
        isEnglishLocale = AppConfig.clientLanguage.equals("en", ignoreCase = true) || AppConfig.userLanguage.equals("en", ignoreCase = true)
    }

    override val exceptionHandler: CoroutineExceptionHandler
        // Any uncaught failure in launchSafety clears the loading flag so the spinner never stays
        // on; other state is left as it was.
        get() = CoroutineExceptionHandler { _, _ ->
            _uiState.update { it.copy(isLoading = false) }
        }

    fun loadActivities(onLoaded: (suspend () -> Unit)? = null) {
        launchSafety {
            _uiState.update { it.copy(isLoading = true) }

            val activityUiStateList = mutableListOf<TimelineItem>()

            // Histories are fetched once and then consumed across pages; if any entry is not a
            // HistoryUiState the whole set is dropped and an empty list is used.
            activityItems = activityItems ?: run {
                val histories = getHistories(GetBoardPostHistories.RequestValues(contentsId)).map { it.toHistoryUiState() }
                val historyItems = histories.filterIsInstance<HistoryUiState>()
                if (histories.size == historyItems.size) ArrayList(historyItems) else ArrayList()
            }

            // Once the last comment page has been seen, further calls only clear the loading flag
            // and leave the list unchanged, but onLoaded still runs.
            if (isLastCommentPage) {
                _uiState.update { it.copy(isLoading = false) }
            } else {
                // 댓글 다음 페이지 로딩
                commentPage += 1
                val newCommentsResult = loadComments(commentPage)
                // response.empty is taken as the end-of-pages signal; the next call stops fetching
                // once a page comes back empty.
                isLastCommentPage = newCommentsResult.second

                val newComments = newCommentsResult.first.toMutableList()
                val mergedList = mutableListOf<TimelineItem>()
                mergedList.addAll(activityItems ?: ArrayList())
                mergedList.addAll(newComments)

                // 리스트 병합 및 정렬
                mergedList.sortBy { it.dateTime }

                // 최대 20개까지 표시하고, 표시한 항목은 남은 목록에서 제거
                for (item in mergedList) {
                    activityUiStateList.add(item)
                    // Removal matches on dateTime alone, so any other history or comment sharing
                    // that timestamp is dropped from the pending lists too, not only the item just
                    // shown.
                    activityItems?.removeAll { it.dateTime == item.dateTime }
                    newComments.removeAll { it.dateTime == item.dateTime }
                    // The cap is checked after adding, so at most 20 merged items are taken per
                    // call; untaken histories stay in activityItems for a later page.
                    if (activityUiStateList.size >= 20) break
                }
                // Comments not reached within the 20-item cap are still appended after the merged
                // block, so a page of comments is never held back, only histories are.
                if (newComments.isNotEmpty()) {
                    activityUiStateList.addAll(newComments)
                }

                _uiState.update { it.copy(isLoading = false) }

                // UI 업데이트 (한 번에 처리)
                _commentList.update { currentList ->
                    currentList.toMutableList().apply { addAll(activityUiStateList) }.toList()
                }
            }

            // Runs after the list update so an initial action sees the first page already in
            // place.
            onLoaded?.invoke()
        }
    }

    private suspend fun loadComments(page: Int): Pair<List<CommentUiState>, Boolean> {
        val response = getComments(GetComments.RequestValues(contentsType, contentsId, page))
        // The total count is overwritten on every page load, so it follows the latest server
        // figure.
        _commentCount.value = response.total

        val uiStates = response.comments
            .map { it.toCommentUiState() }

        return uiStates to response.empty
    }

    fun modifyComment() {
        launchSafety {
            uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)

            val commentId = editingCommentId
            if (commentId != null) {
                // The request is sent only while still in edit mode; otherwise the input is just
                // reset.
                if (isEditingComment()) {
                    val inputText = buildTextWithMentions(uiState.value.commentInputUiState.input)
                    val attachItems = uiState.value.commentInputUiState.attachItems
                    val imgs = attachItems.filterIsInstance<AttachItem.Image>().map { it.toAddComment() }
                    val docs = attachItems.filterIsInstance<AttachItem.Document>().map { it.toAddComment() }
                    val vids = attachItems.filterIsInstance<AttachItem.Video>().map { it.toAddComment() }
                    // Attachments are split by type into separate lists for the request; items of
                    // each kind keep their order.
                    modifyComment.invoke(ModifyComment.RequestValues(commentId, inputText, imgs, docs, vids))
                }

                // UI 초기화
                _uiState.update {
                    it.copy(
                        commentInputUiState = it.commentInputUiState.copy(
                            isActive = false,
                            isAttachMode = false,
                            input = TextFieldValue(""),
                            inputMode = CommentInputMode.Comment,
                            attachItems = emptyList()
                        )
                    )
                }
            }

            // Clears any open mention search results after submitting.
            _userSearchState.update { PagingData.empty() }
            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            uiEventFlow.emit(BaseViewModel.UiEvent.resToast(R.string.comment_modified))

            // editingCommentId is read again here and asserted non-null, so this throws if no
            // comment was being edited, after the toast has already shown.
            modifyCommentInfo(editingCommentId!!)
            // The edit is over once its comment is shown again; the next send posts a new comment.
            editingComment = null
            editingCommentId = null
            // Set only after a successful edit path; launchSafety handles a throw before this
            // line.
            isSubmitting = true
        }
    }

    /**
     * Reads the comment pages shown so far again and puts the comment's new state in its place in
     * the list; a comment no longer found is left as it was.
     */
    suspend fun modifyCommentInfo(commentId: String) {
        for (page in 0..maxOf(commentPage, 0)) {
            val updated = loadComments(page).first.firstOrNull { it.commentId == commentId } ?: continue
            _commentList.update { list ->
                list.map { if (it is CommentUiState && it.commentId == commentId) updated else it }
            }
            return
        }
    }

    fun retryAttach(attachItem: AttachItem) {
        // Tapping an attachment retries the step that matches its type: file upload, photo upload
        // or video transcode.
        when (attachItem) {
            is AttachItem.Document -> {
                retryAttachFile(attachItem.id)
            }
            is AttachItem.Image -> {
                retryAttachPhoto(attachItem.id)
            }
            is AttachItem.Video -> {
                retryVideoTranscode(attachItem.id)
            }
        }
    }

    /**
     * Adds the photos (camera or gallery) to the input as Pending and uploads each. A photo over
     * the image limit stops the whole batch before anything is added.
     */
    fun attachPhoto(uris: List<Uri>) {
        launchSafety {
            val files = uris.map { getFileFromUri(GetFileFromUri.RequestValues(it)) }
            if (files.any { !isWithinSizeLimit(it, AttachType.IMAGE) }) {
                uiEventFlow.emit(BaseViewModel.UiEvent.resToast(R.string.photo_size_exceeded))
                return@launchSafety
            }
            val images = files.map { AttachItem.Image(id = it.absolutePath, imgPath = it.absolutePath, state = UploadState.Pending) }
            addAttachItems(images)
            uploadFiles(images.map { it.imgPath })
        }
    }

    /** Adds the video to the input as Pending and uploads it; a video over the limit is refused. */
    fun attachVideo(uri: Uri?) {
        uri ?: return
        launchSafety {
            val file = getFileFromUri(GetFileFromUri.RequestValues(uri))
            if (!isWithinSizeLimit(file, AttachType.VIDEO)) {
                uiEventFlow.emit(BaseViewModel.UiEvent.resToast(R.string.fileSizeExceeded))
                return@launchSafety
            }
            addAttachItems(
                listOf(
                    AttachItem.Video(
                        id = file.absolutePath,
                        thumbnailPath = file.absolutePath,
                        streamingUrl = "",
                        downloadUrl = "",
                        downloadFileName = file.name,
                        downloadFileSize = file.length().toInt(),
                        state = UploadState.Pending
                    )
                )
            )
            uploadVideoAttachment(file.absolutePath)
        }
    }

    /** Adds the document to the input as Pending and uploads it; a document over the limit is refused. */
    fun attachFile(uri: Uri?) {
        uri ?: return
        launchSafety {
            val file = getFileFromUri(GetFileFromUri.RequestValues(uri))
            if (!isWithinSizeLimit(file, AttachType.DOCUMENT)) {
                uiEventFlow.emit(BaseViewModel.UiEvent.resToast(R.string.document_size_exceeded))
                return@launchSafety
            }
            addAttachItems(
                listOf(
                    AttachItem.Document(
                        id = file.absolutePath,
                        fileSize = file.length().fmt(),
                        filePath = file.absolutePath,
                        fileName = file.nameWithoutExtension,
                        fileExtension = file.extension,
                        state = UploadState.Pending
                    )
                )
            )
            uploadFiles(listOf(file.absolutePath))
        }
    }

    private fun retryAttachFile(id: String) {
        updateAttachItem(id, UploadState.Pending, null)
        uploadFiles(listOf(id))
    }

    private fun retryAttachPhoto(id: String) {
        updateAttachItem(id, UploadState.Pending, null)
        uploadFiles(listOf(id))
    }

    private fun retryVideoTranscode(id: String) {
        updateAttachItem(id, UploadState.Pending, null)
        uploadVideoAttachment(id)
    }

    /** Limits in megabytes: images 20, videos 300, documents 50. */
    private fun isWithinSizeLimit(file: File, type: AttachType): Boolean {
        val maxSize = when (type) {
            AttachType.IMAGE -> 20
            AttachType.VIDEO -> 300
            AttachType.DOCUMENT -> 50
        }
        return file.length() <= maxSize * 1048576L
    }

    /** The upload kind of this screen's comments. */
    private fun commentUploadType(): UploadType = when (contentsType) {
        ContentsType.TEST, ContentsType.FR -> UploadType.FR_COMMENT
        ContentsType.C2E -> UploadType.C2E_COMMENT
        ContentsType.LGR -> UploadType.LGR_COMMENT
        ContentsType.TD -> UploadType.TD_COMMENT
    }

    private fun addAttachItems(items: List<AttachItem>) {
        _uiState.update {
            it.copy(commentInputUiState = it.commentInputUiState.copy(attachItems = it.commentInputUiState.attachItems + items))
        }
    }

    /** Sets the state (and upload id) of the attachment; one already removed is left alone. */
    private fun updateAttachItem(id: String, state: UploadState, uploadId: String?) {
        _uiState.update {
            it.copy(
                commentInputUiState = it.commentInputUiState.copy(
                    attachItems = it.commentInputUiState.attachItems.map { item ->
                        if (item.id != id) item
                        else when (item) {
                            is AttachItem.Document -> item.copy(state = state, uploadId = uploadId)
                            is AttachItem.Image -> item.copy(state = state, uploadId = uploadId)
                            is AttachItem.Video -> item.copy(state = state, uploadId = uploadId)
                        }
                    }
                )
            )
        }
    }

    /**
     * One upload job per path, kept under the path so removing the attachment cancels it. A
     * failed upload marks the item Failed, which a tap retries.
     */
    private fun uploadFiles(paths: List<String>) {
        paths.forEach { path ->
            uploadJobs[path] = launchSafety {
                when (val result = uploadFile(UploadFile.RequestValues(commentUploadType(), listOf(path)))) {
                    is ApiResult.Success -> updateAttachItem(path, UploadState.Idle, result.data.firstOrNull())
                    is ApiResult.Error -> {
                        uiEventFlow.emit(BaseViewModel.UiEvent.resToast(R.string.uploadFailed))
                        updateAttachItem(path, UploadState.Failed, null)
                    }
                }
            }
        }
    }

    private fun uploadVideoAttachment(path: String) {
        uploadJobs[path] = launchSafety {
            val file = File(path)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: throw IOCommonException()
            when (val result = uploadVideo(UploadVideo.RequestValues(commentUploadType(), file.extension, mimeType, path))) {
                is ApiResult.Success -> updateAttachItem(path, UploadState.Idle, result.data)
                is ApiResult.Error -> {
                    uiEventFlow.emit(BaseViewModel.UiEvent.resToast(R.string.uploadFailed))
                    updateAttachItem(path, UploadState.Failed, null)
                }
            }
        }
    }

    /** The post's comment count, as the route hands it back to the post detail. */
    val totalElements: StateFlow<Int>
        get() = commentCountState

    fun isSubmittingState(): Boolean = isSubmitting

    /** An edit is under way from setModifyComment until the input is reset. */
    fun isEditingComment(): Boolean = editingCommentId != null

    fun activeInput() {
        _uiState.update { it.copy(commentInputUiState = it.commentInputUiState.copy(isActive = true)) }
    }

    /** Leaving the input also closes the attachment panel. */
    fun inActiveInput() {
        _uiState.update {
            it.copy(commentInputUiState = it.commentInputUiState.copy(isActive = false, isAttachMode = false))
        }
    }

    fun clickAttachPlusBtn() {
        _uiState.update {
            it.copy(commentInputUiState = it.commentInputUiState.copy(isAttachMode = !it.commentInputUiState.isAttachMode))
        }
    }

    /** Drops the attachment from the input; an upload still running for it is cancelled. */
    fun deleteAttachItem(attachItem: AttachItem) {
        uploadJobs.remove(attachItem.id)?.cancel()
        _uiState.update {
            it.copy(
                commentInputUiState = it.commentInputUiState.copy(
                    attachItems = it.commentInputUiState.attachItems.filterNot { item -> item.id == attachItem.id }
                )
            )
        }
    }

    /** Answers the comment: the input names its writer and opens. */
    fun setReplyInfo(comment: CommentUiState) {
        isReplyMode = true
        replyCommentId = comment.commentId
        _uiState.update {
            it.copy(
                commentInputUiState = it.commentInputUiState.copy(
                    isActive = true,
                    inputMode = CommentInputMode.Reply(comment.user.userName)
                )
            )
        }
    }

    /**
     * Opens the comment for editing: its text with the cursor at the end, and its attachments as
     * images, then documents, then the video.
     */
    fun setModifyComment(comment: CommentUiState) {
        editingComment = comment
        editingCommentId = comment.commentId
        val text = comment.comment ?: AnnotatedString("")
        val attachItems = mutableListOf<AttachItem>().also {
            it.addAll(comment.attachImages ?: emptyList())
            it.addAll(comment.attachDocs ?: emptyList())
            comment.attachVideo?.let { video -> it.add(video) }
        }
        _uiState.update {
            it.copy(
                commentInputUiState = it.commentInputUiState.copy(
                    isActive = true,
                    isAttachMode = false,
                    input = TextFieldValue(text, selection = TextRange(text.length)),
                    inputMode = CommentInputMode.Edit,
                    attachItems = attachItems
                )
            )
        }
    }

    /** Leaves reply or edit mode and empties the input. */
    fun cancelMode() {
        isReplyMode = false
        replyCommentId = null
        editingComment = null
        editingCommentId = null
        _uiState.update {
            it.copy(
                commentInputUiState = it.commentInputUiState.copy(
                    isAttachMode = false,
                    input = TextFieldValue(""),
                    inputMode = CommentInputMode.Comment,
                    attachItems = emptyList()
                )
            )
        }
    }

    /**
     * The action the screen was opened with, run once the first page is in: the keyboard alone
     * (scroll index -1), or the comment to answer or to edit, scrolled to. A comment not on the
     * first page is left alone.
     */
    private suspend fun handleAction(action: ActivityAction) {
        when (action) {
            ActivityAction.NoAction -> Unit
            ActivityAction.ShowKeyBoard -> {
                activeInput()
                _scrollIndex.emit(-1)
            }
            is ActivityAction.Reply -> {
                val index = commentList.value.indexOfFirst { it is CommentUiState && it.commentId == action.commentId }
                if (index >= 0) {
                    setReplyInfo(commentList.value[index] as CommentUiState)
                    _scrollIndex.emit(index)
                }
            }
            is ActivityAction.ModifyComment -> {
                val index = commentList.value.indexOfFirst { it is CommentUiState && it.commentId == action.commentId }
                if (index >= 0) {
                    setModifyComment(commentList.value[index] as CommentUiState)
                    _scrollIndex.emit(index)
                }
            }
        }
    }

    /**
     * The input's text as the server keeps it: each mention span (tag "userName|userId") becomes
     * "@[[userName||~userId:userId]]", the form the comment list turns back into mentions.
     */
    private fun buildTextWithMentions(input: TextFieldValue): String {
        val text = input.text
        val builder = StringBuilder()
        var last = 0
        for (span in mentionSpans.value.sortedBy { it.start }) {
            // Spans that overlap one already written or run past the text are left as plain text.
            if (span.start < last || span.end > text.length) continue
            val userName = span.tag.substringBefore("|")
            val userId = span.tag.substringAfter("|", "")
            builder.append(text, last, span.start)
            builder.append("@[[").append(userName).append("||~userId:").append(userId).append("]]")
            last = span.end
        }
        builder.append(text, last, text.length)
        return builder.toString()
    }

    /**
     * Posts the input as a new comment, or as a reply under the comment setReplyInfo chose, then
     * reloads the list from its first page so the new comment shows.
     */
    fun addComment() {
        launchSafety {
            uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)

            val inputText = buildTextWithMentions(uiState.value.commentInputUiState.input)
            val attachItems = uiState.value.commentInputUiState.attachItems
            val imgs = attachItems.filterIsInstance<AttachItem.Image>().map { it.toAddComment() }
            val docs = attachItems.filterIsInstance<AttachItem.Document>().map { it.toAddComment() }
            val vids = attachItems.filterIsInstance<AttachItem.Video>().map { it.toAddComment() }
            addComment.invoke(
                AddComment.RequestValues(
                    contentsType,
                    contentsId,
                    inputText,
                    if (isReplyMode) Depth.CHILD else Depth.PARENT,
                    if (isReplyMode) replyCommentId else null,
                    imgs,
                    docs,
                    vids
                )
            )

            isReplyMode = false
            replyCommentId = null
            _mentionSpanList.value = emptyList()
            _uiState.update {
                it.copy(
                    commentInputUiState = it.commentInputUiState.copy(
                        isActive = false,
                        isAttachMode = false,
                        input = TextFieldValue(""),
                        inputMode = CommentInputMode.Comment,
                        attachItems = emptyList()
                    )
                )
            }
            _userSearchState.update { PagingData.empty() }
            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            isSubmitting = true

            activityItems = null
            isLastCommentPage = false
            commentPage = -1
            _commentList.value = emptyList()
            loadActivities()
        }
    }

    /** Deletes the comment on the server, then takes it out of the list and the count. */
    fun deleteComment(comment: CommentUiState) {
        launchSafety {
            uiEventFlow.emit(BaseViewModel.UiEvent.ShowProgress)
            deleteComment.invoke(DeleteComment.RequestValues(comment.commentId))
            _commentList.update { list -> list.filterNot { it is CommentUiState && it.commentId == comment.commentId } }
            _commentCount.update { (it - 1).coerceAtLeast(0) }
            uiEventFlow.emit(BaseViewModel.UiEvent.DismissProgress)
            isSubmitting = true
        }
    }

    /**
     * Translates the comment and keeps the result under its id with the language it is in: into
     * English where the client or the user works in English, else from the client's language into
     * the user's. A comment without text is not sent.
     */
    fun translateLanguage(comment: CommentUiState) {
        val text = comment.comment?.text ?: return
        val action: suspend (CoroutineScope) -> Unit =
            if (isEnglishLocale) TranslateToEnglishAction(comment, this, text)
            else TranslateToUserLanguageAction(comment, this)
        launchSafety(block = action)
    }

    /**
     * Takes the edited input. Mention spans after the edited part move with it and a span the
     * edit touches is dropped; an "@" word ending at the cursor searches the users to mention,
     * anything else closes the search.
     */
    fun changeInput(value: TextFieldValue) {
        val oldText = uiState.value.commentInputUiState.input.text
        val newText = value.text
        if (oldText != newText) {
            val prefix = oldText.commonPrefixWith(newText).length
            val suffix = oldText.substring(prefix).commonSuffixWith(newText.substring(prefix)).length
            val oldEditEnd = oldText.length - suffix
            val delta = newText.length - oldText.length
            _mentionSpanList.update { spans ->
                spans.mapNotNull { span ->
                    when {
                        span.end <= prefix -> span
                        span.start >= oldEditEnd -> AnnotatedString.Range(span.item, span.start + delta, span.end + delta, span.tag)
                        else -> null
                    }
                }
            }
        }
        previousCursorPosition = value.selection.start
        previousTextLength = newText.length
        mentionCountSnapshot = _mentionSpanList.value.size

        _uiState.update { it.copy(commentInputUiState = it.commentInputUiState.copy(input = value)) }

        val query = mentionStart(value)?.let { newText.substring(it + 1, value.selection.start) }
        if (query != null) searchUsers(query) else clearUserSearch()
    }

    /** Puts an "@" at the cursor (over any selection), which opens the user search. */
    fun addAtSign() {
        val input = uiState.value.commentInputUiState.input
        val start = input.selection.min
        val text = input.text.substring(0, start) + "@" + input.text.substring(input.selection.max)
        changeInput(TextFieldValue(text, TextRange(start + 1)))
    }

    /** Replaces the "@" word at the cursor with the user's name, kept as a mention span. */
    fun addMention(user: MentionUserUiState) {
        val input = uiState.value.commentInputUiState.input
        val cursor = input.selection.start
        val start = mentionStart(input) ?: return
        val mention = "@" + user.userName
        val text = input.text.substring(0, start) + mention + " " + input.text.substring(cursor)
        val delta = mention.length + 1 - (cursor - start)
        _mentionSpanList.update { spans ->
            spans.map { span ->
                if (span.start >= cursor) AnnotatedString.Range(span.item, span.start + delta, span.end + delta, span.tag) else span
            } + AnnotatedString.Range(SpanStyle(color = ColorPalette.mention), start, start + mention.length, user.userName + "|" + user.userId)
        }
        mentionCountSnapshot = _mentionSpanList.value.size
        val newInput = TextFieldValue(text, TextRange(start + mention.length + 1))
        previousCursorPosition = newInput.selection.start
        previousTextLength = text.length
        _uiState.update { it.copy(commentInputUiState = it.commentInputUiState.copy(input = newInput)) }
        clearUserSearch()
    }

    /**
     * Where the "@" word ending at the cursor starts: an "@" at the text's start or after a space,
     * with no space up to the cursor and outside any mention; null when there is none.
     */
    private fun mentionStart(input: TextFieldValue): Int? {
        if (!input.selection.collapsed) return null
        val cursor = input.selection.start
        val before = input.text.substring(0, cursor)
        val at = before.lastIndexOf('@')
        if (at < 0) return null
        if (at > 0 && !before[at - 1].isWhitespace()) return null
        if (before.substring(at + 1).any { it.isWhitespace() }) return null
        if (_mentionSpanList.value.any { at >= it.start && at < it.end }) return null
        return at
    }

    private fun searchUsers(query: String) {
        searchJob?.cancel()
        searchJob = viewModelScope.launch(exceptionHandler) {
            Pager(PagingConfig(pageSize = 20)) { UsersPagingSource(getUsers, sortField = "USER_NAME", sortOrder = query) }
                .flow
                .cachedIn(viewModelScope)
                .collectLatest(SearchUsersStateUpdater(this@BoardPostActivityViewModel))
        }
    }

    private fun clearUserSearch() {
        searchJob?.cancel()
        searchJob = null
        _userSearchState.value = PagingData.empty()
    }
}
