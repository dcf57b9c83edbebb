/*
 * Gson model carrying a list of profile image URL strings.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

data class PresetResponse (
    @SerializedName("profileImgUrls")
    val profileImgUrls: List<String>
)
