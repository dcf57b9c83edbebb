package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Days on which a maternity policy's daily working-time limit (CONTRACTUAL_WORKING_HOURS) is passed,
 * each with the minutes worked that day. A missing list reads as empty.
 */
class INVALID_MATERNITY_OVER_MAX_WORKING_TIME_PER_DAY(
    @SerializedName("CONTRACTUAL_WORKING_HOURS")
    @JvmField
    var CONTRACTUAL_WORKING_HOURS: Int = 0,

    @SerializedName("VIOLATION_LIST")
    @JvmField
    var VIOLATION_LIST: List<VIOLATION> = emptyList()
) : Serializable {

    class VIOLATION(
        @SerializedName("SCH_DATE")
        @JvmField
        var SCH_DATE: String? = null,

        @SerializedName("WORK_TIME_MINUTE")
        @JvmField
        var WORK_TIME_MINUTE: Int = 0
    ) : Serializable

    companion object {
        /**
         * Changing this id breaks reading instances serialized earlier.
         */
        private const val serialVersionUID = -23L
    }
}
