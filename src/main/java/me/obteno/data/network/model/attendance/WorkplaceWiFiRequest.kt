/*
 * Nests the Wifi type inside an outer class that has no members of its own.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

class WorkplaceWiFiRequest {
    data class Wifi(
        @Expose
        @SerializedName("ssid")
        @JvmField
        val ssid: String?,
        @Expose
        @SerializedName("mac")
        @JvmField
        val mac: String
    )
}
