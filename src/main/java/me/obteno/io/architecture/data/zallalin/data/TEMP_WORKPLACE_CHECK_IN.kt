/*
 * Holds one check-in entry, with string times and type codes that Gson maps from upper-case JSON
 * keys, and serves as the element type of TEMP_WORKPLACE's check-in list.
 */
package me.obteno.io.architecture.data.zallalin.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TEMP_WORKPLACE_CHECK_IN : Serializable {
    @SerializedName("ATTENDANCE_TIME")
    @JvmField
    var ATTENDANCE_TIME: String? = null

    @SerializedName("AWAY_END_TIME")
    @JvmField
    var AWAY_END_TIME: String? = null

    @SerializedName("AWAY_START_TIME")
    @JvmField
    var AWAY_START_TIME: String? = null

    @SerializedName("AWAY_TYPE")
    @JvmField
    var AWAY_TYPE: String? = null

    @SerializedName("INOUT_TYPE")
    @JvmField
    var INOUT_TYPE: String? = null

    @SerializedName("QUITTING_TIME")
    @JvmField
    var QUITTING_TIME: String? = null

    @SerializedName("SCH_DATE")
    @JvmField
    var SCH_DATE: String? = null

    @SerializedName("TEMP_WORKPLACE_REASON")
    @JvmField
    var TEMP_WORKPLACE_REASON: String? = null

    companion object {
        /**
         * This is the Java serialization version identifier; changing it breaks reading of
         * previously serialized instances.
         */
        private const val serialVersionUID = -1479L
    }
}
