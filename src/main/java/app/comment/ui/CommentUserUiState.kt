package app.comment.ui

/**
 * Display fields of a comment author; absent values arrive as empty strings.
 */
data class CommentUserUiState(
  val userId: String,
  val userName: String,
  val userRegImg: String?,
  val groupName: String,
  val roleType: String,
)
