package me.obteno.data.network.repository

import kotlinx.coroutines.flow.Flow
import me.obteno.data.network.model.chatbot.ChatBotAnswerResponse
import me.obteno.data.network.model.chatbot.ChatbotResponse
import me.obteno.data.network.model.chatbot.PageResponseChatbotResponse
import me.obteno.data.network.model.chatbot.ReadChatbotInfo
import okhttp3.RequestBody

/**
 * 챗봇 관련 API 인터페이스 (the Kotlin form of ChatBotRepository2.java, whose suspend members were
 * written out with their Continuation and could not be implemented or called from Kotlin).
 */
interface ChatBotRepository2 {

    // ── Chat ──

    /**
     * 메시지 전송
     */
    fun streamChat(
        publicKey: String,
        baseUrl: String,
        q: String,
        sessionId: String,
        guid: String,
    ): Flow<ChatBotAnswerResponse>

    /**
     * 대화 기록 조회
     */
    suspend fun getChatHistory(userId: String): List<ChatbotResponse.ReadChatHistoryInfo>

    // ── Bot management ──

    /**
     * 챗봇 정보 조회
     */
    suspend fun getChatBotInfo(botGuid: String): ReadChatbotInfo

    /**
     * 챗봇 목록 조회
     */
    suspend fun getChatBots(
        page: Int,
        size: Int,
        label: String,
        name: String,
        userId: String?,
    ): PageResponseChatbotResponse.ReadChatbotInfoListWithFavorites

    /**
     * 챗봇 즐겨찾기
     */
    suspend fun modifyFavorite(guid: String)

    /**
     * 챗봇 즐겨찾기 순서 설정
     */
    suspend fun reorderFavorites(body: RequestBody)
}
