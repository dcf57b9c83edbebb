/*
 * Gson model with the same JSON keys as ShareLinkLgrRequest: an id, optional template and content
 * ids, and a writing flag.
 */
package me.obteno.data.network.model.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Default Gson omits null templateId or contentId rather than writing them as JSON null.
 */
data class ValidLinkLgrRequest(
    @SerializedName("id")
    @Expose
    @JvmField
    val id: String,
    @SerializedName("templateId")
    @Expose
    @JvmField
    val templateId: String?,
    @SerializedName("contentId")
    @Expose
    @JvmField
    val contentId: String?,
    @SerializedName("isWriting")
    @Expose
    @JvmField
    val isWriting: Boolean
)
