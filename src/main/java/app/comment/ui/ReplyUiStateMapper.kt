/*
 * Converts a ReplyData into a ReplyUiState, turning a null user name or null mention text into
 * empty values.
 */
package app.comment.ui

import androidx.compose.ui.text.AnnotatedString
import app.model3.ReplyData

fun ReplyData.toReplyUiState() = ReplyUiState(
    commentId = commentId,
    userName = user.userName ?: "",
    comment = CommentMapper.toMentionText(comment) ?: AnnotatedString(""),
    isDelete = isDelete,
    isAttach = isAttach
)
