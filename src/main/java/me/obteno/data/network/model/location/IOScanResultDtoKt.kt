/*
 * Converts an Android ScanResult into an IOScanResultDto, field by field.
 */
package me.obteno.data.network.model.location

import android.net.wifi.ScanResult

fun ScanResult.fromScanResult(): IOScanResultDto {
    // timestampFromNowMicro starts at 0L here and is left for the caller to fill in.
    return IOScanResultDto(this.BSSID, this.SSID, this.frequency, this.level, this.timestamp, 0L)
}
