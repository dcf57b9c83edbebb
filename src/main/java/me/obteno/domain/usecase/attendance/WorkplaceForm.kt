/*
 * Holds reason, time and a non-null workplaceId, serialized by Gson under those same keys.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WorkplaceForm(
    @Expose @SerializedName("reason") val reason: String,
    @Expose @SerializedName("time") val time: String,
    @Expose @SerializedName("workplaceId") val workplaceId: String
)
