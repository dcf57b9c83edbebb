package app.comment.ui

import androidx.compose.ui.text.AnnotatedString
import org.joda.time.DateTime

/**
 * Display state of one comment in the timeline, identified by its comment id. date is dateTime
 * formatted for display.
 */
data class CommentUiState(
  val commentId: String,
  val user: CommentUserUiState,
  val reply: ReplyUiState?,
  val comment: AnnotatedString?,
  val attachImages: List<AttachItem>?,
  val attachVideo: AttachItem.Video?,
  val attachDocs: List<AttachItem>?,
  val date: String,
  override val dateTime: DateTime,
  val isModified: Boolean,
  val clientLocale: String,
  val inputMode: CommentInputMode,
) : TimelineItem {
  override val id: String
    get() = commentId
}
