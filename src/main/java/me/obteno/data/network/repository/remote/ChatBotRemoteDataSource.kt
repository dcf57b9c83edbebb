/*
 * Implements ChatBotRepository2 against the remote API. Chat answers arrive as a Flow from an
 * SSEClient, and bot info, bot lists, chat history and favorite changes are suspend calls on the
 * service from ApiClientProvider. Each REST response goes through throwOnError with a private
 * mapper that builds an IOCommonException, so callers get the parsed value or a thrown exception
 * instead of a result wrapper.
 */
package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import kotlinx.coroutines.flow.Flow
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.model.chatbot.ChatBotAnswerResponse
import me.obteno.data.network.model.chatbot.ChatbotResponse
import me.obteno.data.network.model.chatbot.PageResponseChatbotResponse
import me.obteno.data.network.model.chatbot.ReadChatbotInfo
import me.obteno.data.network.repository.ChatBotRepository2
import okhttp3.RequestBody

internal class ChatBotRemoteDataSource : ChatBotRepository2 {

    /**
     * These mappers are passed to throwOnError by reference as (Int, ErrorBody) -> Throwable. Each
     * one builds an IOCommonException from the error body alone, so all endpoints fail with the
     * same exception type.
     */
    private fun chatBotInfoError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException(errorBody)
    private fun chatBotsError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException(errorBody)
    private fun chatHistoryError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException(errorBody)
    private fun favoriteError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException(errorBody)

    override fun streamChat(
        publicKey: String,
        baseUrl: String,
        q: String,
        sessionId: String,
        guid: String,
    ): Flow<ChatBotAnswerResponse> {
        return openSseStream(publicKey, baseUrl, q, sessionId, guid)
    }

    internal fun openSseStream(
        serviceKey: String,
        question: String,
        clientId: String,
        chatbotId: String,
        chatId: String,
    ): Flow<ChatBotAnswerResponse> {
        // A new SSEClient is created for each stream, so streams share no connection state. The
        // caller receives whatever Flow connectSSE returns.
        val sseClient = SSEClient()
        return sseClient.connectSSE(serviceKey, question, clientId, chatbotId, chatId)
    }

    override suspend fun getChatBotInfo(botGuid: String): ReadChatbotInfo {
        // The service is taken from ApiClientProvider on every call instead of being kept in a
        // field.
        return ApiClientProvider.createApiService().getChatBotInfo(botGuid)
            .throwOnError(::chatBotInfoError)
    }

    override suspend fun getChatBots(
        page: Int,
        size: Int,
        label: String,
        name: String,
        userId: String?,
    ): PageResponseChatbotResponse.ReadChatbotInfoListWithFavorites {
        // The API takes sorter before type.
        return ApiClientProvider.createApiService().getChatBots(page, size, label, name, userId)
            .throwOnError(::chatBotsError)
    }

    override suspend fun getChatHistory(userId: String): List<ChatbotResponse.ReadChatHistoryInfo> {
        return ApiClientProvider.createApiService().getChatHistory(userId)
            .throwOnError(::chatHistoryError)
    }

    override suspend fun modifyFavorite(guid: String) {
        // Nothing is returned here, so only the error path of throwOnError matters.
        ApiClientProvider.createApiService().modifyFavorite(guid).throwOnError(::favoriteError)
    }

    override suspend fun reorderFavorites(body: RequestBody) {
        ApiClientProvider.createApiService().reorderFavorites(body).throwOnError(::favoriteError)
    }
}
