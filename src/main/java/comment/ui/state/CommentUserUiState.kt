/*
 * Display fields of a comment author, with only the image nullable.
 */
package comment.ui.state

data class CommentUserUiState(
    val userId: String,
    val userName: String,
    val userRegImg: String?,
    val groupName: String,
    val roleType: String,
)
