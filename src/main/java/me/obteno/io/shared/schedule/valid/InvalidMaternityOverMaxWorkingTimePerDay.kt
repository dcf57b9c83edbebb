/*
 * Serializable record of contractual working hours plus a list of dated work-minute entries, with
 * Gson mapping each field to the upper-case key in its SerializedName.
 */
package me.obteno.io.shared.schedule.valid

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class InvalidMaternityOverMaxWorkingTimePerDay(
    @SerializedName("CONTRACTUAL_WORKING_HOURS")
    val contractualWorkingHours: Int,
    @SerializedName("VIOLATION_LIST")
    val violationList: List<Violation>
) : Serializable {
    /**
     * One entry per date; neither field is nullable or defaulted.
     */
    data class Violation(
        @SerializedName("SCH_DATE")
        val schDate: String,
        @SerializedName("WORK_TIME_MINUTE")
        val workTimeMinute: Int
    ): Serializable
}
