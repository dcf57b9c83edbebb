/*
 * Holds one row of trend figures for a date: a user count and two durations in minutes. Gson fills
 * it from JSON, and each number stays 0 when its key is absent.
 */
package me.obteno.io.architecture.data.ot

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.jvm.JvmField

open class OTW_STATUS_TREND : Serializable {

    /**
     * Kept as the raw JSON string, with no date parsing here.
     */
    @SerializedName("OTW_DATE")
    @JvmField
    var OTW_DATE: String? = null
    @SerializedName("CNT_USER")
    @JvmField
    var CNT_USER: Int = 0
    @SerializedName("OTW_TIME_MINUTE")
    @JvmField
    var OTW_TIME_MINUTE: Int = 0
    @SerializedName("WORK_TIME_MINUTE")
    @JvmField
    var WORK_TIME_MINUTE: Int = 0

    override fun toString(): String {
        return "OTW_STATUS_TREND(OTW_DATE=$OTW_DATE, CNT_USER=$CNT_USER, OTW_TIME_MINUTE=$OTW_TIME_MINUTE, WORK_TIME_MINUTE=$WORK_TIME_MINUTE)"
    }

    companion object {
        private const val serialVersionUID = -1338425258L
    }
}
