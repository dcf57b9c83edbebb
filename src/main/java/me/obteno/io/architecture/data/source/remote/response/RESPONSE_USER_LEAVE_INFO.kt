/*
 * Maps a reply whose BODY is a single LEAVE_INFO object, and its toString prints only that body,
 * leaving out the inherited header.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.leave.LEAVE_INFO
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_LEAVE_INFO : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: LEAVE_INFO? = null

    override fun toString(): String {
        return "RESPONSE_USER_LEAVE_INFO(body=$body)"
    }

    companion object {
        private const val serialVersionUID = -12L
    }

}
