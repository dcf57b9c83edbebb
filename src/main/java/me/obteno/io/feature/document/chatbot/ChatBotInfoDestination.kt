/*
 * Serializable navigation route carrying one chat bot id.
 */
package me.obteno.io.feature.document.chatbot

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("me.obteno.io.feature.document.chatbot.ChatBotDestination.Info")
data class ChatBotInfoDestination(val id: String) {
    override fun toString(): String = "Info(id=$id)"
}
