/*
 * Weekly form of the per-day maternity overtime record: the minutes cover START_DATE to END_DATE
 * instead of one date, with the same defaults.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK(
    @SerializedName("END_DATE")
    @JvmField
    var END_DATE: String? = null,

    @SerializedName("OTW_TIME_MINUTE")
    @JvmField
    var OTW_TIME_MINUTE: Int = 0,

    @SerializedName("START_DATE")
    @JvmField
    var START_DATE: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -1351148464L
    }
}
