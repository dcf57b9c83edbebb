/*
 * Records one sighting of a Wi-Fi access point, with its signal readings and two timestamps, and
 * is Java-serializable. The explicit equals and hashCode compare the same six fields that the data
 * class would compare. toString emits a compact JSON-like fragment that holds only the MAC and the
 * age.
 */
package me.obteno.io.shared.location

import java.io.Serializable

data class IOWifiLocation(
        val bssid: String,
        val ssid: String,
        val frequency: Int,
        val level: Int,
        val timestamp: Long,
        val timestampFromNowMicro: Long) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IOWifiLocation) return false

        if (bssid != other.bssid) return false
        if (ssid != other.ssid) return false
        if (frequency != other.frequency) return false
        if (level != other.level) return false
        if (timestamp != other.timestamp) return false
        if (timestampFromNowMicro != other.timestampFromNowMicro) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bssid.hashCode()
        result = 31 * result + ssid.hashCode()
        result = 31 * result + frequency.hashCode()
        result = 31 * result + level.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + timestampFromNowMicro.hashCode()
        return result
    }

    override fun toString(): String {
        // Integer division by 1000 truncates before the value is labelled ms, so 2500700 prints as
        // 2500ms. ssid, frequency, level and timestamp are left out.
        return "{\"MAC\":\"$bssid\",\"time\":\"${timestampFromNowMicro / 1000}ms\"}"
    }
}
