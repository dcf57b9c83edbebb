/*
 * Lists the states a chatbot can be in.
 */
package me.obteno.domain.ext.me.obteno.io.shared.chatbot

// 챗봇 상태
enum class ChatBotStatus {
    /**
     * ChatBot.chatBotStatus holds one of these, or null.
     */
    TEMP_SAVE, USING, EXPIRED, DELETED
}
