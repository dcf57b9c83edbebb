/*
 * Two Gson shapes for one abnormal-attendance flag with its reason: Default also carries a minute
 * count, while WithOutTime omits it.
 */
package me.obteno.data.network.model.history

import com.google.gson.annotations.SerializedName

class AbnormalAttendanceHistory {
    /**
     * There is no no-argument constructor, so Gson builds this without running Kotlin defaults; a
     * missing flag reads as false and missing nullable fields as null.
     */
    data class Default(
        @SerializedName("isAbnormalAttendance")
        val isAbnormalAttendance: Boolean,

        @SerializedName("minutes")
        val minutes: Int?,

        @SerializedName("reason")
        val reason: String?,
    )

    data class WithOutTime(
        @SerializedName("isAbnormalAttendance")
        val isAbnormalAttendance: Boolean,
        @SerializedName("reason")
        val reason: String?,
    )
}
