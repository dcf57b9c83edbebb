package me.obteno.data.network.repository.remote

import app.api.ApiClientProvider
import kotlinx.coroutines.flow.Flow
import me.obteno.core.common.legacy_config.ErrorBody
import me.obteno.core.common.legacy_config.exception.IOCommonException
import me.obteno.data.network.repository.ChatBotRepository
import okhttp3.RequestBody
import app.result.ApiResult

internal class ChatBotRemoteDataSource : ChatBotRepository {

    private fun chatBotInfoError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException(errorBody)
    private fun chatBotsError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException()
    private fun chatHistoryError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException(errorBody)
    private fun favoriteError(code: Int, errorBody: ErrorBody): Throwable = IOCommonException(errorBody)

    override fun streamChat(
        serviceKey: String,
        question: String,
        clientId: String,
        chatbotId: String,
        chatId: String,
    ): Flow<String> {
        return openSseStream(serviceKey, question, clientId, chatbotId, chatId)
    }

    internal fun openSseStream(
        serviceKey: String,
        question: String,
        clientId: String,
        chatbotId: String,
        chatId: String,
    ): Flow<String> {
        val sseClient = SSEClient()
        return sseClient.connectSSE(serviceKey, question, clientId, chatbotId, chatId)
    }

    override suspend fun getChatBotInfo(botSn: String): ApiResult<ChatBotInfoResponse> {
        return ApiClientProvider.createApiService().getChatBotInfo(botSn)
            .throwOnError(::chatBotInfoError)
    }

    override suspend fun getChatBots(
        page: Int,
        size: Int,
        type: String,
        sorter: String,
        botSn: String
    ): ApiResult<ChatBotListResponse> {
        // The API takes sorter before type.
        return ApiClientProvider.createApiService().getChatBots(page, size, sorter, type, botSn)
            .throwOnError(::chatBotsError)
    }

    override suspend fun getChatHistory(botSn: String): ApiResult<ChatHistoryResponse> {
        return ApiClientProvider.createApiService().getChatHistory(botSn)
            .throwOnError(::chatHistoryError)
    }

    override suspend fun modifyFavorite(status: String) {
        ApiClientProvider.createApiService().modifyFavorite(status).throwOnError(::favoriteError)
    }

    override suspend fun reorderFavorites(body: RequestBody) {
        ApiClientProvider.createApiService().reorderFavorites(body)
    }
}
