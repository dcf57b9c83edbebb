package app.model2

/**
 * totalCnt and both lists are nullable; the lists carry no element type.
 */
data class EmojiEmpathyEntity(
    val totalCnt: Int?,
    val emojiList: List<*>?,
    val userList: List<*>?
)
