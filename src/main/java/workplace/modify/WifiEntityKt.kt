/*
 * Copies a Wifi's ssid and mac unchanged into a new WifiEntity.
 */
package workplace.modify

import me.obteno.data.network.model.request.Wifi

fun Wifi.toWifiEntity(): WifiEntity {
    return WifiEntity(
        ssid = this.ssid,
        mac = this.mac
    )
}
