/*
 * Backs a comment screen: it pages the comments of one content item, drives the comment input box
 * with its mentions and attachments, sends add, modify and delete requests, and toggles
 * translations. All screen state lives in MutableStateFlows that are exposed read-only. Most
 * mutators read state.value, build a changed copy of commentInputUiState and write it back. Every
 * text edit goes through onTextChanged, which runs the '@' user search and keeps mentionRanges in
 * step with the text. On submit, convertMentionsToMarkup turns those ranges into markup.
 * Attachments enter attachItems keyed by their file path in an Uploading or Encoding state, and
 * the upload, or transcode then upload, jobs later rewrite that entry's state and uploadId, which
 * addComment and modifyComment send.
 */
package me.obteno.io.ui.comment

import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.Pager
import androidx.paging.cachedIn
import app.result.ApiResult
import app.comment.input.CommentAttachment
import app.comment.input.DocumentAttachment
import app.comment.input.ImageAttachment
import app.comment.input.InputMode
import app.comment.input.UploadState
import app.comment.input.VideoAttachment
import app.comment.input.documentToAddComment
import app.comment.input.imageToAddComment
import app.comment.input.toCommentInputUiState
import app.comment.input.videoToAddComment
import app.resources2.StringIds
import comment.ui.state.CommentUiState
import comment.ui.state.TargetCommentInputMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.core.common.legacy_config.Comment.Depth
import me.obteno.core.common.legacy_config.File.UploadType
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.core.config.app.AppConfig
import me.obteno.core.config.client.ClientConfig
import me.obteno.domain.usecase.DeleteFile
import me.obteno.domain.usecase.UploadFile
import me.obteno.domain.usecase.UploadVideo
import me.obteno.domain.usecase.cache.GetFileFromUri
import me.obteno.domain.usecase.comment.AddComment
import me.obteno.domain.usecase.comment.DeleteComment
import me.obteno.domain.usecase.comment.GetComments
import me.obteno.domain.usecase.comment.ModifyComment
import me.obteno.domain.usecase.translate.TranslateLanguage
import me.obteno.domain.usecase.user.GetUsers
import me.obteno.io.ui.base.BaseViewModel
import me.obteno.io.ui.base.BaseViewModel.UiEvent
import me.obteno.io.ui.paging.UsersPagingSource
import me.obteno.io.ui.util.colorTarget
import transcode.TranscodeGateway
import transcode.TranscodeProgress
import util2.formatFileSize
import util2.stripFractionalSeconds
import app.graphics.palette.ColorPalette
import java.io.File
import kotlin.math.abs
import kotlin.math.absoluteValue
import me.obteno.io.cps.R

/**
 * Hilt supplies the use cases and the SavedStateHandle. contentsType is read during construction,
 * so a handle without "EXTRA_KEY_TYPE" makes construction fail.
 */
