/*
 * Renders one entry of the comment list as a composable lambda object. For a non-null comment it
 * picks that comment's input mode and assigned-user label, then passes both to renderComment along
 * with wrapped callbacks. The modify and reply callbacks run in the captured coroutine scope in a
 * fixed order: open the input, forward the comment, wait 300 ms, request focus, then scroll the
 * list to that comment.
 */
package me.obteno.io.ui.comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.paging.compose.LazyPagingItems
import app.comment.input.InputMode
import comment.ui.state.CommentUiState
import comment.ui.state.TargetCommentInputMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.obteno.io.ui.comment.component.renderComment

/**
 * Item content for one entry of the comment list; placeholders render nothing.
 */
class CommentScreenCommentScreenClosure2x1x1x1x2(
    val targetCommentInputMode: TargetCommentInputMode,
    val commentLabels: Map<String, Pair<String, *>>,
    val onOptionClick: (CommentUiState) -> Unit,
    val scope: CoroutineScope,
    val onInputClick: () -> Unit,
    val onModifyClick: (CommentUiState) -> Unit,
    val comments: LazyPagingItems<CommentUiState>,
    val scrollState: LazyListState,
    val onReplyClick: (CommentUiState) -> Unit,
    val onActionClick: (CommentUiState) -> Unit,
    val focusRequester: MutableState<FocusRequester>,
) : @Composable LazyItemScope.(CommentUiState?) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, comment: CommentUiState?) {
        if (comment != null) {
            // Only the comment whose id equals the target's id gets the target input mode. For
            // example, if the target id matches comment A, then A gets the target mode and every
            // other comment gets InputMode.EMPTY.
            val inputMode =
                if (comment.commentId == targetCommentInputMode.commentId) {
                    targetCommentInputMode.inputMode
                } else {
                    InputMode.EMPTY
                }
            // A comment with no entry in commentLabels gets a null label, as does an entry whose
            // first value is null.
            val assignedUserName =
                commentLabels[comment.commentId]?.first
            renderComment(
                comment = comment,
                inputMode = inputMode,
                assignedUserName = assignedUserName,
                onOptionClick = onOptionClick,
                onModifyClick = { targetComment ->
                    scope.launch {
                        onInputClick()
                        onModifyClick(targetComment)
                        // Focus and scrolling wait for this 300 ms pause, so they run after
                        // onInputClick and onModifyClick have already run.
                        delay(300)
                        focusRequester.value.requestFocusWithDelay()
                        scrollToCommentIndex(comments, scrollState, targetComment)
                    }
                },
                onReplyClick = { targetComment ->
                    scope.launch {
                        onInputClick()
                        // This is the same sequence as the modify callback; only the forwarded
                        // callback differs.
                        onReplyClick(targetComment)
                        delay(300)
                        focusRequester.value.requestFocusWithDelay()
                        scrollToCommentIndex(comments, scrollState, targetComment)
                    }
                },
                onActionClick = onActionClick,
                scrollAndHighlightClick = { cID ->
                    scope.launch {
                        // The search covers only the items already in the paging snapshot. If the
                        // id matches no loaded item, find returns null and no scroll happens.
                        comments.itemSnapshotList.find { item ->
                            item?.commentId == cID
                        }?.let { scrollToCommentIndex(comments, scrollState, it) }
                    }
                },
                onNavigateToAssignedUser = { comments.k() },
            )
        }
    }
}
