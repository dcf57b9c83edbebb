/*
 * Fetches a chatbot's info by id and converts it to the domain ChatBot with toChatBot. Any
 * exception from the fetch or the mapping passes unchanged to the caller.
 */
package me.obteno.domain.usecase.chatbot

import javax.inject.Inject
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot
import me.obteno.domain.usecase.UseCaseV2
import mapper.toChatBot

class GetChatBotInfo @Inject constructor(
    private val chatBotRepository: ChatBotRepository
) : UseCaseV2<GetChatBotInfo.RequestValues, ChatBot>() {
    data class RequestValues(val chatBotId: String) : UseCaseV2.RequestValues

    override suspend fun invoke(requestValues: RequestValues): ChatBot {
        return chatBotRepository.getChatBotInfo(requestValues.chatBotId).toChatBot()
    }
}
