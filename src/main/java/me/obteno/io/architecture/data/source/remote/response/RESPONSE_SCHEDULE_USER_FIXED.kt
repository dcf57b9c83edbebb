/*
 * Maps a reply whose BODY object bundles a list of ScheduleData with two integer totals, which
 * Gson fills from the matching upper-case JSON keys.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.net.data.baseHead
import me.obteno.io.shared.schedule.ScheduleData

class RESPONSE_SCHEDULE_USER_FIXED : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    /**
     * Its three fields sit inside the BODY object rather than beside HEADER, so callers reach them
     * through body.
     */
    class BODY {
        @SerializedName("LIST")
        @JvmField
        var LIST: List<ScheduleData>? = null

        /**
         * This is a nullable Int, so a missing or null key stays null instead of 0, and callers
         * must check it before doing arithmetic.
         */
        @SerializedName("TOTAL_FIXED_WORKING_TIME")
        @JvmField
        var TOTAL_FIXED_WORKING_TIME: Int? = null

        @SerializedName("TOTAL_SCH_WORKING_TIME")
        @JvmField
        var TOTAL_SCH_WORKING_TIME: Int? = null
    }

    companion object {
        private const val serialVersionUID = -956023221L
    }
}
