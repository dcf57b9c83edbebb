package me.obteno.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * A Wi-Fi network named on a workplace modification request.
 */
data class Wifi(
    @SerializedName("ssid") var ssid: String,
    @SerializedName("mac") var mac: String)
