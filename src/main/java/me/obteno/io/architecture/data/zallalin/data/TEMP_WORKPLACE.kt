/*
 * Holds a temporary workplace record that Gson maps from upper-case JSON keys; it extends
 * TraceData, stays open for subclasses and nests a list of TEMP_WORKPLACE_CHECK_IN entries.
 */
package me.obteno.io.architecture.data.zallalin.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.workplace.TraceData

open class TEMP_WORKPLACE : TraceData(), Serializable {
    @SerializedName("CHECK_IN_CNT")
    @JvmField
    var CHECK_IN_CNT = 0

    @SerializedName("LAST_DAY_CHECK_IN_LIST")
    @JvmField
    var LAST_DAY_CHECK_IN_LIST: List<TEMP_WORKPLACE_CHECK_IN>? = null

    @SerializedName("MAP_TYPE")
    @JvmField
    var MAP_TYPE: String? = null

    @SerializedName("MOD_DT")
    @JvmField
    var MOD_DT: String? = null

    @SerializedName("REG_DT")
    @JvmField
    var REG_DT: String? = null

    @SerializedName("TEMP_WORKPLACE_ID")
    @JvmField
    var TEMP_WORKPLACE_ID: String? = null

    /**
     * Coordinates and radius arrive as strings, so any numeric use needs parsing.
     */
    @SerializedName("TEMP_WORKPLACE_LAT")
    @JvmField
    var TEMP_WORKPLACE_LAT: String? = null

    @SerializedName("TEMP_WORKPLACE_LNG")
    @JvmField
    var TEMP_WORKPLACE_LNG: String? = null

    @SerializedName("TEMP_WORKPLACE_NAME")
    @JvmField
    var TEMP_WORKPLACE_NAME: String? = null

    @SerializedName("TEMP_WORKPLACE_RADIUS")
    @JvmField
    var TEMP_WORKPLACE_RADIUS: String? = null

    @SerializedName("TEMP_WORKPLACE_REASON")
    @JvmField
    var TEMP_WORKPLACE_REASON: String? = null

    @SerializedName("USER_ID")
    @JvmField
    var USER_ID: String? = null

    companion object {
        /**
         * Fixes the Java serialization version, so serialized instances stay compatible while it
         * is unchanged.
         */
        private const val serialVersionUID = -29L
    }
}
