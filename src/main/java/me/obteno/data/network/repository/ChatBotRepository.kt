/*
 * Forwards chatbot calls to its data source and remembers one chatbot info after the first fetch.
 */
package me.obteno.data.network.repository

import me.obteno.data.network.model.chatbot.ReadChatbotInfo
import okhttp3.RequestBody

class ChatBotRepository(
    private val dataSource: ChatBotRepository2,
) {
    /**
     * One slot for the whole repository, not keyed by chatbot id.
     */
    private var cachedChatBotInfo: ReadChatbotInfo? = null

    fun streamChat(
        serviceKey: String,
        question: String,
        clientId: String,
        chatbotId: String,
        chatId: String,
    ) = dataSource.streamChat(serviceKey, question, clientId, chatbotId, chatId)

    /**
     * Returns the remembered info for any chatbotId once one has been fetched, until
     * clearChatBotInfo runs; a failed fetch stores nothing.
     */
    suspend fun getChatBotInfo(chatbotId: String): ReadChatbotInfo {
        cachedChatBotInfo?.let { chatbotInfo ->
            return chatbotInfo
        }

        val result = dataSource.getChatBotInfo(chatbotId)

        cachedChatBotInfo = result
        return result
    }

    suspend fun getChatBots(
        page: Int,
        size: Int,
        favorite: String,
        keyword: String,
        tag: String?,
    ) = dataSource.getChatBots(page, size, favorite, keyword, tag)

    suspend fun getChatHistory(
        chatbotId: String,
    ) = dataSource.getChatHistory(chatbotId)

    /**
     * The next getChatBotInfo call fetches again from the data source.
     */
    fun clearChatBotInfo() {
        cachedChatBotInfo = null
    }

    suspend fun modifyFavorite(chatbotId: String) {
        dataSource.modifyFavorite(chatbotId)
    }

    suspend fun reorderFavorites(request: RequestBody) {
        dataSource.reorderFavorites(request)
    }
}
