/*
 * Models a chat channel that Gson reads from upper-case JSON keys; every property is nullable and
 * defaults to null, and managers arrive as a UserLegacy list.
 */
package me.obteno.io.architecture.data.contact

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import me.obteno.io.shared.user.UserLegacy

data class ChatManagerChannel(@SerializedName("CHAT_CHANNEL_ID") var chatChannelId: String? = null,
                              @SerializedName("TITLE") var title: String? = null,
                              @SerializedName("NOTICE") var notice: String? = null,
                              @SerializedName("CHAT_MANAGER_LIST") var chatManagerList: List<UserLegacy>? = null) : Serializable
