/*
 * Turns a stream of chatbot lists into list-screen states by passing each upstream list through
 * InlinedMapCollector, which maps it and emits the result downstream.
 */
package me.obteno.io.feature.document.chatbot.list

import chatbot.ChatBotListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBot

class ChatBotListViewModelSpecialInlinedMapClosure(private val upstream: Flow<List<ChatBot>>) : Flow<ChatBotListState> {
    override suspend fun collect(collector: FlowCollector<ChatBotListState>) {
        upstream.collect(InlinedMapCollector(collector))
    }
}
