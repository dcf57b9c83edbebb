/*
 * Maps a reply whose BODY is a JSON array of TEMP_WORKPLACE records, read into a read-only List
 * that is null when the key is missing.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.zallalin.data.TEMP_WORKPLACE
import me.obteno.io.net.data.baseHead

class RESPONSE_TEMP_WORKPLACE_LIST : baseHead(), Serializable {

    @SerializedName("BODY")
    @JvmField
    var body: List<TEMP_WORKPLACE>? = null

    companion object {
        private const val serialVersionUID = -38261392127L
    }
}
