package me.obteno.domain.ext.me.obteno.io.shared.chatbot

import app.chatbot.ChatBotFileInfo
import java.io.Serializable
import me.obteno.io.shared.user.User
import org.joda.time.DateTime

// 챗봇 모델
data class ChatBot (
    val chatbotId: String,                  // 챗봇 ID
    val name: String,                       // 챗봇 명
    val chatbotImagePath: String?,          // 챗봇 이미지 파일 경로
    val usagePeriod: DateTime?,             // 이용기간
    val isFavorites : Boolean?,             // 즐겨찾기 여부
    val favoritesRegDt: String?,            // 즐겨찾기 등록 일시
    val chatId: String?,                    // 챗ID
    val regUserInfo: User?,                 // 등록 유저 정보
    val regDt: DateTime?,                   // 등록 일시
    val guide: String? = null,              // 안내 메시지
    val chatBotFileInfoList: List<ChatBotFileInfo>? = null,      // 참조 지식 파일 목록
    val fileAccessPermit: Boolean? = null,  // 자료첨부 접근 허용 여부
    val viewerType: ChatBotViewerType? = null, // 공유범위 (Viewer Type)
    val chatBotStatus: ChatBotStatus? = null, // 챗봇상태
    val modUserInfo: User? = null,          // 수정 유저 정보
    val modDt: DateTime? = null,            // 수정 일시
    val delUserInfo: User? = null,          // 삭제 유저 정보
    val delDt: DateTime? = null,            // 삭제 일시
    ): Serializable
