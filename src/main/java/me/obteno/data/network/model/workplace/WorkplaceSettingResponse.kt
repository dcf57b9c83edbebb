/*
 * Gson mapping of a setting reply: an id and a nullable active flag.
 */
package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

data class WorkplaceSettingResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("isActive") val isActive: Boolean?
)
