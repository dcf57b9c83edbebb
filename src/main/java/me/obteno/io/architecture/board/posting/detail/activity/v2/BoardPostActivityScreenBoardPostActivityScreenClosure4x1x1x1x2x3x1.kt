/*
 * Scrolls the activity list to a comment chosen by id, with the lookup and scroll launched in the
 * given scope.
 */
package me.obteno.io.architecture.board.posting.detail.activity.v2

import androidx.compose.foundation.lazy.LazyListState
import app.comment.ui.CommentUiState
import comment.Metrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BoardPostActivityScreenBoardPostActivityScreenClosure4x1x1x1x2x3x1(
    private val scope: CoroutineScope,
    private val activities: List<Metrics>,
    private val scrollState: LazyListState,
) : (String) -> Unit {
    /**
     * An id with no match, or whose first match is not a CommentUiState, leaves the list where it
     * is, though a coroutine is still launched.
     */
    override operator fun invoke(id: String) {
        scope.launch {
            // Scrolls only when the first activity with this id is a comment.
            activities
                .firstOrNull { it.id == id }
                ?.let { it as? CommentUiState }
                ?.let { scrollToComment(activities, scrollState, it) }
        }
    }
}
