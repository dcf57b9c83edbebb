package chatbot

import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot

/**
 * A null isFavorites becomes false, so favourite status is never unknown here.
 */
fun ChatBot.toChatBotUiState(): ChatBotUiState = ChatBotUiState(
    id = chatbotId,
    chatBotName = name,
    isFavorite = isFavorites ?: false,
    chatBotImg = chatbotImagePath
)
