package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A week whose overtime total (TOTAL_OT_WORK_TIME) passes the weekly limit (MAX_WEEK_OT_MINUTE).
 * A missing key leaves its default: null for text, 0 for minutes.
 */
class INVALID_OVER_WEEK_OT_WORK_TIME(
    @SerializedName("WEEK_START_DATE")
    @JvmField
    var WEEK_START_DATE: String? = null,

    @SerializedName("WEEK_END_DATE")
    @JvmField
    var WEEK_END_DATE: String? = null,

    @SerializedName("TOTAL_OT_WORK_TIME")
    @JvmField
    var TOTAL_OT_WORK_TIME: Int = 0,

    @SerializedName("MAX_WEEK_OT_MINUTE")
    @JvmField
    var MAX_WEEK_OT_MINUTE: Int = 0
) : Serializable {
    companion object {
        /**
         * Changing this id breaks reading instances serialized earlier.
         */
        private const val serialVersionUID = -18L
    }
}
