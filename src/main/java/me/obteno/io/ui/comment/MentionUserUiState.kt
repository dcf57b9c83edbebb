package me.obteno.io.ui.comment

/**
 * Plain display data for one mentionable user; only userRegImg may be null.
 */
data class MentionUserUiState(
    val userId: String,
    val userName: String,
    val userRegImg: String?,
    val userRoleType: String,
    val groupName: String
)
