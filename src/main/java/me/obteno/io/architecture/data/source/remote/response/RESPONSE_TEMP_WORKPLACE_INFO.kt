/*
 * Maps a reply whose BODY is a single TEMP_WORKPLACE object, and body stays null when that key is
 * missing or null, so callers must check it.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.net.data.baseHead

class RESPONSE_TEMP_WORKPLACE_INFO : baseHead(), Serializable {

    @SerializedName("BODY")
    @JvmField
    var body: TEMP_WORKPLACE? = null

    companion object {
        private const val serialVersionUID = -38261392127L
    }
}
