/*
 * Describes who may view a chatbot: a type string, plus an optional viewer id and name.
 */
package me.obteno.data.network.model.chatbot

import com.google.gson.annotations.SerializedName

data class ChatbotViewerInfo(
    @SerializedName("viewerType")
    val viewerType: String,
    @SerializedName("viewerId")
    val viewerId: String?,
    @SerializedName("viewerName")
    val viewerName: String?
)
