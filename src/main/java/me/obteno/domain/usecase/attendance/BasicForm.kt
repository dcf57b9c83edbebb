/*
 * Holds a reason and a time, serialized by Gson under the keys reason and time.
 */
package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BasicForm(
    @Expose @SerializedName("reason") val reason: String,
    @Expose @SerializedName("time") val time: String
)
