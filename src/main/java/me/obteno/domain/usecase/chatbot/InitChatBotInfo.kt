/*
 * Resets chat bot info by asking the repository to clear it; the request carries no data, so
 * RequestValues is a single object.
 */
package me.obteno.domain.usecase.chatbot

import javax.inject.Inject
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.domain.usecase.UseCaseV2

class InitChatBotInfo @Inject constructor(
    private val repository: ChatBotRepository
) : UseCaseV2<InitChatBotInfo.RequestValues, Unit>() {
    data object RequestValues : UseCaseV2.RequestValues
    override suspend fun invoke(request: RequestValues) {
        repository.clearChatBotInfo()
    }
}
