/*
 * A Gson-mapped pair of access point MAC and SSID, read from the JSON keys AP_MAC and AP_SSID.
 * equals, hashCode and toString all use both fields.
 */
package me.obteno.io.shared.location

import com.google.gson.annotations.SerializedName

class Wifi {

    /**
     * No constructor sets these lateinit fields, so only reflection such as Gson fills them.
     * Reading either field earlier throws, even inside equals.
     */
    @field:SerializedName("AP_MAC")
    private lateinit var mac: String

    @field:SerializedName("AP_SSID")
    private lateinit var ssid: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Wifi) return false
        if (ssid != other.ssid) return false
        if (mac != other.mac) return false
        return true
    }

    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + mac.hashCode()
        return result
    }

    override fun toString(): String {
        return "{\"SSID\":\"$ssid\",\"MAC\":\"$mac\"}"
    }
}
