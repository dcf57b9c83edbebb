/*
 * Converts a domain ChatBot into a ChatBotUiState, copying its fields one to one.
 */
package chatbot

import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot

object ChatBotUiStateMapper {
    /**
     * A null favorite flag is treated as not favorite.
     */
    fun toChatBotUiState(chatBot: ChatBot): ChatBotUiState = ChatBotUiState(
        chatBotId = chatBot.chatbotId,
        name = chatBot.name,
        isFavorite = chatBot.isFavorites ?: false,
        chatBotImg = chatBot.chatbotImagePath
    )
}
