/*
 * Holds reason, time and type strings plus an optional etcReason, each serialized by Gson under
 * its own name.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReasonForm(
    @Expose @SerializedName("reason") val reason: String,
    @Expose @SerializedName("time") val time: String,
    @Expose @SerializedName("type") val type: String,
    @Expose @SerializedName("etcReason") val etcReason: String?
)
