/*
 * Holds one grant of leave as Gson reads it: its period as START_DATE and END_DATE strings, day
 * counters, and carry-over settings. LEAVE.sortedGrantList orders these grants by expiry and then
 * by their date strings.
 */
package me.obteno.io.architecture.data.leave

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlin.jvm.JvmField

open class LEAVE_GRANT : Serializable {
    @SerializedName("GRANT_ID")
    @JvmField
    var GRANT_ID: String? = null

    @SerializedName("USER_ID")
    @JvmField
    var USER_ID: String? = null

    @SerializedName("LEAVE_TYPE_ID")
    @JvmField
    var LEAVE_TYPE_ID: String? = null

    @SerializedName("LEAVE_TYPE_NAME")
    @JvmField
    var LEAVE_TYPE_NAME: String? = null

    @SerializedName("START_DATE")
    @JvmField
    var START_DATE: String? = null

    /**
     * LEAVE parses this value with parseDateTime to test expiry, and also compares it as a raw
     * string when sorting.
     */
    @SerializedName("END_DATE")
    @JvmField
    var END_DATE: String? = null

    @SerializedName("IS_SYSTEM")
    @JvmField
    var IS_SYSTEM: String? = null

    /**
     * The counters default to 0, so a key missing from the JSON reads as zero days.
     */
    @SerializedName("GRANT_DAYS")
    @JvmField
    var GRANT_DAYS: Float = 0.0F

    @SerializedName("USAGE_DAYS")
    @JvmField
    var USAGE_DAYS: Float = 0.0F

    @SerializedName("TOBE_DAYS")
    @JvmField
    var TOBE_DAYS: Float = 0.0F

    @SerializedName("APRV_WAIT_DAYS")
    @JvmField
    var APRV_WAIT_DAYS: Float = 0.0F

    @SerializedName("REMAIN_DAYS")
    @JvmField
    var REMAIN_DAYS: Float = 0.0F

    @SerializedName("CARRY_OVER_USE")
    @JvmField
    var CARRY_OVER_USE: String? = null

    @SerializedName("CARRY_OVER_DATE")
    @JvmField
    var CARRY_OVER_DATE: String? = null


    /**
     * The output lists the fields by name, but LEAVE_TYPE_NAME and CARRY_OVER_DATE do not appear
     * in it.
     */
    override fun toString(): String {
        return "LEAVE_GRANT(GRANT_ID=$GRANT_ID, USER_ID=$USER_ID, LEAVE_TYPE_ID=$LEAVE_TYPE_ID, START_DATE=$START_DATE, END_DATE=$END_DATE, IS_SYSTEM=$IS_SYSTEM, GRANT_DAYS=$GRANT_DAYS, USAGE_DAYS=$USAGE_DAYS, TOBE_DAYS=$TOBE_DAYS, APRV_WAIT_DAYS=$APRV_WAIT_DAYS, REMAIN_DAYS=$REMAIN_DAYS, CARRY_OVER_USE=$CARRY_OVER_USE)"
    }

    companion object {
        /**
         * The fixed version number lets serialized instances be read back; changing it makes
         * previously serialized grants fail to deserialize.
         */
        private const val serialVersionUID = -51L
    }
}
