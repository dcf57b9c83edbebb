/*
 * Orders ChatBotUiState items by name through compareValues, which ranks null first.
 */
package me.obteno.io.feature.document.chatbot.list

import chatbot.ChatBotUiState

class ChatBotListNameComparator : Comparator<ChatBotUiState> {
    override fun compare(o1: ChatBotUiState, o2: ChatBotUiState): Int = compareValues(o1.name, o2.name)
}
