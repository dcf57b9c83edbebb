package me.obteno.data.network.repository;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import okhttp3.RequestBody;

/**
 * 챗봇 관련 API 인터페이스
 */
public interface ChatBotRepository2 {
    
    // ── Chat ──

    /**
     * 메시지 전송
     * @param publicKey 챗봇 public key
     * @param baseUrl 챗봇 baseURL
     * @param q 사용자 질문
     * @param sessionId 세션 ID
     */
    Flow streamChat(
            String publicKey,
            String baseUrl,
            String q,
            String sessionId,
            String guid);

    /**
     * 대화 기록 조회
     */
    Object getChatHistory(String userId, Continuation continuation);
    
    // ── Bot management ──
    
    /**
     * 챗봇 정보 조회
     */
    Object getChatBotInfo(String botGuid, Continuation continuation);
    
    /**
     * 챗봇 목록 조회
     */
    Object getChatBots(int page, int size, String label, String name, String userId, Continuation continuation);
    
    /**
     * 챗봇 즐겨찾기
     */
    Object modifyFavorite(String guid, Continuation continuation);
    
    /**
     * 챗봇 즐겨찾기 순서 설정
     */
    Object reorderFavorites(RequestBody body, Continuation continuation);
}
