/*
 * Maps a reply whose BODY combines chart points, a total of used leave days and the usage entries
 * behind that total, and its toString prints only the body.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.common.CHART_DATA
import me.obteno.io.architecture.data.leave.LEAVE_USAGE_SUMMARY
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_LEAVE_INFO_USAGE : baseHead(), Serializable {

    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    override fun toString(): String {
        return "RESPONSE_USER_LEAVE_INFO_USAGES(body=$body)"
    }

    inner class BODY {
        @SerializedName("CHART_DATA")
        @JvmField
        var CHART_DATA: List<CHART_DATA>? = null

        /**
         * This is a non-null Float defaulting to 0, so a missing key reads as 0 days rather than
         * null, and fractional values such as 0.5 are kept.
         */
        @SerializedName("TOTAL_USAGE_DAYS")
        @JvmField
        var TOTAL_USAGE_DAYS = 0f

        @SerializedName("USAGE_LIST")
        @JvmField
        var USAGE_LIST: List<LEAVE_USAGE_SUMMARY>? = null
    }

    companion object {
        private const val serialVersionUID = -9420L
    }
}
