/*
 * Converts ReplyData into ReplyUiState, parsing mentions in its content and falling back to an
 * empty name or empty text when either is null.
 */
package comment.ui.state

import androidx.compose.ui.text.AnnotatedString
import app.comment.data.ReplyData

fun ReplyData.toReplyUiState(): ReplyUiState {

    val commentId = this.commentId
    val userName = user.userName ?: ""
    val comment = content.toMentionText() ?: AnnotatedString("")
    val isDelete = this.isDelete
    val isAttach = this.isAttach

    return ReplyUiState(commentId, userName, comment, isDelete, isAttach)
}
