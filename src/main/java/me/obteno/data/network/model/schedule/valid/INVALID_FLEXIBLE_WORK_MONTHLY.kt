/*
 * Describes one month of flexible work that failed validation, setting available days and time
 * against the time entered, filled by Gson from upper-case keys.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin adds a no-argument constructor and missing keys stay 0
 * or null.
 */
class INVALID_FLEXIBLE_WORK_MONTHLY(
    @SerializedName("AVAILABLE_MONTHLY_WORK_DAYS")
    @JvmField
    var AVAILABLE_MONTHLY_WORK_DAYS: Int = 0,

    @SerializedName("AVAILABLE_MONTHLY_WORK_TIME")
    @JvmField
    var AVAILABLE_MONTHLY_WORK_TIME: Int = 0,

    @SerializedName("END_DATE")
    @JvmField
    var END_DATE: String? = null,

    @SerializedName("INPUT_MONTHLY_WORK_TIME")
    @JvmField
    var INPUT_MONTHLY_WORK_TIME: Int = 0,

    @SerializedName("START_DATE")
    @JvmField
    var START_DATE: String? = null,

    @SerializedName("YEAR_MONTH")
    @JvmField
    var YEAR_MONTH: String? = null
) : Serializable {
    companion object {
        /**
         * Keeps stored serialized instances readable; changing it makes them fail to deserialize.
         */
        private const val serialVersionUID = -21L
    }
}
