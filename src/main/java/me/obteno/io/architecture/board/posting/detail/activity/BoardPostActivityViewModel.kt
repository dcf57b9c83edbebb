/*
 * Drives a board post's activity screen: it reads a BoardPost from the screen arguments, loads
 * that post's activities, turns them into list rows and publishes them through activityItems. The
 * comment composer is kept here too: editor text reaches commentInput through the TextWatcher, an
 * attached image is held in attachedImage, and sendEnabled is recomputed after each change.
 * Sending, deleting and reloading run as coroutines that move loadingState between Loading and
 * Done, report failures through messageLive, and pass one-shot instructions to the view as
 * ScreenAction values. readArguments has to run first, because loading, sending and deleting all
 * need boardPost.
 */
package me.obteno.io.architecture.board.posting.detail.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import lg.ActivityMapper
import me.obteno.io.ui.util.IOToast
import dg.ItemClickListener
import me.obteno.core.config.File
import me.obteno.domain.usecase.SearchUser
import me.obteno.domain.usecase.UploadFile
import me.obteno.domain.usecase.board.AddBoardPostComment
import me.obteno.domain.usecase.board.DeleteBoardPostComment
import me.obteno.domain.usecase.board.GetBoardPostActivities
import me.obteno.io.architecture.common.domain.usecase.GetTranslatedTextGoogle
import me.obteno.io.architecture.common.view.TranslatedContent
import me.obteno.io.architecture.data.board.BoardPost
import me.obteno.io.architecture.data.board.BoardPostActivity
import me.obteno.io.architecture.data.user.datasource.SearchUserPagingSource
import me.obteno.io.architecture.kotlin.Event
import me.obteno.io.architecture.kotlin.KotlinBaseViewModel
import me.obteno.io.architecture.kotlin.ResultState
import me.obteno.io.architecture.kotlin.SingleLiveEvent
import me.obteno.io.architecture.util.Analysis
import me.obteno.io.architecture.util.mentions.Mention
import me.obteno.io.architecture.util.mentions.MentionFormatter
import me.obteno.io.architecture.util.mentions.MentionList
import me.obteno.io.architecture.widget.board.ActivityWidget
import me.obteno.io.architecture.widget.common.CommentWidget
import me.obteno.io.cps.R
import me.obteno.io.data.G.BOARD.ActiveType
import me.obteno.io.net.data.ImageData
import me.obteno.io.shared.user.User
import me.obteno.io.shared.user.UserLegacy
import pn.DateFormats
import result.DataResult
import javax.inject.Inject

