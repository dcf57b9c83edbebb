/*
 * Immutable data for one rendered comment: its author, an optional reply preview, mention-styled
 * text, attachments split into images, one video and documents, a formatted date and an edit flag.
 */
package comment.ui.state

import androidx.compose.ui.text.AnnotatedString
import app.comment.input.CommentAttachment
import app.comment.input.EditorModel

data class CommentUiState(
    val commentId: String,
    val user: CommentUserUiState,
    val reply: ReplyUiState?,
    val comment: AnnotatedString?,
    val attachImages: List<EditorModel.Lite>?,
    val attachVideo: CommentAttachment.VideoAttachment?,
    val attachDocs: List<EditorModel>?,
    val date: String,
    val isModified: Boolean,
    val clientLocale: String,
)
