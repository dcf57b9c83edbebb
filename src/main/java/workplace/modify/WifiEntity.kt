/*
 * Immutable SSID and MAC pair, filled from a request-model Wifi by toWifiEntity.
 */
package workplace.modify

data class WifiEntity(
    val ssid: String,
    val mac: String
)
