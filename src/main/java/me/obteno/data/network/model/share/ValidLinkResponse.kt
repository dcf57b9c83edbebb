/*
 * Gson model reading a single boolean from the JSON key result.
 */
package me.obteno.data.network.model.share

import com.google.gson.annotations.SerializedName

data class ValidLinkResponse(
    @SerializedName("result")
    val result: Boolean
)
