/*
 * Maps a reply whose BODY is a bare JSON string, not an object, so Gson fails to read it if an
 * object or array arrives there.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.net.data.baseHead

class RESPONSE_TEMP_WORKPLACE_ADD : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: String? = null

    companion object {
        private const val serialVersionUID = -8371L
    }
}
