package app.comment.ui

import me.obteno.io.shared.user.User

/**
 * A null id, name, group or role becomes "", so an empty string here means the value was absent.
 */
fun User.toCommentUserUiState() = CommentUserUiState(
  userId = this.userId ?: "",
  userName = this.userName ?: "",
  userRegImg = this.userRegImg,
  groupName = this.groupInfo?.groupName ?: "",
  roleType = this.userRoleType ?: ""
)
