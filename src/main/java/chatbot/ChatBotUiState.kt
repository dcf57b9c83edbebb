/*
 * Display data for one chatbot; the image path may be null.
 */
package chatbot

data class ChatBotUiState(
    val chatBotId: String,
    val name: String,
    val isFavorite: Boolean,
    val chatBotImg: String?
)
