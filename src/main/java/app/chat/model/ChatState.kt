/*
 * Models the chat screen as either loading or loaded with messages, an optional guide and the
 * bot's name.
 */
package app.chat.model

import kotlinx.collections.immutable.PersistentList

sealed interface ChatState {
    data object Loading : ChatState

    data class Success(
        val chats: PersistentList<ChatMessage>,
        val guide: String?,
        val chatBotName: String,
    ) : ChatState
}
