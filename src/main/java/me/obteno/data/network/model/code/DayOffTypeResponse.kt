/*
 * Wraps a nullable list of day-off types under the BODY key, and its generated equality checks
 * body only, not the fields inherited from BaseHead.
 */
package me.obteno.data.network.model.code

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.data.network.model.BaseHead

data class DayOffTypeResponse(
    @SerializedName("BODY")
    val body: List<CodeInfo>?
) : BaseHead(), Serializable
