/*
 * Loads the chat history of one chat bot through the repository and converts each record with
 * ChatHistoryMapper, as a suspending UseCaseV2.
 */
package me.obteno.domain.usecase.chatbot

import app.chatbot.ChatBotChatHistory
import javax.inject.Inject
import mapper.ChatHistoryMapper
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.domain.usecase.UseCaseV2

class GetChatHistory @Inject constructor(
    private val chatBotRepository: ChatBotRepository
): UseCaseV2<GetChatHistory.RequestValues, List<ChatBotChatHistory>>() {

    override suspend fun invoke(request: RequestValues): List<ChatBotChatHistory> {
        // The mapped list keeps the order of the repository's list.
        return chatBotRepository.getChatHistory(request.chatBotId).map { ChatHistoryMapper.map(it) }
    }

    data class RequestValues (
        val chatBotId: String
    ): UseCaseV2.RequestValues
}
