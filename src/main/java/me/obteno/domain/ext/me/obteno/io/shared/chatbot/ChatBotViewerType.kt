package me.obteno.domain.ext.me.obteno.io.shared.chatbot

// 챗봇 공유범위 유형
enum class ChatBotViewerType {
    /**
     * Sharing scope of a ChatBot; GROUP_POSITION is a separate constant from GROUP and POSITION.
     */
    ALL, GROUP, POSITION, USER, GROUP_POSITION
}
