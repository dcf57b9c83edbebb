/*
 * Describes overtime for one date: its requests, the user's schedule, the overtime schedule, the
 * requestable minutes and maternity info. Gson fills each field from its JSON key, and OTW_SUMMARY
 * holds a list of these.
 */
package me.obteno.io.architecture.data.ot

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField
import me.obteno.io.shared.maternity.MaternityInfo
import me.obteno.io.shared.otw.OTW
import me.obteno.io.shared.otw.OTW_REQUEST
import me.obteno.io.shared.schedule.ScheduleData

open class USER_OTW( ) : Serializable {
    @JvmField
    @SerializedName("DATE")
    var DATE: String? = null

    @JvmField
    @SerializedName("OT_REQUEST")
    var OT_REQUEST: List<OTW_REQUEST>? = null

    @JvmField
    @SerializedName("USER_SCHEDULE")
    var USER_SCHEDULE: ScheduleData? = null

    @JvmField
    @SerializedName("OT_SCHEDULE")
    var OT_SCHEDULE: OTW? = null

    @JvmField
    @SerializedName("REQUEST_AVAILABLE_MINUTE")
    var REQUEST_AVAILABLE_MINUTE: Int = 0

    /**
     * The property is named MaternityInfo, the same as its type, and Gson reads it from
     * MATERNITY_INFO.
     */
    @JvmField
    @SerializedName("MATERNITY_INFO")
    var MaternityInfo: MaternityInfo? = null

    companion object {
        private const val serialVersionUID = -15L
    }

    /**
     * Leaves MaternityInfo out of the printed text.
     */
    override fun toString(): String {
        return "USER_OTW(DATE=$DATE, USER_SCHEDULE=$USER_SCHEDULE, OT_SCHEDULE=$OT_SCHEDULE, OT_REQUEST=$OT_REQUEST, REQUEST_AVAILABLE_MINUTE=$REQUEST_AVAILABLE_MINUTE)"
    }

}
