/*
 * Maps a reply whose BODY is a JSON array of TEMP_WORKPLACE records. It is declared as an
 * ArrayList, so callers can add or remove entries, and it stays null when BODY is absent.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.net.data.baseHead

class RESPONSE_TEMP_WORKPLACE_GPS_CONFIRM : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: ArrayList<TEMP_WORKPLACE>? = null

    companion object {
        private const val serialVersionUID = -87L
    }
}
