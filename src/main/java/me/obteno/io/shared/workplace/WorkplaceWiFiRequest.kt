/*
 * Gson request models for Wi-Fi entries. Each entry is a nullable SSID and MAC pair, and WifiList
 * wraps them under the JSON key wifiList.
 */
package me.obteno.io.shared.workplace

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class WorkplaceWiFiRequest {

	data class WifiList(
		@Expose
		@SerializedName("wifiList")
		@JvmField
		var wifiList: MutableList<Wifi>? = null
	)

	data class Wifi(
		@Expose
		@SerializedName("ssid")
		@JvmField
		var ssid: String? = null,
		@Expose
		@SerializedName("mac")
		@JvmField
		var mac: String? = null
	) : Serializable
}
