/*
 * One emoji string with its Int count and a selected flag, none nullable.
 */
package app.model2

data class EmojiEntity(
    val emoji: String,
    val selected: Boolean,
    val count: Int
)
