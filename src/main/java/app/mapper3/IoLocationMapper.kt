/*
 * Converts network GPS and Wi-Fi scan results into shared location models, copying GPS fields
 * unchanged and normalizing the Wi-Fi BSSID and SSID text.
 */
package app.mapper3

import me.obteno.data.network.model.location.IOGpsResultDto
import me.obteno.data.network.model.location.IOScanResultDto
import me.obteno.io.shared.location.IOGpsLocation
import me.obteno.io.shared.location.IOWifiLocation

fun IOGpsResultDto.toGpsLocation(): IOGpsLocation {
    return IOGpsLocation(
        latitude = latitude,
        longitude = longitude,
        accuracy = accuracy,
        timestamp = timestamp,
        provider = provider
    )
}

fun IOScanResultDto.toWifiLocation(): IOWifiLocation {
    return IOWifiLocation(
        bssid = bssid.uppercase(),
        ssid = ssid.replace("\"", "").replace("\\", ""),
        frequency = frequency,
        level = level,
        timestamp = timestamp,
        timestampFromNowMicro = timestampFromNowMicro
    )
}
