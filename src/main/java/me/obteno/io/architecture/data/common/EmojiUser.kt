/*
 * Serializable record pairing a User with emoji and regDt strings, both defaulting to empty.
 */
package me.obteno.io.architecture.data.common

import java.io.Serializable
import me.obteno.io.shared.user.User

data class EmojiUser(

    var userInfo: User,
    var emoji: String = "",
    var regDt: String = ""

) : Serializable
