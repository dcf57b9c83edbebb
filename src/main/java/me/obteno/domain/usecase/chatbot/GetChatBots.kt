/*
 * Fetches one page of chat bots from the repository as a cold Flow and maps each entry of the
 * page's content to a domain ChatBot; callers set paging, sort and search through RequestValues.
 */
package me.obteno.domain.usecase.chatbot

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapper.toChatBot
import me.obteno.data.network.repository.ChatBotRepository
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot

class GetChatBots @Inject constructor(
    private val chatBotRepository: ChatBotRepository
) {

    /**
     * The repository call runs only when the flow is collected, once per collection, and any
     * failure from it reaches the collector.
     */
    operator fun invoke(requestValues: RequestValues): Flow<List<ChatBot>> = flow {
        val page = chatBotRepository.getChatBots(
            requestValues.page,
            requestValues.records,
            requestValues.direction,
            requestValues.directionType,
            requestValues.searchText
        )
        emit(page.content.map { it.toChatBot() })
    }

    /**
     * Defaults ask for page 0 with 50 records, direction ASC on NAME, and no search text.
     */
    data class RequestValues(
        val page: Int = 0,
        val records: Int = 50,
        val direction: String = "ASC",
        val directionType: String = "NAME",
        val searchText: String? = null
    )
}
