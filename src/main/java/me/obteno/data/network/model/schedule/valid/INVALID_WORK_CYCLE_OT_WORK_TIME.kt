package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A work cycle whose overtime passes the cycle's limit.
 * A missing key leaves its default: null for text, 0 for minutes.
 */
class INVALID_WORK_CYCLE_OT_WORK_TIME(
    @SerializedName("WORK_CYCLE_START_DATE")
    @JvmField
    var WORK_CYCLE_START_DATE: String? = null,

    @SerializedName("WORK_CYCLE_END_DATE")
    @JvmField
    var WORK_CYCLE_END_DATE: String? = null,

    @SerializedName("OT_WORK_TIME")
    @JvmField
    var OT_WORK_TIME: Int = 0
) : Serializable {
    companion object {
        /**
         * Changing this id breaks reading instances serialized earlier.
         */
        private const val serialVersionUID = -21L
    }
}
