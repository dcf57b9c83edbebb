package me.obteno.data.network.model.attendance

import com.google.gson.annotations.SerializedName

/**
 * A point as the attendance API sends it (a workplace's location or where a request was made).
 */
data class Coordinate(
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
