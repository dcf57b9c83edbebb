package chatbot

/**
 * chatBotImg is nullable when a bot has no image path.
 */
data class ChatBotUiState(
    val id: String,
    val chatBotName: String,
    val isFavorite: Boolean,
    val chatBotImg: String?
)
