/*
 * Groups two chatbot response shapes, mapped from JSON by Gson, under one namespace class: a list
 * entry that carries favorites data, and a chat history entry.
 */
package me.obteno.data.network.model.chatbot

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

class ChatbotResponse {
    /**
     * Describes one chatbot row in a list that includes favorites; regUserInfo is non-null here,
     * unlike in ReadChatbotInfo.
     */
    data class ReadChatbotInfoListWithFavorites(
        @SerializedName("chatbotId")
        val chatbotId: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("chatbotImagePath")
        val chatbotImagePath: String?,
        @SerializedName("usagePeriod")
        val usagePeriod: String?,
        @SerializedName("isFavorites")
        val isFavorites: Boolean?,
        @SerializedName("favoritesRegDt")
        val favoritesRegDt: String?,
        @SerializedName("chatId")
        val chatId: String?,
        @SerializedName("regUserInfo")
        val regUserInfo: UserInfoDto.Simple,
        @SerializedName("regDt")
        val regDt: String,
    )

    /**
     * Describes one message in a chat history; roleType is kept as a raw string, not an enum, and
     * context and updateFileName may be null.
     */
    data class ReadChatHistoryInfo(
        @SerializedName("historyId")
        val historyId: String,
        @SerializedName("chatId")
        val chatId: String,
        @SerializedName("clientId")
        val clientId: String,
        @SerializedName("context")
        val context: String?,
        @SerializedName("updateFileName")
        val updateFileName: String?,
        @SerializedName("chatDt")
        val chatDt: String,
        @SerializedName("roleType")
        val roleType: String
    )
}
