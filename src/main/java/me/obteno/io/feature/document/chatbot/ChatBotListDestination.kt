/*
 * Argument-free navigation route for the chat bot list, serialized under a fixed name.
 */
package me.obteno.io.feature.document.chatbot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.document.chatbot.ChatBotDestination.List")
data object ChatBotListDestination {
    override fun toString(): String = "List"
}
