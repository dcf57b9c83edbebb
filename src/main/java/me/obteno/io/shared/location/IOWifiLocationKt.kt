/*
 * Maps a scan result to a workplace request Wifi that keeps only ssid and bssid.
 */
@file:JvmName("IOWifiLocationKt")

package me.obteno.io.shared.location

import me.obteno.io.shared.workplace.WorkplaceWiFiRequest

fun IOWifiLocation.toWorkplaceWifi(): WorkplaceWiFiRequest.Wifi {
    return WorkplaceWiFiRequest.Wifi(this.ssid, this.bssid)
}
