/*
 * Holds one work-time record as a TaskData subclass: date, start and end texts and minute counts
 * for both the OTW and WORK spans, plus a workplace id, name and division code. Each property is a
 * public Java field through @JvmField, and Gson maps it to the JSON key of the same spelling.
 */
package me.obteno.io.shared.otw

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField

import me.obteno.io.shared.task.TaskData

open class OTW  () : TaskData() {

    @JvmField @SerializedName("OTW_DATE")
    var OTW_DATE: String? = null

    @JvmField @SerializedName("OTW_START_TIME")
    var OTW_START_TIME: String? = null

    @JvmField @SerializedName("OTW_END_TIME")
    var OTW_END_TIME: String? = null

    /**
     * Unlike WORK_TIME_MINUTE, this cannot be null and starts at 0, so a zero here cannot be told
     * apart from an unset value.
     */
    @JvmField @SerializedName("OTW_TIME_MINUTE")
    var OTW_TIME_MINUTE: Int = 0

    @JvmField @SerializedName("WORK_START_DT")
    var WORK_START_DT: String? = null

    @JvmField @SerializedName("WORK_END_DT")
    var WORK_END_DT: String? = null

    @JvmField @SerializedName("WORK_START_TIME")
    var WORK_START_TIME: String? = null

    @JvmField @SerializedName("WORK_END_TIME")
    var WORK_END_TIME: String? = null

    @JvmField @SerializedName("WORK_TIME_MINUTE")
    var WORK_TIME_MINUTE: Int? = null

    @JvmField @SerializedName("WORKPLACE_ID")
    var WORKPLACE_ID: String? = null

    @JvmField @SerializedName("WORKPLACE_NAME")
    var WORKPLACE_NAME: String? = null

    @JvmField @SerializedName("OT_DIVISION")
    var OT_DIVISION: String? = null

    @JvmField @SerializedName("OTW_START_DT")
    var OTW_START_DT: String? = null

    @JvmField @SerializedName("OTW_END_DT")
    var OTW_END_DT: String? = null

    /**
     * Prints only the four OTW date and time fields and leaves out the work, workplace and
     * inherited TaskData values.
     */
    override fun toString() = "OTW(OTW_DATE=$OTW_DATE, OTW_START_TIME=$OTW_START_TIME, OTW_END_TIME=$OTW_END_TIME, OTW_TIME_MINUTE=$OTW_TIME_MINUTE)"

    companion object {
        @SuppressWarnings("unused")
        private val serialVersionUID = -26092L
    }
}
