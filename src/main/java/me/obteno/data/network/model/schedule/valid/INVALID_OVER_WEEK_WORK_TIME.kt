package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A week whose work total passes the weekly limit, with its scheduled and overtime parts.
 * A missing key leaves its default: null for text, 0 for minutes.
 */
class INVALID_OVER_WEEK_WORK_TIME(
    @SerializedName("TOTAL_WORK_TIME")
    @JvmField
    var TOTAL_WORK_TIME: Int = 0,

    @SerializedName("WEEK_START_DATE")
    @JvmField
    var WEEK_START_DATE: String? = null,

    @SerializedName("WEEK_END_DATE")
    @JvmField
    var WEEK_END_DATE: String? = null,

    @SerializedName("SCH_WORK_TIME")
    @JvmField
    var SCH_WORK_TIME: Int = 0,

    @SerializedName("OT_WORK_TIME")
    @JvmField
    var OT_WORK_TIME: Int = 0
) : Serializable {
    companion object {
        /**
         * Changing this id breaks reading instances serialized earlier.
         */
        private const val serialVersionUID = -19L
    }
}
