/*
 * Maps a reply whose BODY is a JSON array of LEAVE records, where body is null when the key is
 * absent and toString prints only the body, not the header.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_LEAVE_SUMMARY : baseHead(), Serializable {

    @SerializedName("BODY")
    @JvmField
    var body: List<LEAVE>? = null

    override fun toString(): String {
        return "RESPONSE_USER_LEAVE_SUMMARY(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -6408359L
    }
}
