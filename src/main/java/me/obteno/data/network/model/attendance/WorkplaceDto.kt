/*
 * Describes a workplace that Gson reads from JSON; id and code may be null, while name, isTemp and
 * coordinate are declared non-null.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

data class WorkplaceDto(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String?,
    @SerializedName("isTemp")
    val isTemp: Boolean,
    @SerializedName("coordinate")
    val coordinate: Coordinate
)
