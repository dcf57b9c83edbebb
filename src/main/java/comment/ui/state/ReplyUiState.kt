/*
 * UI data for the comment being replied to, with deletion and attachment flags.
 */
package comment.ui.state

import androidx.compose.ui.text.AnnotatedString

data class ReplyUiState(
    val commentId: String,
    val userName: String,
    val comment: AnnotatedString,
    val isDelete: Boolean,
    val isAttach: Boolean
)
