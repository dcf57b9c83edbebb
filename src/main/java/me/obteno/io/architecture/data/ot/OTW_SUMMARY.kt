/*
 * Holds an overtime summary that Gson fills from JSON keys matching the property names, and that
 * can also be written with Java serialization. It nests one OT_DIVISION_WORK_MINUTE breakdown and
 * a list of USER_OTW entries.
 */
package me.obteno.io.architecture.data.ot

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Minute counts
 * start at 0, and the other fields start at null.
 */
data class OTW_SUMMARY(
    @SerializedName("MAX_WEEK_OT_WORK_MINUTE")
    var MAX_WEEK_OT_WORK_MINUTE: Int = 0,

    @SerializedName("MAX_MONTH_OT_WORK_MINUTE")
    var MAX_MONTH_OT_WORK_MINUTE: Int = 0,

    @SerializedName("TOTAL_OT_WORK_MINUTE")
    var TOTAL_OT_WORK_MINUTE:Int = 0,

    @SerializedName("OT_DIVISION_WORK_MINUTE")
    var OT_DIVISION_WORK_MINUTE: OT_DIVISION_WORK_MINUTE? = null,

    @SerializedName("OT_DIVISION_BY_DATE")
    var OT_DIVISION_BY_DATE: Map<String, List<String>>? = null,

    @SerializedName("OTW_SCHEDULE_INFOS")
    var OTW_SCHEDULE_INFOS: List<USER_OTW>? = null,

    @SerializedName("OTW_USER")
    var OTW_USER: Boolean? = null,

    @SerializedName("SHOW_OTW_SUMMARY")
    var SHOW_OTW_SUMMARY: Boolean? = null

) : Serializable {
    companion object {
        /**
         * Kept fixed so that previously serialized instances stay readable while the class changes
         * compatibly.
         */
        private const val serialVersionUID = -89L
    }

    /**
     * Prints only the weekly maximum and the total minutes, leaving every other field out.
     */
    override fun toString(): String {
        return "OTW_SUMMARY(MAX_WEEK_OT_WORK_MINUTE=$MAX_WEEK_OT_WORK_MINUTE, TOTAL_OT_WORK_MINUTE=$TOTAL_OT_WORK_MINUTE)"
    }
}
