/*
 * Converts each emitted chatbot list into a screen state. It maps every chatbot to its UI model,
 * sorts the full list by name, collects favorites separately, and forwards Empty or Success to the
 * wrapped collector.
 */
package me.obteno.io.feature.document.chatbot.list

import chatbot.ChatBotListState
import chatbot.ChatBotUiStateMapper
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot

class InlinedMapCollector(private val collector:FlowCollector<ChatBotListState>) :
    FlowCollector<List<ChatBot>> {
    override suspend fun emit(value: List<ChatBot>) {

        val chatBots = value.map {
            ChatBotUiStateMapper.toChatBotUiState(it)
        }.sortedWith(ChatBotListNameComparator()).toPersistentList()

        // Favorites keep the upstream order rather than name order, because they are filtered from
        // a fresh, unsorted mapping of the list.
        val favoriteChatBots = value.map {
            ChatBotUiStateMapper.toChatBotUiState(it)
        }.filter {
            it.isFavorite
        }.toPersistentList()

        // Emptiness is judged on the full list. An empty upstream list yields Empty, while a
        // non-empty list with no favorites yields Success with an empty favorites list.
        val newState = if (chatBots.isEmpty()) {
            ChatBotListState.Empty
        } else {
            ChatBotListState.Success(
                chatBots = chatBots,
                favoriteChatBots = favoriteChatBots,
            )
        }
        return collector.emit(newState)
    }

}
