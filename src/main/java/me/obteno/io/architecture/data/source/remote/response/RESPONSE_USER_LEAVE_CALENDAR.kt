/*
 * Maps a reply whose BODY pairs leave calendar entries with the list of leave grants, two separate
 * lists of which either may be null.
 */
package me.obteno.io.architecture.data.source.remote.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.io.architecture.data.leave.LEAVE_CALENDAR
import me.obteno.io.architecture.data.leave.LEAVE_GRANT
import me.obteno.io.net.data.baseHead

class RESPONSE_USER_LEAVE_CALENDAR : baseHead(), Serializable {
    @SerializedName("BODY")
    @JvmField
    var body: BODY? = null

    /**
     * Prints only the body, so the inherited header does not appear in logs.
     */
    override fun toString(): String {
        return "RESPONSE_USER_LEAVE_CALENDAR(body=$body)"
    }

    /**
     * BODY is declared inner, so each instance holds a reference to its enclosing response and
     * cannot be built without one.
     */
    inner class BODY {
        @SerializedName("CALENDAR")
        @JvmField
        var CALENDAR: List<LEAVE_CALENDAR>? = null

        @SerializedName("GRANT_LIST")
        @JvmField
        var GRANT_LIST: List<LEAVE_GRANT>? = null
    }

    companion object {
        private const val serialVersionUID = -53L
    }
}
