package me.obteno.domain.usecase.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Unlike the fields of ZallaLin, name and coordinates may not be null here; id and reason may
 * be.
 */
data class WorkplaceTemp(
    @Expose @SerializedName("id") @JvmField val id: String?,
    @Expose @SerializedName("name") @JvmField val name: String,
    @Expose @SerializedName("latitude") @JvmField val latitude: Double,
    @Expose @SerializedName("longitude") @JvmField val longitude: Double,
    @Expose @SerializedName("reason") @JvmField val reason: String?
)
