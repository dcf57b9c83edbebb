/*
 * Holds one weekday's default schedule, with Gson mapping the upper-case JSON keys to fields.
 * toBasicWorkSchedule copies every field into the shared BasicWorkSchedule type.
 */
package me.obteno.io.net.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.shared.schedule.DayOffInfo
import me.obteno.io.shared.workplace.Workplace

data class UserDefaultSchedule(
    @SerializedName("DAY_OF_WEEK") val dayOfWeek: String,
    @SerializedName("SCH_TYPE") var schType: String,
    @SerializedName("ATTENDANCE_TIME") val attendanceTime: String? = null,
    @SerializedName("QUITTING_TIME") val quittingTime: String? = null,
    @SerializedName("BREAK_TIME") val breakTime: String? = null,
    @SerializedName("WORKPLACE_INFO") val workplaceInfo: Workplace? = null,
    @SerializedName("MEMO") val memo: String? = null,
    @SerializedName("DAYOFF_TYPE_INFO") val dayoffTypeInfo: DayOffInfo? = null
) : Serializable {
    /**
     * Arguments are passed by position, so their order must match BasicWorkSchedule's constructor.
     * Null optional fields are passed through unchanged.
     */
    fun toBasicWorkSchedule() = BasicWorkSchedule(
        dayOfWeek,
        schType,
        attendanceTime,
        quittingTime,
        breakTime,
        workplaceInfo,
        memo,
        dayoffTypeInfo
    )
}
