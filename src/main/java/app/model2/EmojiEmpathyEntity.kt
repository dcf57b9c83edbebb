package app.model2

/**
 * totalCnt and both lists are nullable.
 */
data class EmojiEmpathyEntity(
    val totalCnt: Int?,
    val emojiList: List<EmojiEntity>?,
    val userList: List<EmojiUserEntity>?
)
