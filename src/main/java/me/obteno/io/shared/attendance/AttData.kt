/*
 * Base attendance record for Gson and Java serialization. Each property name repeats its
 * upper-case JSON key exactly, and AttTraceData extends this open class to add its own fields.
 */
package me.obteno.io.shared.attendance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class AttData : Serializable {
    @SerializedName("ATTENDANCE_TIME")
    var ATTENDANCE_TIME: String? = null
    @SerializedName("CHECK_ID")
    var CHECK_ID: String? = null
    @SerializedName("INOUT_TYPE")
    var INOUT_TYPE: Int = 0
    @SerializedName("QUITTING_TIME")
    var QUITTING_TIME: String? = null
    @SerializedName("TEMP_WORKPLACE_NAME")
    var TEMP_WORKPLACE_NAME: String? = null
    @SerializedName("WORKPLACE_CODE")
    var WORKPLACE_CODE: String? = null
    @SerializedName("WORKPLACE_ID")
    var WORKPLACE_ID: String? = null
    @SerializedName("WORKPLACE_NAME")
    var WORKPLACE_NAME: String? = null

    companion object {
        /**
         * A fixed UID keeps serialized instances readable without relying on a computed class
         * hash.
         */
        private const val serialVersionUID = -125L
    }
}
