/*
 * Gives the overtime minutes on one schedule date flagged by the daily maternity check;
 * OTW_TIME_MINUTE stays 0 when absent.
 */
package me.obteno.data.network.model.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY(
    @SerializedName("OTW_TIME_MINUTE")
    @JvmField
    var OTW_TIME_MINUTE: Int = 0,

    @SerializedName("SCH_DATE")
    @JvmField
    var SCH_DATE: String? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = -2010580L
    }
}
