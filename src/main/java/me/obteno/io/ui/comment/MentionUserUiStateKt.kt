/*
 * Converts a User for mention display. A null id, name or group becomes an empty string, and the
 * other fields pass through unchanged.
 */
package me.obteno.io.ui.comment

import me.obteno.io.shared.user.User

fun User.toMentionUserUiState(): MentionUserUiState = MentionUserUiState(
    userId = this.userId ?: "",
    userName = this.userName ?: "",
    userRegImg = this.userRegImg,
    userRoleType = this.userRoleType,
    groupName = this.groupInfo?.groupName ?: ""
)
