/*
 * Handles a tap on a comment's reply action as a function object. Each call logs a post-detail
 * add-reply event, then launches a coroutine that opens input, passes the comment to the reply
 * callback, pauses 300 ms, awaits the focus request and scrolls to the comment.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.comment.ui.CommentUiState
import comment.Metrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.Analysis
import util.Analysis.Board.Action
import util.Analysis.Board.SubAction

class BoardPostActivityScreenBoardPostActivityScreenClosure4x1x1x1x2x2x1(
    private val scope: CoroutineScope,
    private val onInputClick: () -> Unit,
    private val onReplyClick: (CommentUiState) -> Unit,
    private val focusRequesterState: MutableState<FocusRequester>,
    private val activities: List<Metrics>,
    private val scrollState: LazyListState,
) : (CommentUiState) -> Unit {
    override operator fun invoke(comment: CommentUiState) {
        // The event is logged synchronously before launch, so it is recorded even when the
        // launched coroutine never runs its body, for example because the scope is already
        // cancelled.
        Analysis.BoardTracker.logWithSubAction(
            action = Action.PostDetail,
            subAction = SubAction.AddReply
        )
        scope.launch {
            onInputClick()
            onReplyClick(comment)
            delay(300)
            awaitFocusRequest(focusRequesterState.getFocusRequester())
            scrollToComment(activities, scrollState, comment)
        }
    }
}
