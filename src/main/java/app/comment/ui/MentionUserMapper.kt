/*
 * Maps a user to mention state; a null id, name, group or role becomes an empty string.
 */
package app.comment.ui

import me.obteno.io.shared.user.User

fun User.toMentionUserUiState() = MentionUserUiState(
  userId = this.userId ?: "",
  userName = this.userName ?: "",
  userRegImg = this.userRegImg,
  groupName = this.groupInfo?.groupName ?: "",
  userRoleType = this.userRoleType ?: ""
)
