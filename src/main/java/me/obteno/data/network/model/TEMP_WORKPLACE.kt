/*
 * Holds one temporary workplace record that Gson reads from upper-case JSON keys. Its fields are
 * public to Java code, and a fixed serialVersionUID keeps Java serialization stable. It is the
 * element type of TempWorkplacesResponse.body and UserProfileLegacyResponse.BODY.tempWorkplaces.
 */
package me.obteno.data.network.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

import me.obteno.data.network.model.legacy.TraceData

class TEMP_WORKPLACE : TraceData(), Serializable {
    /**
     * Defaults to 0 when the key is absent, while every other field here stays null instead.
     */
    @SerializedName("CHECK_IN_CNT")
    @JvmField
    var CHECK_IN_CNT = 0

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
     * Coordinates and radius are kept as strings here, while ZallaLinConfirm.Info reads the
     * same keys as Double.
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

    /**
     * Like the coordinates, this arrives as text, so any arithmetic needs a parse that has to cope
     * with null or non-numeric input.
     */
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
        private const val serialVersionUID = -29L
    }
}
