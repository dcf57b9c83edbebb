/*
 * Represents a chatbot answer as a text chunk or a finish signal.
 */
package me.obteno.data.network.model.chatbot

sealed interface ChatBotAnswerResponse {
    data object Finish: ChatBotAnswerResponse
    data class Processing(val data: String): ChatBotAnswerResponse
}
