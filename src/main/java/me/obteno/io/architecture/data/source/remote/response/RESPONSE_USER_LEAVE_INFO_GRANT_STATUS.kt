/*
 * Maps a reply whose BODY is a leave grant record extended with three lists of LEAVE_USAGE_SUMMARY
 * entries, read from the APRV_WAIT_LIST, TOBE_LIST and USAGE_LIST keys.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.leave.LEAVE_GRANT
import me.obteno.io.architecture.data.leave.LEAVE_USAGE_SUMMARY
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_LEAVE_INFO_GRANT_STATUS : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "RESPONSE_USER_LEAVE_INFO_GRANT_STATUS(body=$body)"
    }

    /**
     * Inheriting LEAVE_GRANT puts its fields beside the three lists in one flat BODY object, and
     * as an inner class each instance is tied to its enclosing response.
     */
    inner class BODY : LEAVE_GRANT() {
        @SerializedName("APRV_WAIT_LIST")
        @JvmField
        var APRV_WAIT_LIST: List<LEAVE_USAGE_SUMMARY>? = null

        @SerializedName("TOBE_LIST")
        @JvmField
        var TOBE_LIST: List<LEAVE_USAGE_SUMMARY>? = null

        @SerializedName("USAGE_LIST")
        @JvmField
        var USAGE_LIST: List<LEAVE_USAGE_SUMMARY>? = null
    }

    companion object {
        private const val serialVersionUID = -531343202264L
    }
}
