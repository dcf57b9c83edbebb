/*
 * Handles a tap on a comment's modify action as a function object. Each call launches a coroutine
 * in the given scope that opens input, hands the comment to the modify callback, pauses, awaits
 * the focus request and scrolls the list to that comment, so invoke returns before any of it
 * finishes.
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

class BoardPostActivityScreenBoardPostActivityScreenClosure4x1x1x1x2x1x1(
    private val scope: CoroutineScope,
    private val onInputClick: () -> Unit,
    private val onModifyClick: (CommentUiState) -> Unit,
    private val focusRequesterState: MutableState<FocusRequester>,
    private val activities: List<Metrics>,
    private val scrollState: LazyListState,
) : (CommentUiState) -> Unit {
    override operator fun invoke(comment: CommentUiState) {
        scope.launch {
            onInputClick()
            onModifyClick(comment)
            // The 300 ms pause comes after both callbacks, so the focus request and the scroll
            // start only once it has passed.
            delay(300)
            awaitFocusRequest(focusRequesterState.getFocusRequester())
            scrollToComment(activities, scrollState, comment)
        }
    }
}
