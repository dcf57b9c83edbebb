/*
 * Gson model holding one link string read from the JSON key link.
 */
package me.obteno.data.network.model.share

import com.google.gson.annotations.SerializedName

data class ShareLinkResponse(
    @SerializedName("link")
    val link: String
)
