/*
 * One stored chatbot message: ids, optional text and attached file name, sender role and time.
 */
package app.chatbot

import me.obteno.domain.ext.me.obteno.io.shared.chatbot.ChatBotRoleType

import org.joda.time.DateTime

data class ChatBotChatHistory(
    val historyId: String,
    val chatId: String,
    val context: String?,
    val updateFileName: String?,
    val roleType: ChatBotRoleType,
    val chatDt: DateTime
)
