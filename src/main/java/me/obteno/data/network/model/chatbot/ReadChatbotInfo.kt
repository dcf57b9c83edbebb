/*
 * Carries the full detail of one chatbot, mapped from JSON by Gson: attached files, access
 * settings, favorites state, and audit fields for registration, modification and deletion.
 */
package me.obteno.data.network.model.chatbot

import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.user.UserInfoDto

/**
 * Dates and statuses stay raw strings; the registering, modifying and deleting user infos are
 * nullable, while the file list, fileAccessPermit, viewerType and chatbotStatus are declared
 * non-null.
 */
data class ReadChatbotInfo(
    @SerializedName("chatbotId")
    val chatbotId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("guide")
    val guide: String?,
    @SerializedName("chatbotImagePath")
    val chatbotImagePath: String?,
    @SerializedName("chatbotFileInfoList")
    val chatbotFileInfoList: List<ChatbotFileInfo>,
    @SerializedName("fileAccessPermit")
    val fileAccessPermit: Boolean,
    @SerializedName("viewerType")
    val viewerType: String,
    @SerializedName("chatbotStatus")
    val chatbotStatus: String,
    @SerializedName("usagePeriod")
    val usagePeriod: String?,
    @SerializedName("isFavorites")
    val isFavorites: Boolean?,
    @SerializedName("favoritesRegDt")
    val favoritesRegDt: String?,
    @SerializedName("chatId")
    val chatId: String?,
    @SerializedName("regUserInfo")
    val regUserInfo: UserInfoDto.Simple?,
    @SerializedName("regDt")
    val regDt: String,
    @SerializedName("modUserInfo")
    val modUserInfo: UserInfoDto.Simple?,
    @SerializedName("modDt")
    val modDt: String?,
    @SerializedName("delUserInfo")
    val delUserInfo: UserInfoDto.Simple?,
    @SerializedName("delDt")
    val delDt: String?
)
