/*
 * Converts stored chat history entries into displayable ChatMessage values and reports how many
 * messages a ChatState holds. An entry uses its own text when present, otherwise a localized
 * file-update message built from its file name, and it is dropped (null) when it has neither. Role
 * types map one to one onto speaker kinds.
 */
package app.chat.model

import android.content.Context
import app.chatbot.ChatBotChatHistory
import app.resources2.StringIds
import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBotRoleType
import me.obteno.io.feature.document.chatbot.chat.model.ChatStatus
import me.obteno.io.cps.R

internal val ChatState.messageCount: Int
    get() = when (this) {
        // -1 lets callers tell loading apart from a loaded but empty list, which gives 0.
        ChatState.Loading -> -1
        is ChatState.Success -> chats.size
    }


internal fun ChatBotChatHistory.toChatMessage(
    appContext: Context,
    chatBotImg: String?,
): ChatMessage? {

    return ChatMessage(
        id = historyId,
        message = context ?: run {
            val fileName = updateFileName
                ?: return null

            appContext.getString(R.string.chat_update_file_message, fileName)
        },
        speakerType = roleType.toSpeakerType(
            chatBotImg = chatBotImg,
        ),
        chatStatus = ChatStatus.COMPLETE,
    )
}


internal fun ChatBotRoleType.toSpeakerType(chatBotImg: String?,): SpeakerType {
    return when (this) {
        ChatBotRoleType.USER -> SpeakerType.User
        ChatBotRoleType.ASSISTANT -> SpeakerType.ChatBot(chatBotImg = chatBotImg)
        ChatBotRoleType.SYSTEM -> SpeakerType.System
    }
}
