package me.obteno.domain.ext.me.obteno.io.shared.chatbot

// 챗봇 역할 유형
enum class ChatBotRoleType {
    /**
     * Three fixed roles; the enum set defines which role values a ChatBot message can take.
     */
    USER, ASSISTANT, SYSTEM
}
