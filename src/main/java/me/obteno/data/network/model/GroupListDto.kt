/*
 * Gson wrapper for a "content" array of group entries.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class GroupListDto(
    @SerializedName("content")
    val content: List<GroupResponse.Info>
)
