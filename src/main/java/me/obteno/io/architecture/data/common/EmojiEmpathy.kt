/*
 * Totals, per-emoji entries and users for an emoji reaction; all nullable.
 */
package me.obteno.io.architecture.data.common

import java.io.Serializable

data class EmojiEmpathy(
    var totalCnt: Int? = null,
    var emojiList: MutableList<Emoji>? = null,
    var empathyUserList: MutableList<EmojiUser>? = null,
) : Serializable
