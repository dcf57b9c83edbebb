/*
 * Holds one displayable chat entry: its text, who produced it, and its status.
 */
package app.chat.model

import me.obteno.io.feature.document.chatbot.chat.model.ChatStatus

data class ChatMessage(
    val id: String,
    val message: String,
    val speakerType: SpeakerType,
    val chatStatus: ChatStatus,
)
