package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * An overtime that overlaps a scheduled shift: the shift date and times and the overtime date and times.
 * A missing key leaves its default: null for text, 0 for minutes.
 */
class InvalidDuplicationOt(
    @SerializedName("SCH_DATE")
    @JvmField
    var SCH_DATE: String? = null,

    @SerializedName("OTW_DATE")
    @JvmField
    var OTW_DATE: String? = null,

    @SerializedName("ATTENDANCE_TIME")
    @JvmField
    var ATTENDANCE_TIME: String? = null,

    @SerializedName("QUITTING_TIME")
    @JvmField
    var QUITTING_TIME: String? = null,

    @SerializedName("OTW_START_TIME")
    @JvmField
    var OTW_START_TIME: String? = null,

    @SerializedName("OTW_END_TIME")
    @JvmField
    var OTW_END_TIME: String? = null
) : Serializable {
    companion object {
        /**
         * Changing this id breaks reading instances serialized earlier.
         */
        private const val serialVersionUID = -17L
    }
}
