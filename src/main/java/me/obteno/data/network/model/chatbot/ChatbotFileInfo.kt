/*
 * Holds one attached file's metadata, which Gson maps from JSON through the serialized names.
 */
package me.obteno.data.network.model.chatbot

import com.google.gson.annotations.SerializedName

/**
 * fileType and orderNum are nullable, unlike the other fields.
 */
data class ChatbotFileInfo(
    @SerializedName("savePath")
    val savePath: String,
    @SerializedName("originFileName")
    val originFileName: String,
    @SerializedName("fileType")
    val fileType: String?,
    @SerializedName("fileSize")
    val fileSize: Int,
    @SerializedName("orderNum")
    val orderNum: Int?
)