@HiltViewModel
class BoardPostActivityViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val searchUser: SearchUser,
    private val getBoardPostActivities: GetBoardPostActivities,
    private val deleteBoardPostComment: DeleteBoardPostComment,
    private val uploadFile: UploadFile,
    private val addBoardPostComment: AddBoardPostComment,
    private val getTranslatedTextBase: GetTranslatedTextGoogle,
) : KotlinBaseViewModel(context), ItemClickListener {

    /**
     * Query passed to each SearchUserPagingSource that userPagingData creates, so a new value
     * applies only when the pager next builds a source.
     */
    private var search: String? = null

    /**
     * Events
     */
    private val _actionEvents = SingleLiveEvent<ScreenAction>()
    /**
     * Carries instructions to the view, such as list updates, scrolling, dialogs and send
     * requests.
     */
    val actionEvents: LiveData<ScreenAction> = _actionEvents
    /**
     * Set only by readArguments and null until then.
     */
    private var boardPost: BoardPost? = null
    /**
     * View state
     */
    val commentInput: MutableStateFlow<String> = MutableStateFlow("")
    private val _sendEnabled = MutableLiveData<Boolean>()
    val sendEnabled: LiveData<Boolean> = _sendEnabled
    private val _attachImagePath = MutableLiveData<String?>()
    val attachImagePath: LiveData<String?> = _attachImagePath
    /**
     * Kept in step with _attachImagePath; its IMG_ORIGINAL is the file that
     * sendTextWithFileComment uploads.
     */
    private var attachedImage: ImageData? = null
    private val _mentionVisible = MutableLiveData<Boolean>()
    val mentionVisible: LiveData<Boolean> = _mentionVisible
    private val _selectedUser = SingleLiveEvent<User>()
    val selectedUser: LiveData<User> = _selectedUser
    private val _refresh = SingleLiveEvent<Unit>()
    val refresh: LiveData<Unit> = _refresh
    /**
     * Mixed rows: a header, a comment count, then CommentWidget and ActivityWidget items in the
     * order the use case returns them.
     */
    private val _activityItems = MutableLiveData<ArrayList<Any>>()
    val activityItems: LiveData<ArrayList<Any>> = _activityItems
    private val progressVisible = MutableLiveData(false)
    val progressVisibleLive: LiveData<Boolean> = progressVisible

    fun setProgressVisible(visible: Boolean) {
        progressVisible.value = visible
    }

    // Set after a comment is added so the next reload scrolls the list to the end
    private var scrollToBottomAfterReload: Boolean = false

    /**
     * Does nothing while boardPost is null; otherwise it fetches activities by the post's
     * contentsId, maps each through ActivityMapper and hands the result to renderActivities.
     */
    fun loadActivities() {
        boardPost?.let { post ->
            viewModelScope.launch {

                loadingState.value = Event(ResultState.LoadState.Loading)
                val getBoardActivityResult = getBoardPostActivities(
                    GetBoardPostActivities.RequestValues(
                        boardId = post.contentsId
                    )
                )

                when (getBoardActivityResult) {
                    is DataResult.Success -> {

                        // Null data becomes a null list, which renderActivities shows as just the
                        // header and a count of 0.
                        val activities = getBoardActivityResult.data?.map {
                            ActivityMapper().map(it)
                        }
                        renderActivities(activities)
                    }
                    is DataResult.Error -> {
                        // The "EXCEPTION" code adds the error detail's message below the generic
                        // client error text; any other code shows the retry message.
                        if (getBoardActivityResult.code == "EXCEPTION") {
                            messageLive().value = Event(
                                context.getString(R.string.io_rest_client_error_msg) + "\n${getBoardActivityResult.detail?.message}"
                            )
                        } else {
                            messageLive().value = Event(context.getString(R.string.dialog_fail_re_try))
                        }
                    }
                }

                loadingState.value = Event(ResultState.LoadState.Done)
            }
        }
    }


    /**
     * Builds a fresh list and then publishes it. For example, 3 COMMENT and 2 HISTORY activities
     * give Header, CommentCount(3), then five widgets in input order. The count covers every
     * COMMENT entry, including any whose comment is null, which adds no row.
     */
    fun renderActivities(activities: List<BoardPostActivity>?) {
        val list = arrayListOf<Any>()
        list += BoardPostActivityDialogFragment.ActivityListAdapter.ListItem.Header
        list += BoardPostActivityDialogFragment.ActivityListAdapter.ListItem.CommentCount(
            activities?.count { it.activeType == ActiveType.COMMENT } ?: 0
        )

        activities?.map {
            when (it.activeType) {
                ActiveType.COMMENT -> {
                    it.comment?.let { comment ->
                        list.add(CommentWidget().apply {
                            user = comment.userInfo
                            this.comment = comment.comment
                            commentId = comment.commentId
                            backgroundColor = R.color.neutral_50
                            at = comment.isAt
                            date = DateFormats.format(
                                date = comment.regDt, inputSdfPattern = DateFormats.inputFormat, outputSdf = DateFormats.outputFormat
                            )
                            attachImage = comment.imgPath
                            usecase = getTranslatedTextBase
                            // The profile callback casts its argument to String before wrapping it
                            // in UserLegacy.
                            onClickProfile = { userId ->
                                openProfileLive().value = UserLegacy(userId as String)
                            }
                            // Both callbacks only emit actions, so the dialogs for deleting a
                            // comment and viewing its image are opened by the view.
                            onClickMore = {
                                _actionEvents.value = ScreenAction.OpenCommentDeleteDialog(it)
                            }
                            onClickAttachImage = {
                                _actionEvents.value = ScreenAction.OpenAttachImageDialogFragment(it)
                            }
                            padding = arrayOf(20, 8, 20, 8)
                            translatedAtTagComment = TranslatedContent(atTagComment)
                        })
                    }
                }

                ActiveType.HISTORY -> {
                    it.history?.let { history ->
                        list.add(ActivityWidget().apply {
                            step = history.step
                            solveInfo = history.solveInfo
                            backgroundColor = R.color.neutral_50
                            activityBackground = ContextCompat.getDrawable(context, R.drawable.xml_rect_r12_light250)
                            boardHistoryType = history.historyType
                            activityId = history.historyId
                            user = history.userInfo
                            date = DateFormats.format(
                                date = history.regDt, inputSdfPattern = DateFormats.inputFormat, outputSdf = DateFormats.outputFormat
                            )

                            openProfile = {
                                openProfileLive().value = UserLegacy(it.userId)
                            }
                            // Records the analytics sub-action, then opens the history dialog with
                            // the current boardPost, read when the row is tapped.
                            moveToHistory = {
                                Analysis.BoardTracker.trackSubAction(Analysis.Board.Action.Activity, Analysis.Board.SubAction.GoHistoryA)
                                boardPost?.let {
                                    _actionEvents.value = ScreenAction.OpenHistoryDialogFragment(it)
                                }
                            }
                            padding = arrayOf(20, 8, 20, 8)
                        })
                    }
                }
            }
        }

        // Once a list exists it is changed in place and UpdateList is emitted, so observers see
        // the same instance and must redraw on that action. Only the first render assigns a new
        // value.
        _activityItems.value?.let {
            it.clear()
            it += list
            _actionEvents.value = ScreenAction.UpdateList
        } ?: let {
            _activityItems.value = list
        }

        // The flag is used once, so only the reload that follows a successful send scrolls to the
        // end.
        if (scrollToBottomAfterReload) {
            _actionEvents.value = ScreenAction.ScrollToBottom
            scrollToBottomAfterReload = false
        }
    }

    /**
     * Emits IsRefresh(true) and reloads nothing itself.
     */
    fun requestRefresh() {
        _actionEvents.value = ScreenAction.IsRefresh(true)
    }

    fun clearAttachment() {
        _attachImagePath.value = null
        attachedImage = null
        updateSendEnabled()
    }

    /**
     * Saves the query for the next user search source built by userPagingData.
     */
    fun setMentionSearch(search: String, inserted: List<Mention>) {
        this.search = search
    }

    /**
     * Only the first image is kept; an empty list leaves the current attachment as it was.
     */
    fun attachImages(images: ArrayList<ImageData>) {
        if (images.count() > 0) {
            _attachImagePath.value = images.getOrNull(0)?.IMG_ORIGINAL
            attachedImage = images.getOrNull(0)
            updateSendEnabled()
        }
    }


    /**
     * Posts commentInput after MentionFormatter merges the mentions into it, with fileId null for
     * a text-only comment. After success or failure, loading ends and the composer is reset.
     */
    fun sendOnlyTextComment(fileId: String?, mentions: MentionList) {
        viewModelScope.launch {
            loadingState.value = Event(ResultState.LoadState.Loading)
            // These early returns happen after Loading has already been set.
            val post = boardPost ?: return@launch
            val boardId = post.contentsId ?: return@launch

            val commentText = MentionFormatter().format(string = commentInput.value, mentionList = mentions)

            val addCommentResult = addBoardPostComment(
                AddBoardPostComment.RequestValues(
                    boardId = boardId, comment = commentText, fileId = fileId
                )
            )
            when (addCommentResult) {
                is DataResult.Success -> {

                    // Must be set before requestRefresh so the render caused by that reload sees
                    // it.
                    scrollToBottomAfterReload = true
                    requestRefresh()
                }
                is DataResult.Error -> {
                    if (addCommentResult.code == "EXCEPTION") {
                        messageLive().value = Event(
                            context.getString(R.string.io_rest_client_error_msg) + "\n${addCommentResult.detail?.message}"
                        )
                    } else {
                        messageLive().value = Event(context.getString(R.string.dialog_fail_re_try))
                    }
                }
            }

            loadingState.value = Event(ResultState.LoadState.Done)
            resetComposer()
        }
    }

    /**
     * Uploads the attached image and emits SendComment with the returned file id; the comment
     * itself is not posted here. With no attachment it emits SendComment() at once, with a null
     * fileId.
     */
    fun sendTextWithFileComment() {
        attachedImage?.let {
            viewModelScope.launch {
                loadingState.value = Event(ResultState.LoadState.Loading)

                val uploadFileResult = uploadFile(
                    UploadFile.RequestValues(
                        uploadType = File.UploadType.FR_COMMENT, imageFiles = arrayListOf(it.IMG_ORIGINAL)
                    )
                )
                when (uploadFileResult) {
                    is DataResult.Success -> {
                        // An empty upload result gives a null fileId.
                        val fileId = uploadFileResult.data.firstOrNull()
                        _actionEvents.value = ScreenAction.SendComment(fileId)
                    }
                    is DataResult.Error -> {
                        if (uploadFileResult.code == "EXCEPTION") {
                            messageLive().value = Event(
                                context.getString(R.string.io_rest_client_error_msg) + "\n${uploadFileResult.detail?.message}"
                            )
                        } else {
                            messageLive().value = Event(context.getString(R.string.add_comment_fail))
                        }
                        // Done is set only on the error branch of this coroutine.
                        loadingState.value = Event(ResultState.LoadState.Done)
                    }
                }
            }
        } ?: let {

            _actionEvents.value = ScreenAction.SendComment()
        }
    }

    /**
     * Same as resetComposer, plus hiding the progress indicator.
     */
    fun clearAll() {
        setProgressVisible(false)
        clearAttachment()
        commentInput.value = ""
        _actionEvents.value = ScreenAction.ResetInput
    }

    fun setMentionVisible(visible: Boolean) {
        _mentionVisible.value = visible
    }

    /**
     * A null bundle leaves boardPost unset and loads nothing; otherwise the post is read from
     * "EXTRA_KEY_DATA" and activities load straight away.
     */
    override fun readArguments(extras: Bundle?) {
        extras?.let {
            boardPost = it.getSerializable("EXTRA_KEY_DATA") as BoardPost

            loadActivities()
        }
    }

    /**
     * Only User items count: the mention list is hidden and the user is published for the view to
     * insert.
     */
    override fun onItemSelected(item: Any) {
        if (item is User) {
            _mentionVisible.value = false
            _selectedUser.value = item
        }
    }

    /**
     * Only afterTextChanged acts, so commentInput and sendEnabled update once per edit.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            commentInput.value = s.toString()
            updateSendEnabled()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    fun getCommentWatcher(): TextWatcher {
        return textWatcher
    }
    /**
     * Pages of 20 users; cachedIn keeps the loaded pages in viewModelScope so collectors share
     * them.
     */
    val userPagingData: Flow<PagingData<User>> = Pager(PagingConfig(pageSize = 20)) {
        SearchUserPagingSource(searchUser = searchUser, search = search, club = null, position = "0")
    }.flow.cachedIn(viewModelScope)





    /**
     * A separate channel from the IsRefresh action, fired through the SingleLiveEvent's call().
     */
    fun triggerRefresh() {
        _refresh.call()
    }


    /**
     * For example, empty text with no image gives false, and empty text with an attached image
     * gives true.
     */
    private fun updateSendEnabled() {
        _sendEnabled.value = commentInput.value.length > 0 || _attachImagePath.value != null
    }

    fun resetComposer() {
        clearAttachment()
        commentInput.value = ""
        _actionEvents.value = ScreenAction.ResetInput
    }
    /**
     * Deletes by boardId and commentId. On success it shows a toast and requests a refresh;
     * loading ends on every path except the early returns.
     */
    fun deleteComment(commentId: String) {
        viewModelScope.launch {
            loadingState.value = Event(ResultState.LoadState.Loading)
            val post = boardPost ?: return@launch
            val boardId = post.contentsId ?: return@launch
            val deleteCommentResult = deleteBoardPostComment(DeleteBoardPostComment.RequestValues(boardId = boardId, commentId = commentId))


                when (deleteCommentResult) {
                    is DataResult.Success -> {
                        IOToast.makeFromText(
                            context, context.getString(R.string.c2e_notice_delete_comment)
                        ).show()

                        requestRefresh()
                    }
                    is DataResult.Error -> {
                        if (deleteCommentResult.code == "EXCEPTION") {
                            messageLive().value = Event(
                                context.getString(R.string.io_rest_client_error_msg) + "\n${deleteCommentResult.detail?.message}"
                            )
                        } else {
                            // An Error result whose code is "204" is handled like success: the
                            // same toast and refresh.
                            when (deleteCommentResult.code) {
                                "204" -> {
                                    IOToast.makeFromText(
                                        context, context.getString(R.string.c2e_notice_delete_comment)
                                    ).show()

                                    requestRefresh()
                                }
                                else -> {
                                    messageLive().value = Event(context.getString(R.string.dialog_fail_re_try))
                                }
                            }
                        }
                    }
                }


            loadingState.value = Event(ResultState.LoadState.Done)
        }
    }




    /**
     * Objects are signals without data; data classes carry what the view needs, such as a comment
     * id, image path, post or uploaded file id.
     */
    sealed class ScreenAction {
        object ScrollToBottom : ScreenAction()
        object ResetInput : ScreenAction()
        object UpdateList : ScreenAction()
        data class IsRefresh(val isRefresh: Boolean) : ScreenAction()
        data class OpenHistoryDialogFragment(val boardPost: BoardPost) : ScreenAction()
        data class OpenAttachImageDialogFragment(val imgPath: String) : ScreenAction()
        data class OpenCommentDeleteDialog(val commentId: String) : ScreenAction()
        data class SendComment(val fileId: String? = null) : ScreenAction()
    }
}
