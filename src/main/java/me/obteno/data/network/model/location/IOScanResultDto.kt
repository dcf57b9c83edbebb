/*
 * Holds one Wi-Fi scan entry by BSSID, SSID, frequency, signal level and timestamp.
 */
package me.obteno.data.network.model.location

/**
 * timestampFromNowMicro is the only var, so it can be set after the object is built.
 */
data class IOScanResultDto(val bssid: String,
                           val ssid: String,
                           val frequency: Int,
                           val level: Int,
                           val timestamp: Long,
                           var timestampFromNowMicro: Long)
