package me.obteno.io.feature.document.chatbot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// The serial name doubles as the navigation route name.
@Serializable
@SerialName("me.obteno.io.feature.document.chatbot.ChatBotDestination.Chat")
data class ChatDestination(val id: String) {
    /**
     * Keeps the id in log output and avoids printing the long serial name.
     */
    override fun toString(): String = "Chat(id=$id)"
}
