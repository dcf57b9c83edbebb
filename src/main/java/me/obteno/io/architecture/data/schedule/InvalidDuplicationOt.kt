/*
 * Holds two date strings and four time strings for one record, which Gson fills from JSON by the
 * matching SerializedName keys.
 */
package me.obteno.io.architecture.data.schedule

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field defaults to null, so a key missing from the JSON leaves its field null.
 */
data class InvalidDuplicationOt(
    @SerializedName("SCH_DATE")
    var SCH_DATE: String? = null,

    @SerializedName("OTW_DATE")
    var OTW_DATE: String? = null,

    @SerializedName("ATTENDANCE_TIME")
    var ATTENDANCE_TIME: String? = null,

    @SerializedName("QUITTING_TIME")
    var QUITTING_TIME: String? = null,

    @SerializedName("OTW_START_TIME")
    var OTW_START_TIME: String? = null,

    @SerializedName("OTW_END_TIME")
    var OTW_END_TIME: String? = null
) : Serializable
