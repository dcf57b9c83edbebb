/*
 * Describes the chatbot list as loading, empty, or loaded with data.
 */
package chatbot

import kotlinx.collections.immutable.PersistentList

sealed interface ChatBotListState {
    data object Loading: ChatBotListState
    data object Empty: ChatBotListState
    /**
     * Holds the chatbot list and the favorite list as separate persistent lists.
     */
    data class Success(
        val chatBots: PersistentList<ChatBotUiState>,
        val favoriteChatBots: PersistentList<ChatBotUiState>
    ): ChatBotListState
}
