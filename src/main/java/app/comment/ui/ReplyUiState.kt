/*
 * A display-ready reply with mention-formatted comment text plus delete and attachment flags.
 */
package app.comment.ui

import androidx.compose.ui.text.AnnotatedString

data class ReplyUiState(
    val commentId: String,
    val userName: String,
    val comment: AnnotatedString,
    val isDelete: Boolean,
    val isAttach: Boolean
)
