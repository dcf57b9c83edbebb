package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A shift outside the allowed (or mandatory) work range; which range is told by the list it sits in.
 * A missing key leaves its default: null for text, 0 for minutes.
 */
class INVALID_WORK_RANGE(
    @SerializedName("SCH_DATE")
    @JvmField
    var SCH_DATE: String? = null,

    @SerializedName("SCH_ATTENDANCE_TIME")
    @JvmField
    var SCH_ATTENDANCE_TIME: String? = null,

    @SerializedName("SCH_QUITTING_TIME")
    @JvmField
    var SCH_QUITTING_TIME: String? = null
) : Serializable {
    companion object {
        /**
         * Changing this id breaks reading instances serialized earlier.
         */
        private const val serialVersionUID = -22L
    }
}
