package me.obteno.domain.ext.me.obteno.io.shared.user

import java.io.Serializable
import me.obteno.io.shared.user.User

/**
 * What the signed-in user may edit of one member: the member's info and the member's schedules,
 * with the member as the server returned it. Null flags were not sent.
 */
data class UserEditableData(
    val userInfoEditable: Boolean? = null,
    val scheduleEditable: Boolean? = null,
    val userInfo: User? = null,
) : Serializable