@HiltViewModel
class CommentViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val getComments: GetComments,
    private val addComment: AddComment,
    private val modifyComment: ModifyComment,
    private val deleteComment: DeleteComment,
    private val translateLanguage: TranslateLanguage,
    private val getUsers: GetUsers,
    private val getFileFromUri: GetFileFromUri,
    private val uploadFile: UploadFile,
    private val uploadVideo: UploadVideo,
    private val deleteFile: DeleteFile,
    private val transcodeVideo: TranscodeGateway,
) : BaseViewModel() {

    /**
     * Set by loadEditState when replying. addComment reads it to choose Depth.CHILD or
     * Depth.PARENT, and addComment and resetState clear it.
     */
    private var isChild = false
    /**
     * Id of the comment being replied to, sent as mentionId by addComment. It is null for a
     * top-level comment.
     */
    private var parentCommentId: String? = null
    /**
     * A non-null value means edit mode, as reported by isEditing. startEditing sets it, and
     * modifyComment and resetState clear it.
     */
    private var editingCommentId: String? = null
    /**
     * The coroutine collecting the current user search. It is replaced on each new query and
     * cancelled once the cursor is no longer inside a mention token.
     */
    private var searchJob: Job? = null
    /**
     * requireNotNull throws IllegalArgumentException with the given message when the extra is
     * absent.
     */
    private val contentsType = requireNotNull(savedStateHandle.get<ContentsType>("EXTRA_KEY_TYPE")) {
        "ContentsType\uc740 NULL\uc77c \uc218 \uc5c6\uc74c"
    }
    /**
     * Falls back to an empty string. init and addComment throw IOCommonException in that case
     * instead of querying or posting.
     */
    private val contentId = savedStateHandle.get<String>("EXTRA_KEY_ID").orEmpty()


    /**
     * Whole screen state. Writers compute the new commentInputUiState from state.value first, then
     * store it with update.
     */
    private val state = MutableStateFlow(CommentScreenUiState.initial())
    val stateFlow = state.asStateFlow()

    /**
     * Latest comment PagingData, filled by the collection started in init.
     */
    private val userPagingState = MutableStateFlow<PagingData<CommentUiState>>(PagingData.empty())
    val userPagingFlow = userPagingState.asStateFlow()


    /**
     * Target comment id and input mode (Reply or Edit). Both are null when the input is a plain
     * new comment.
     */
    private val replyState = MutableStateFlow(TargetCommentInputMode(null, null))
    val replyStateFlow = replyState.asStateFlow()
    /**
     * Results for the mention popup. They are emptied when there is no mention token before the
     * cursor and after a submit or reset.
     */
    private val searchPagingState =
        MutableStateFlow<PagingData<MentionUserUiState>>(PagingData.empty())
    val searchPagingFlow = searchPagingState.asStateFlow()
    /**
     * Handed to every CommentPagingSource the comment pager creates, and exposed as refreshFlow.
     */
    private val refreshTrigger = MutableStateFlow(0)
    val refreshFlow = refreshTrigger.asStateFlow()

    /**
     * One span range per mention in the input, each tagged "userName|userId".
     * removeDeletedMentions and shiftMentionRanges keep it aligned with the text, and
     * convertMentionsToMarkup reads it.
     */
    private val mentionRanges = MutableStateFlow<List<AnnotatedString.Range<SpanStyle>>>(emptyList())
    val mentionRangesFlow = mentionRanges.asStateFlow()

    /**
     * Upload coroutines keyed by file path, so removeUploadedFile can cancel an upload still in
     * flight. A second upload of the same path overwrites the entry.
     */
    private val uploadJobs = HashMap<String, Job>()
    /**
     * Snapshot of the comment opened for editing. hasChanges compares the current input against
     * it.
     */
    private var editingComment: CommentUiState? = null
    /**
     * lengthBeforeChange and cursorBeforeChange are taken from the previous input at the start of
     * onTextChanged, before the new value is stored.
     */
    private var lengthBeforeChange = 0
    private var cursorBeforeChange: Int = 0
    /**
     * Count of mention ranges, recorded just before a mention is inserted or removed.
     */
    private var mentionCountBeforeChange = 0
    /**
     * Maps commentId to Pair(translated text, language code). The code is the detected source
     * language after translateToUserLanguage, or "en" after translateToEnglish.
     */
    private val translatedCommentsState = MutableStateFlow<Map<String, Pair<String, String>>>(
        HashMap()
    )
    val translatedCommentsFlow = translatedCommentsState.asStateFlow()
    /**
     * True when either the client or the user language is "en", ignoring case. translateComment
     * then skips the extra English step.
     */
    private val isEnglishUser =
        AppConfig.clientLanguage.equals("en", ignoreCase = true) ||
            AppConfig.userLanguage.equals("en", ignoreCase = true) // 영어 사용자 여부


    /**
     * collectLatest keeps only the newest PagingData. An empty contentId throws before any pager
     * is built, so userPagingState stays empty.
     */
    init {
        launchSafety {
            if (contentId.isEmpty()) throw IOCommonException()
            createCommentPager(contentsType, contentId).collectLatest { comments ->
                userPagingState.value = comments
            }
        }
    }

    /**
     * The handler ignores the throwable and only hides the progress indicator. It uses tryEmit
     * because a handler cannot suspend.
     */
    override fun getExceptionHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, _ ->
            uiEventFlow.tryEmit(UiEvent.DismissProgress)
        }
    }

    /**
     * Marks the input as erroneous. updateErrorState toggles between this and clearError.
     */
    private fun showError() {
        val inputState = state.value.commentInputUiState.copy(isError = true)
        state.update { s -> s.copy(commentInputUiState = inputState) }
    }

    /**
     * Transcodes the picked video and uploads the result.
     */
    private fun startTranscode(
        origin: String, target: String
    ) {
        // InProgress writes the progress to one decimal place in ClientConfig.locale, so 42.37
        // becomes "42.4". Success uploads the transcoded target file, and Failure puts the item
        // back to Idle. The item is always found by its origin path.
        launchSafety {
            transcodeVideo.transcode(origin, target).collect { progress ->
                when (progress) {
                    is TranscodeProgress.InProgress -> {
                        updateVideoProgress(
                            origin, String.format(ClientConfig.locale, "%.1f", progress.value)
                        )
                    }

                    is TranscodeProgress.Success -> {
                        uploadVideoAttachment(origin, target)
                    }

                    is TranscodeProgress.Failure -> {
                        updateVideoStatus(origin, UploadState.Idle)
                    }
                }
            }
        }
    }

    /**
     * Replaces the VideoAttachment whose id is upId with a copy in the Encoding state, at the same
     * position. When no such video entry exists, for example after the user removed it, nothing
     * changes.
     */
    private fun updateVideoProgress(upId: String, progress: String) {
        val prev = state.value.commentInputUiState
        val attach = prev.attachItems.toMutableList()
        val index = attach.indexOfFirst { it.id == upId }
        val item = attach.findLast { it.id == upId } as? VideoAttachment
        item?.let {
            attach.removeAll { item -> item.id == upId }
            // The index is taken before removal, so inserting there restores the order. For
            // example, [a, v, b] with v at 1 becomes [a, b], then [a, v', b].
            attach.add(index, it.copy(state = UploadState.Encoding(progress)))
            val input = prev.copy(attachItems = attach)
            state.update { s -> s.copy(commentInputUiState = input) }
        }
    }

    /**
     * Same in-place replacement, but it sets any state and uploadId. The null default clears a
     * previous uploadId when moving to Idle or Uploading.
     */
    private fun updateVideoStatus(upId: String, upStatus: UploadState, uploadId: String? = null) {
        val prevState = state.value.commentInputUiState
        val attach = prevState.attachItems.toMutableList()
        val index = attach.indexOfFirst { it.id == upId }
        val item = attach.findLast { it.id == upId } as? VideoAttachment
        item?.let {
            attach.removeAll { item -> item.id == upId }
            attach.add(index, it.copy(state = upStatus, uploadId = uploadId))
            val input = prevState.copy(attachItems = attach)
            state.update { s -> s.copy(commentInputUiState = input) }
        }
    }

    /**
     * Shifts the mention ranges behind the cursor when the comment length changes.
     */
    private fun shiftMentionRanges(cursorPos: Int, cursorAfterChange: Int, lengthDiff: Int) {
        // Range starts and ends move by the same length change, as on a paste or a mention insert.
        // For example, a lengthDiff of 4 moves both starts and ends by 4.
        val reflectedLength = lengthDiff
        // Only ranges starting at or after cursorPos move. With cursorPos 3 and lengthDiff 4, a
        // range 5..10 becomes 9..14 while a range 0..2 stays put. A negative lengthDiff pulls
        // ranges left the same way.
        mentionRanges.update { ranges ->
            ranges.map { v ->
                if (v.start >= cursorPos) {
                    v.copy(start = v.start + lengthDiff, end = v.end + reflectedLength)
                } else {
                    v
                }
            }
        }
    }

    /**
     * upload with coroutine
     */
    private fun uploadFiles(
        paths: List<String>, isImage: Boolean
    ) {
        launchSafety {
            // The when is used as an expression, so it must cover every ContentsType. TEST uploads
            // under the FR_COMMENT type.
            val type = when (contentsType) {
                ContentsType.TEST -> UploadType.FR_COMMENT
                ContentsType.FR -> UploadType.FR_COMMENT
                ContentsType.C2E -> UploadType.C2E_COMMENT
                ContentsType.LGR -> UploadType.LGR_COMMENT
                ContentsType.TD -> UploadType.TD_COMMENT
            }

            // Each path gets its own child job, stored under the path so it can be cancelled one
            // file at a time.
            paths.forEach { path ->
                uploadJobs[path] = launchSafety {
                    val uploadValues = UploadFile.RequestValues(type, File(path))
                    // Success gives Done and the server's upload id. Failure gives Idle with no
                    // id, which lets retryAttachItem upload the file again.
                    val (status, uploadId) = when (val uploadResult = uploadFile.invoke(uploadValues)) {
                        is ApiResult.Success -> UploadState.Done to uploadResult.data
                        is ApiResult.Failure -> UploadState.Idle to null
                    }
                    // Image entries are rebuilt by insertPhotoAttachment. Document entries are
                    // only updated in place by updateAttachmentStatus, which does nothing if the
                    // entry is gone.
                    if (isImage) {
                        insertPhotoAttachment(path, uploadId, status)
                    } else {
                        updateAttachmentStatus(path, uploadId, status)
                    }
                }
            }
        }
    }

    /**
     * The attachment stays keyed by the original path (origin) while the transcoded file at path
     * is what gets uploaded.
     */
    private fun uploadVideoAttachment(origin: String, path: String) {
        launchSafety {
            updateVideoStatus(origin, UploadState.Uploading)
            val videoFile = File(path)
            val type = when (contentsType) {
                ContentsType.TEST -> UploadType.FR_COMMENT
                ContentsType.FR -> UploadType.FR_COMMENT
                ContentsType.C2E -> UploadType.C2E_COMMENT
                ContentsType.LGR -> UploadType.LGR_COMMENT
                ContentsType.TD -> UploadType.TD_COMMENT
            }
            // The MIME type comes from the file extension through MimeTypeMap. An unknown
            // extension throws IOCommonException, which ends this coroutine before the upload
            // request.
            val uploadResult = uploadVideo.invoke(
                UploadVideo.RequestValues(
                    type,
                    videoFile.extension,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        videoFile.extension
                    ) ?: throw IOCommonException(),
                    path
                )
            )
            // On success the server id is stored as the video's uploadId, which videoToAddComment
            // later sends.
            when (uploadResult) {
                is ApiResult.Success -> {
                    updateVideoStatus(origin, UploadState.Done, uploadResult.data)
                }

                is ApiResult.Failure -> {
                    updateVideoStatus(origin, UploadState.Idle)
                }
            }
        }
    }

    /**
     * Drops the mention ranges the cursor has deleted into.
     */
    private fun removeDeletedMentions(cursorPos: Int, cursorAfterChange: Int) {
        // Only edits that move the cursor by at most one position are checked, such as a single
        // backspace (5 to 4) or a typed character. A paste (5 to 12) or a cursor at 0 returns
        // early.
        val isSmallChange = (cursorAfterChange - cursorPos).absoluteValue <= 1
        if (!isSmallChange || cursorPos == 0) return

        // before and modifiedRanges start as the same list. Ranges are read from before as
        // inclusive start..end, while removals go to the copy.
        val before = mentionRangesFlow.value
        val modifiedRanges = mentionRanges.value.toMutableList()
        val rangeList = before.map { it.start..it.end }

        var offset = 0
        rangeList.forEach { range ->
            val pos = when {
                cursorPos <= range.first -> {
                    cursorPos - 1
                }

                cursorPos == range.last && cursorAfterChange < cursorPos -> {
                    cursorPos - 1
                }

                cursorPos >= range.last -> {
                    cursorPos + 1
                }

                else -> {
                    cursorPos
                }
            }

            // Removal is by the range's position in the original snapshot. An
            // IndexOutOfBoundsException is swallowed and the loop goes on.
            if (pos in range) {
                try {
                    mentionCountBeforeChange = mentionRangesFlow.value.size
                    modifiedRanges.removeAt(index = offset)
                } catch (e: IndexOutOfBoundsException) {
                    // ignore
                }
            }
            offset++
        }
        // Publishes the pruned list.
        mentionRanges.update { modifiedRanges }
    }


    /**
     * Replaces the mentions with the markup the backend expects.
     */
    private fun convertMentionsToMarkup(value: TextFieldValue): String {
        // Keeps only tagged ranges that start before the last character. They are replaced from
        // the highest start down, so earlier starts stay valid while the text length changes.
        var text = value.text
        val sortedRanges = mentionRangesFlow.value.filter {
            it.tag.isNotEmpty() && text.lastIndex > it.start
        }.sortedByDescending { it.start }

        sortedRanges.forEachIndexed { _, spanStyle ->
            val userName = spanStyle.tag.split("|")
            val valueToReplace = "@[[${userName[0]}||~userId:${userName[1]}]]"
            text = text.replaceRange(
                spanStyle.start until spanStyle.end, valueToReplace
            ).toString()
        }
        return text
    }

    /**
     * Cancels and removes an attached item.
     */
    fun removeUploadedFile(id: String) {
        // Cancels the upload if it is still running, then forgets the job whatever its state.
        if (uploadJobs[id]?.isActive == true) {
            uploadJobs[id]?.cancel()
        }
        uploadJobs.remove(id)
        val currentItems = state.value.commentInputUiState.attachItems.toMutableList()
        // Only an attachment that already has an uploadId, meaning its upload completed, triggers
        // a server-side delete before the entry is dropped.
        val lastUploadId = currentItems.findLast { it.id == id }?.uploadId
        lastUploadId?.let { deleteFile(it) }
        currentItems.removeAll { it.id == id }
        val input = state.value.commentInputUiState.copy(attachItems = currentItems)
        state.update {
            it.copy(commentInputUiState = input)
        }
    }

    /**
     * Fire-and-forget: the result of the delete request is not checked.
     */
    private fun deleteFile(upId: String) {
        launchSafety {
            deleteFile.invoke(DeleteFile.RequestValues(listOf(upId)))
        }
    }

    private fun findMentionStart(inputText: String, cursor: Int): Int {
        return try {
            if (inputText.isEmpty()) return -1
            val textBeforeMention = inputText.substring(
                startIndex = 0, endIndex = cursor
            )

            val mentionStart = textBeforeMention.lastIndexOf('@')
            val shortestCriteria =
                if (mentionStart != -1) textBeforeMention.substring(mentionStart) else ""
            val mentionString = when {
                shortestCriteria.contains(' ') -> ""
                shortestCriteria.contains(
                    "\n",
                    ignoreCase = false
                ) -> ""

                else -> shortestCriteria
            }
            // A doubled "@@" is not treated as a mention. With no '@' at all and more than one
            // character, the lookup at index -2 throws and the catch yields -1.
            val hasContinuousAtSymbols =
                textBeforeMention.length > 1 && mentionStart != 0 && textBeforeMention[mentionStart - 1] == '@'
            when {
                hasContinuousAtSymbols -> -1
                mentionString.isEmpty() -> -1
                else -> {
                    // This returns mentionStart, the position of the last '@' before the cursor.
                    val startIndex = mentionStart
                    startIndex
                }
            }
        } catch (e: StringIndexOutOfBoundsException) {
            -1
        }
    }

    private fun extractMentionQuery(inputText: String, atIndex: Int): String {
        if (inputText.length == 1) return ""
        val textAfterAt = inputText.substring(atIndex + 1)
        if (textAfterAt.isEmpty()) return ""
        val specialChars = textAfterAt.indexOfFirst { it == ' ' || "\n" == it.toString() || it == '@' }
        return if (specialChars == -1) textAfterAt else textAfterAt.substring(0, specialChars)
    }

    // paging function
    private fun createUsersPager(name: String): Flow<PagingData<MentionUserUiState>> {
        // Each search builds a new Pager with pages of 20. It creates a UsersPagingSource filtered
        // by name in mention mode and caches the result in viewModelScope.
        return Pager(
            config = PagingConfig(
                pageSize = 20
            ), pagingSourceFactory = {
                UsersPagingSource(
                    useCase = getUsers, showProgress = false, isMention = true, name = name
                )
            }).flow.cachedIn(viewModelScope)
    }

    private fun clearError() {
        val prevState = state.value.commentInputUiState
        val iptState = prevState.copy(isError = false)
        state.update { s -> s.copy(commentInputUiState = iptState) }
    }

    /**
     * Compares the current text and the attachment id list with the edited comment's text and its
     * image, document and video ids, in that order. A different order of the same ids also counts
     * as a change.
     */
    private fun hasChanges(): Boolean {
        val attachIds = state.value.commentInputUiState.attachItems.map { it.id }
        val fetchedUploadIds = mutableListOf<String>().apply {
            editingComment?.attachImages?.map { it.id }?.let { addAll(it) }
            editingComment?.attachDocs?.map { it.id }?.let { addAll(it) }
            editingComment?.attachVideo?.id?.let { id ->
                this.add(id)
            }
        }
        val inputText = state.value.commentInputUiState.input.text
        val fetchedComment = editingComment?.comment?.text
        return inputText != fetchedComment || fetchedUploadIds != attachIds
    }


    fun isEditing() = editingCommentId != null

    /**
     * Cancelling the earlier job first means only the latest query's results reach
     * searchPagingState.
     */
    private fun searchUsers(searchName: String) {
        searchJob?.cancel()
        searchJob = launchSafety {
            createUsersPager(searchName).collectLatest { users ->
                searchPagingState.value = users
            }
        }
    }

    /**
     * Clears the input's active flag. showLoading sets it.
     */
    fun hideLoading() {
        val inputIpt = state.value.commentInputUiState.copy(
            isActive = false
        )
        state.update { s ->
            s.copy(commentInputUiState = inputIpt)
        }
    }

    /**
     * Replaces the baseline that hasChanges compares against. null ends the comparison baseline.
     */
    fun setEditingComment(comment: CommentUiState?) {
        editingComment = comment
    }

    fun updateErrorState() {
        if (state.value.commentInputUiState.isError) {
            clearError()
        } else {
            showError()
        }
    }

    /**
     * Shows progress, deletes, toasts, hides progress, then calls onFinish. The returned value of
     * the delete call is not inspected, so the toast follows any call that does not throw.
     */
    fun deleteComment(
        commentId: String, onFinish: () -> Unit
    ) {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            deleteComment.invoke(DeleteComment.DeleteCommentRequestValues(commentId))
            uiEventFlow.emit(
                UiEvent.ShowToast(
                    UiEvent.ToastParam.Res(R.string.comment_deleted)
                )
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            onFinish()
        }
    }

    /**
     * Comment pager with pages of 20. Each load builds a new CommentPagingSource that shares
     * refreshTrigger, and the flow is cached in viewModelScope.
     */
    fun createCommentPager(
        contentsType: ContentsType, id: String
    ): Flow<PagingData<CommentUiState>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20
            ), pagingSourceFactory = {
                CommentPagingSource(getComments, refreshTrigger, contentsType, id)
            }).flow.cachedIn(viewModelScope)
    }


    /**
     * Writes a fresh immutable map so the StateFlow sees a different value and emits.
     */
    fun removeTranslation(comment: CommentUiState) {
        val s1 = translatedCommentsFlow.value.toMutableMap()
        s1.remove(comment.commentId)
        translatedCommentsState.value = s1.toMap()
    }

    fun mentionUser(user: MentionUserUiState) {
        val input = state.value.commentInputUiState.input
        val mentionStart = findMentionStart(
            input.annotatedString.text, input.selection.start
        )
        val mentionText = extractMentionQuery(
            input.annotatedString.text, mentionStart
        )
        val tag = "@${user.userName} ".colorTarget(
            ColorPalette.mentionHighlight,
            "@${user.userName}",
            addTag = "${user.userName}|${user.userId}"
        )
        // The text after the mention starts past the '@' and the query, here (3 + 2) + 1 = 6,
        // which is the end of the text.
        val beforeMention = input.annotatedString.subSequence(0, mentionStart)
        val afterMention = input.annotatedString.subSequence(
            (mentionStart + mentionText.length) + 1, input.annotatedString.lastIndex + 1
        )
        val newInput = input.copy(
            annotatedString = beforeMention.plus(tag).plus(afterMention),
            selection = TextRange(beforeMention.length + tag.length)
        )
        // The new mention range is the last span style of the rebuilt text, re-tagged with
        // "userName|userId" so convertMentionsToMarkup can split it.
        mentionCountBeforeChange = mentionRangesFlow.value.size
        mentionRanges.update { ranges ->
            ranges.toMutableList().apply {
                val spanStyles = newInput.annotatedString.spanStyles
                add(spanStyles[spanStyles.lastIndex].copy(tag = "${user.userName}|${user.userId}"))
            }.toList()
        }
        // onTextChanged runs with the new value, so the inserted tag also goes through the range
        // shifting in shiftMentionRanges.
        onTextChanged(newInput)
    }

    /**
     * Sends the markup text, depth, parent id and every attachment grouped by type. It then clears
     * the reply target, the input, the attachments, the reply flags and the search results. The
     * reset runs whatever invoke returns.
     */
    fun addComment(onFinish: () -> Unit) {
        launchSafety {
            if (contentId.isEmpty()) throw IOCommonException()
            uiEventFlow.emit(UiEvent.ShowProgress)
            addComment.invoke(
                AddComment.AddCommentRequestValues(
                    contentsType = contentsType,
                    contentId = contentId,
                    comment = convertMentionsToMarkup(
                        state.value.commentInputUiState.input
                    ),
                    type = if (isChild) Depth.CHILD else Depth.PARENT,
                    mentionId = parentCommentId,
                    imageUpIds = state.value.commentInputUiState.attachItems
                        .filterIsInstance<ImageAttachment>().map { it.imageToAddComment() },
                    fileUpIds = state.value.commentInputUiState.attachItems
                        .filterIsInstance<DocumentAttachment>().map { it.documentToAddComment() },
                    videoUpId = state.value.commentInputUiState.attachItems
                        .filterIsInstance<VideoAttachment>().map { it.videoToAddComment() }
                )
            )
            // Drops the reply target so the input leaves Reply mode.
            replyState.value = TargetCommentInputMode(null, null)
            state.update { s ->
                s.copy(
                    commentInputUiState = s.commentInputUiState.copy(
                        isActive = false,
                        isError = false,
                        input = TextFieldValue(),
                        inputMode = InputMode.Attach,
                        attachItems = emptyList()
                    )
                )
            }
            parentCommentId = null
            isChild = false
            searchPagingState.value = PagingData.empty()
            uiEventFlow.emit(
                UiEvent.ShowToast(
                    UiEvent.ToastParam.Res(R.string.comment_added)
                )
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            onFinish()
        }
    }

    /**
     * A request is only sent when hasChanges finds a difference, but the success toast and
     * onFinish follow in every case. Without an editing id, the input is not reset.
     */
    fun modifyComment(onFinish: () -> Unit) {
        launchSafety {
            uiEventFlow.emit(UiEvent.ShowProgress)
            val commentId = editingCommentId
            if (commentId != null) {
                if (hasChanges()) {
                    // Attachments are re-sent grouped by type with the same mappers addComment
                    // uses.
                    val attachItems = stateFlow.value.commentInputUiState.attachItems
                    modifyComment.invoke(
                        ModifyComment.ModifyCommentRequestValues(
                            commentId,
                            convertMentionsToMarkup(stateFlow.value.commentInputUiState.input),
                            attachItems.filterIsInstance<ImageAttachment>().map { it.imageToAddComment() },
                            attachItems.filterIsInstance<DocumentAttachment>().map { it.documentToAddComment() },
                            attachItems.filterIsInstance<VideoAttachment>().map { it.videoToAddComment() }
                        )
                    )
                }
                setEditingComment(null)
                replyState.value = TargetCommentInputMode(null, null)
                state.update { s ->
                    s.copy(
                        commentInputUiState = s.commentInputUiState.copy(
                            isActive = false,
                            isError = false,
                            input = TextFieldValue(),
                            inputMode = InputMode.Attach,
                            attachItems = emptyList()
                        )
                    )
                }
            }
            searchPagingState.value = PagingData.empty()
            uiEventFlow.emit(
                UiEvent.ShowToast(
                    UiEvent.ToastParam.Res(R.string.comment_modified)
                )
            )
            uiEventFlow.emit(UiEvent.DismissProgress)
            editingCommentId = null
            onFinish()
        }
    }

    /**
     * Cycles the translation on each call. With no entry it translates to the user's language. For
     * a non-English user whose entry is not "en", it translates that text on to English. An "en"
     * entry, or any other case, removes the translation. For example, a Korean user and a Japanese
     * comment go ko text, then English, then the original. An English user goes translated, then
     * original.
     */
    fun translateComment(comment: CommentUiState) {
        val comments = translatedCommentsFlow.value
        val commentId = comment.commentId
        val isTranslated = comments[commentId] != null
        if (!isTranslated) {
            translateToUserLanguage(comment)
            return
        }
        if (!isEnglishUser && comments[commentId]?.second != "en") {
            translateToEnglish(comment, comments[commentId]?.first ?: "")
            return
        }

        if (comments[commentId]?.second == "en") {
            removeTranslation(comment)
            return
        }
        removeTranslation(comment)
    }

    /**
     * Runs on Dispatchers.IO. A failure leaves the map untouched. On success the first
     * translation's text is stored with the code "en".
     */
    fun translateToEnglish(comment: CommentUiState, text: String) {
        launchSafety(Dispatchers.IO) {
            when (val response = translateLanguage.invoke(
                TranslateLanguage.RequestValues(text, "en")
            )) {
                is ApiResult.Failure -> {}
                is ApiResult.Success -> {
                    val result = response.data.translations?.first()
                    // update applies the change atomically to whatever map is current, so
                    // concurrent translations of different comments do not overwrite each other.
                    translatedCommentsState.update { current ->
                        val s1 = current.toMutableMap()
                        s1[comment.commentId] = Pair(
                            result?.translatedText.orEmpty(), "en"
                        )
                        s1.toMap()
                    }
                }
            }
        }
    }

    /**
     * Translates the comment's plain text into AppConfig.userLanguage. It stores the detected
     * source language, which translateComment later compares with "en".
     */
    fun translateToUserLanguage(comment: CommentUiState) {
        launchSafety(Dispatchers.IO) {
            val response = translateLanguage.invoke(
                TranslateLanguage.RequestValues(comment.comment?.text.orEmpty(), AppConfig.userLanguage)
            )
            when (response) {
                is ApiResult.Failure -> {}
                is ApiResult.Success -> {
                    val result = response.data.translations?.first()
                    translatedCommentsState.update { current ->
                        val s1 = current.toMutableMap()
                        s1[comment.commentId] = Pair(
                            result?.translatedText.orEmpty(), result?.detectedSourceLanguage.orEmpty()
                        )
                        s1.toMap()
                    }
                }
            }
        }
    }

    /**
     * Updates a DocumentAttachment's state and uploadId in place, keeping its position. A missing
     * or non-document entry leaves the list unchanged.
     */
    fun updateAttachmentStatus(
        filePath: String, uploadId: String?, status: UploadState
    ) {
        val inputIpt = state.value.commentInputUiState
        val attach = inputIpt.attachItems.toMutableList()
        val index = attach.indexOfFirst { it.id == filePath }
        val item = attach.findLast { it.id == filePath } as? DocumentAttachment
        item?.let {
            attach.removeAll { item -> item.id == filePath }
            attach.add(
                index, it.copy(
                    state = status, uploadId = uploadId
                )
            )
            val inputIptItem = inputIpt.copy(attachItems = attach)
            state.update { s -> s.copy(commentInputUiState = inputIptItem) }
        }
    }

    /**
     * Sets the input's active flag. hideLoading clears it.
     */
    fun showLoading() {
        val inputIpt = state.value.commentInputUiState.copy(
            isActive = true
        )
        state.update { s ->
            s.copy(commentInputUiState = inputIpt)
        }
    }

    /**
     * Rebuilds the image entry for filePath with the new status and uploadId at the position of
     * the existing entry. The path serves as both id and image path.
     */
    fun insertPhotoAttachment(
        filePath: String, uploadId: String?, status: UploadState
    ) {
        val prevState = state.value.commentInputUiState
        val attach = prevState.attachItems.toMutableList()
        val index = attach.indexOfFirst { it.id == filePath }
        attach.removeAll { item -> item.id == filePath }
        attach.add(
            index, ImageAttachment(
                id = filePath, imgPath = filePath, state = status, uploadId = uploadId
            )
        )
        val nextInput = prevState.copy(attachItems = attach)
        state.update { s -> s.copy(commentInputUiState = nextInput) }
    }

    /**
     * Inserts '@' at the cursor and moves the cursor after it. For example, "hi " with cursor 3
     * becomes "hi @" with cursor 4. Running onTextChanged then starts a user search with an empty
     * query.
     */
    fun insertMentionTrigger() {
        val commentInput = state.value.commentInputUiState.input
        val start = commentInput.annotatedString.subSequence(0, commentInput.selection.start)
        val end = commentInput.annotatedString.subSequence(
            commentInput.selection.start, commentInput.annotatedString.lastIndex + 1
        )
        val text = start.plus(AnnotatedString("@")).plus(end)
        val newLength = start.length + 1
        onTextChanged(
            commentInput.copy(annotatedString = text, selection = TextRange(newLength))
        )
    }


    /**
     * Copies the Uri into a File through the use case and checks it against the 50 MB document
     * limit. It then adds an Uploading entry keyed by the absolute path and starts its upload. An
     * oversized file only shows a toast.
     */
    fun attachFile(uri: Uri) {
        launchSafety {
            val file = getFileFromUri.invoke(GetFileFromUri.RequestValues(uri))
            if (isAttachmentValid(file, AttachType.DOCUMENT)) {
                val files = stateFlow.value.commentInputUiState.attachItems.toMutableList()
                val uploadFiles = file.let {
                    files.add(
                        DocumentAttachment(
                            id = it.absolutePath,
                            fileSize = formatFileSize(it.length()),
                            filePath = it.absolutePath,
                            fileName = it.nameWithoutExtension,
                            extension = it.extension,
                            state = UploadState.Uploading
                        )
                    )
                    stateFlow.value.commentInputUiState.copy(attachItems = files)
                }
                state.update { s -> s.copy(commentInputUiState = uploadFiles) }
                uploadFiles(listOf(file.absolutePath), false)
            } else {
                uiEventFlow.emit(
                    UiEvent.ShowToast(UiEvent.ToastParam.Res(R.string.document_size_exceeded))
                )
                return@launchSafety
            }
        }
    }

    /**
     * Checks every photo against the 20 MB limit first. One oversized photo aborts the whole batch
     * with a toast, so none of them is added or uploaded.
     */
    fun attachPhotos(photos: List<String>) {
        launchSafety {
            val prevState = stateFlow.value.commentInputUiState
            val items = prevState.attachItems.toMutableList()
            val added = ArrayList<CommentAttachment>()
            for (path in photos) {
                if (!isAttachmentValid(File(path), AttachType.IMAGE)) {
                    uiEventFlow.emit(
                        UiEvent.ShowToast(
                            UiEvent.ToastParam.Res(R.string.photo_size_exceeded, "20")
                        )
                    )
                    return@launchSafety
                }
                added.add(
                    ImageAttachment(
                        id = path, imgPath = path, state = UploadState.Uploading
                    )
                )
            }
            items.addAll(added)
            val nextState = prevState.copy(attachItems = items)
            state.update { s -> s.copy(commentInputUiState = nextState) }
            // The entries are stored before the upload starts, because insertPhotoAttachment finds
            // each one by its path.
            uploadFiles(photos, isImage = true)
        }
    }

    /**
     * Only the first path is used. The entry starts as Encoding "0.0" with a thumbnail path
     * derived from the video path, then transcoding writes to a derived "_transcode.mp4" path. An
     * empty list adds nothing and throws IOCommonException to the caller.
     */
    fun attachVideo(video: List<String>) {
        val photos = state.value.commentInputUiState
        val items = photos.attachItems.toMutableList()
        video.firstOrNull()?.let { path ->
            val thumbnailPath = path.stripFractionalSeconds() + "_thumbnail.jpeg"
            val currentState = String.format(ClientConfig.locale, "%.1f", 0.0)
            items.add(
                VideoAttachment(
                    path,
                    thumbnailPath,
                    "",
                    "",
                    "",
                    0,
                    UploadState.Encoding(currentState)
                )
            )
        }
        val nextState = photos.copy(attachItems = items)
        state.update { s -> s.copy(commentInputUiState = nextState) }
        startTranscode(
            video.firstOrNull() ?: throw IOCommonException(),
            video.firstOrNull()?.stripFractionalSeconds() + "_transcode.mp4"
        )
    }

    /**
     * Dispatches the retry by attachment type. Each retry finds the entry by id, which is its file
     * path.
     */
    fun retryAttachItem(attachItem: CommentAttachment) {
        when (attachItem) {
            is DocumentAttachment -> retryAttachFile(attachItem.id)
            is ImageAttachment -> retryAttachPhoto(attachItem.id)
            is VideoAttachment -> retryAttachVideo(attachItem.id)
        }
    }

    /**
     * Marks the document Uploading at its current position and uploads its filePath again. Without
     * a matching entry the list is written back unchanged and nothing is uploaded.
     */
    private fun retryAttachFile(retryItemId: String) {
        launchSafety {
            var retryItem: DocumentAttachment? = null
            val prevState = stateFlow.value.commentInputUiState
            val attach = prevState.attachItems.toMutableList()
            val item = attach.firstOrNull { it.id == retryItemId } as? DocumentAttachment
            if (item != null) {
                retryItem = item
                val index = attach.indexOfFirst { it.id == retryItemId }
                attach.removeAt(index)
                attach.add(index, item.copy(state = UploadState.Uploading))
            }
            val input = prevState.copy(attachItems = attach)
            state.update { s -> s.copy(commentInputUiState = input) }
            retryItem?.let { uploadFiles(listOf(it.filePath), false) }
        }
    }

    /**
     * Same as retryAttachFile for images, re-uploading imgPath.
     */
    private fun retryAttachPhoto(retryItemId: String) {
        launchSafety {
            var retryItem: ImageAttachment? = null
            val prevState = stateFlow.value.commentInputUiState
            val attach = prevState.attachItems.toMutableList()
            val item = attach.firstOrNull { it.id == retryItemId } as? ImageAttachment
            if (item != null) {
                retryItem = item
                val index = attach.indexOfFirst { it.id == retryItemId }
                attach.removeAt(index)
                attach.add(index, item.copy(state = UploadState.Uploading))
            }
            val input = prevState.copy(attachItems = attach)
            state.update { s -> s.copy(commentInputUiState = input) }
            retryItem?.let { uploadFiles(listOf(it.imgPath), true) }
        }
    }

    /**
     * Marks the video Uploading, then transcodes again from its original path, which is the id.
     * The first progress value switches it back to Encoding.
     */
    private fun retryAttachVideo(retryItemId: String) {
        val prevState = state.value.commentInputUiState
        val attach = prevState.attachItems.toMutableList()
        val item = attach.firstOrNull { it.id == retryItemId } as? VideoAttachment
        if (item != null) {
            val index = attach.indexOfFirst { it.id == retryItemId }
            attach.removeAt(index)
            attach.add(index, item.copy(state = UploadState.Uploading))
        }
        val input = prevState.copy(attachItems = attach)
        state.update { s -> s.copy(commentInputUiState = input) }
        startTranscode(retryItemId, retryItemId.stripFractionalSeconds() + "_transcode.mp4")
    }

    /**
     * Leaves both reply and edit mode and clears the search results, text, input mode and
     * attachments. The active and error flags are not changed.
     */
    fun resetState() {
        parentCommentId = null
        isChild = false
        searchPagingState.value = PagingData.empty()
        editingCommentId = null
        replyState.value = TargetCommentInputMode(null, null)
        state.update { s ->
            s.copy(
                commentInputUiState = s.commentInputUiState.copy(
                    input = TextFieldValue(),
                    inputMode = InputMode.Attach,
                    attachItems = emptyList()
                )
            )
        }
    }

    fun onTextChanged(textFieldValue: TextFieldValue) {
        // Input longer than 1000 characters is ignored, so the field keeps its previous value.
        if (textFieldValue.annotatedString.length > 1000) return
        // Both snapshots must be taken before the update at the end, since they describe the old
        // input.
        lengthBeforeChange = state.value.commentInputUiState.input.annotatedString.length
        cursorBeforeChange = state.value.commentInputUiState.input.selection.start
        val mentionStart = findMentionStart(
            textFieldValue.annotatedString.text, textFieldValue.selection.start
        )
        if (mentionStart == -1) {
            searchJob?.cancel()
            searchPagingState.value = PagingData.empty()
        } else {
            val searchQuery = extractMentionQuery(
                textFieldValue.annotatedString.text, mentionStart
            )
            searchUsers(searchQuery)
        }
        val prevState = state.value.commentInputUiState
        val nextValue = prevState.copy(input = textFieldValue)
        // Only a text change is checked for deleted mentions. A bare cursor move skips it.
        val changed = state.value.commentInputUiState.input.annotatedString.text != textFieldValue.annotatedString.text
        if (changed) removeDeletedMentions(cursorBeforeChange, textFieldValue.selection.start)
        // For example, an old length of 10 and a new length of 14 give a diff of 4. Ranges
        // starting at or after the old cursor then shift by 4.
        val lengthDiff = textFieldValue.annotatedString.length - lengthBeforeChange
        if (lengthDiff != 0 && mentionRangesFlow.value.isNotEmpty()) {
            shiftMentionRanges(cursorBeforeChange, textFieldValue.selection.start, lengthDiff)
        }
        state.update { s -> s.copy(commentInputUiState = nextValue) }
    }

    /**
     * Limits are in megabytes and 1048576 is bytes per megabyte. IMAGE allows 20971520 bytes,
     * VIDEO 314572800 and DOCUMENT 52428800, all within Int. File.length() is 0 for a missing
     * file, which passes.
     */
    fun isAttachmentValid(
        file: File, type: AttachType
    ): Boolean {
        // size limits in megabytes
        val maxSize = when (type) {
            AttachType.IMAGE -> 20
            AttachType.VIDEO -> 300
            AttachType.DOCUMENT -> 50
        }
        return file.length() <= maxSize * 1048576
    }

    /**
     * Resets the input, then sets it up as a reply to commentUiState. The comment's id becomes the
     * parent, the depth becomes child and the input shows Reply with the author's user name.
     */
    fun loadEditState(commentUiState: CommentUiState) {
        resetState()
        parentCommentId = commentUiState.commentId
        isChild = true
        replyState.update {
            TargetCommentInputMode(
                commentUiState.commentId, InputMode.Reply(commentUiState.user.userName)
            )
        }
        state.update { s ->
            s.copy(
                commentInputUiState = s.commentInputUiState.copy(
                    input = TextFieldValue(),
                    inputMode = InputMode.Reply(commentUiState.user.userName),
                    attachItems = emptyList()
                )
            )
        }
    }

    /**
     * Resets the input, then loads the comment's text, mention spans and attachments in Edit mode.
     * The comment is kept as the baseline for hasChanges.
     */
    fun startEditing(comment: CommentUiState) {
        resetState()
        editingComment = comment
        editingCommentId = comment.commentId
        mentionRanges.update { comment.comment?.spanStyles ?: emptyList() }
        replyState.update { TargetCommentInputMode(comment.commentId, InputMode.Edit) }
        state.update { s -> s.copy(commentInputUiState = comment.toCommentInputUiState(InputMode.Edit)) }
    }

    companion object {
        /**
         * Selects the size limit in isAttachmentValid.
         */
        enum class AttachType {
            IMAGE,
            VIDEO,
            DOCUMENT
        }
    }
}
