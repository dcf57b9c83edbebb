package me.obteno.domain.ext.me.obteno.io.shared.user

import me.obteno.io.shared.user.User

/**
 * What the signed-in user may edit of one user (the permission endpoint's answer): the user's
 * information, the user's basic work schedule, and the user as the server knows them. A flag the
 * server leaves out is null.
 */
data class UserEditableData(
    val userInfoEditable: Boolean?,
    val scheduleEditable: Boolean?,
    val userInfo: User?
)
