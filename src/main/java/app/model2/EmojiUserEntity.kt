/*
 * Pairs a UserInfo2 with an emoji string and a regDt string, none nullable.
 */
package app.model2

data class EmojiUserEntity(
    val userInfo: UserInfo2,
    val emoji: String,
    val regDt: String
)
