/*
 * Wraps one page of chatbot list entries, mapped from JSON by Gson, together with its paging
 * fields.
 */
package me.obteno.data.network.model.chatbot

import com.google.gson.annotations.SerializedName

class PageResponseChatbotResponse {
    /**
     * The JSON key total maps to the totalElements property; empty is nullable, while last is not.
     */
    data class ReadChatbotInfoListWithFavorites(
        @SerializedName("content")
        val content: List<ChatbotResponse.ReadChatbotInfoListWithFavorites>,
        @SerializedName("page")
        val page: Int,
        @SerializedName("total")
        val totalElements: Int,
        @SerializedName("size")
        val size: Int,
        @SerializedName("last")
        val last: Boolean,
        @SerializedName("empty")
        val empty: Boolean?
    )
}
