package chatbot

import app.collections.ItemList

/**
 * Success carries both the full list and the favourites list; Empty holds neither.
 */
sealed interface ChatBotListState {
    data object Loading: ChatBotListState
    data object Empty: ChatBotListState
    data class Success(
        val chatBots: ItemList<ChatBotUiState>,
        val favoriteChatBots: ItemList<ChatBotUiState>
    ): ChatBotListState
}
