package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class WorkplaceTemp(
    @SerializedName("id") @Expose @JvmField val id: String?,
    @SerializedName("name") @Expose @JvmField val name: String,
    @SerializedName("latitude") @Expose @JvmField val latitude: Double,
    @SerializedName("longitude") @Expose @JvmField val longitude: Double,
    @SerializedName("reason") @Expose @JvmField val reason: String?,
)
