/*
 * Gson model with the same JSON keys as ShareLinkFrRequest: an id, optional category and content
 * ids, and a writing flag.
 */
package me.obteno.data.network.model.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidLinkFrRequest(
    @SerializedName("id")
    @Expose
    @JvmField
    val id: String,
    @SerializedName("categoryId")
    @Expose
    @JvmField
    val categoryId: String?,
    @SerializedName("contentId")
    @Expose
    @JvmField
    val contentId: String?,
    @SerializedName("isWriting")
    @Expose
    @JvmField
    val isWriting: Boolean
)
