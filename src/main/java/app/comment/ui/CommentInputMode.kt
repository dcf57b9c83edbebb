/*
 * Input modes for the comment field: new, reply to a user, or edit.
 */
package app.comment.ui

sealed class CommentInputMode {
  object Comment : CommentInputMode()
  data class Reply(val userName: String) : CommentInputMode()
  object Edit : CommentInputMode()
}
