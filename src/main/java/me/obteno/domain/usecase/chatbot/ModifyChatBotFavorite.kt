/*
 * Passes one chat bot id to the repository's favorite change and returns nothing.
 */
package me.obteno.domain.usecase.chatbot

import javax.inject.Inject
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.domain.usecase.UseCaseV2

class ModifyChatBotFavorite @Inject constructor(
    private val chatBotRepository: ChatBotRepository
): UseCaseV2<ModifyChatBotFavorite.RequestValues, Unit>() {

    override suspend fun invoke(request: RequestValues) {
        // Only the id is sent, so the repository decides what change applies.
        chatBotRepository.modifyFavorite(request.chatBotId)
    }
    data class RequestValues (
        val chatBotId: String
    ): UseCaseV2.RequestValues
}
