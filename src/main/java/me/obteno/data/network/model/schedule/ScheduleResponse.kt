/*
 * Gson-mapped models for schedule data, grouped as nested classes under ScheduleResponse, which
 * has no members of its own. ScheduleInfo is a flat, fully optional record of one scheduled day.
 * Summary describes a schedule entry and nests a Template and a list of OverTimeWork entries.
 * Together they turn JSON into objects and back, with no logic of their own.
 */
package me.obteno.data.network.model.schedule

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class ScheduleResponse {
    data class ScheduleInfo(
        @JvmField @SerializedName("schId") @Expose var schId: Int? = null,
        @JvmField @SerializedName("schDate") @Expose var schDate: String? = null,
        @JvmField @SerializedName("schType") @Expose var schType: String? = null,
        @JvmField @SerializedName("schTypeName") @Expose var schTypeName: String? = null,
        @JvmField @SerializedName("schAttendanceTime") @Expose var schAttendanceTime: String? = null,
        @JvmField @SerializedName("schQuittingTime") @Expose var schQuittingTime: String? = null,
        @JvmField @SerializedName("schBreakTime") @Expose var schBreakTime: String? = null,
        @JvmField @SerializedName("schIsHalfLeave") @Expose var schIsHalfLeave: String? = null,
        @JvmField @SerializedName("schWorkplaceId") @Expose var schWorkplaceId: String? = null,
        @JvmField @SerializedName("schWorkplaceCode") @Expose var schWorkplaceCode: String? = null,
        @JvmField @SerializedName("schWorkplaceName") @Expose var schWorkplaceName: String? = null,
        @JvmField @SerializedName("schEtcMemo") @Expose var schEtcMemo: String? = null,
        @JvmField @SerializedName("schDayoffTypeId") @Expose var schDayoffTypeId: String? = null,
        @JvmField @SerializedName("schDayoffTypeName") @Expose var schDayoffTypeName: String? = null,
        @JvmField @SerializedName("schLeaveTypeId") @Expose var schLeaveTypeId: String? = null,
        @JvmField @SerializedName("schLeaveTypeName") @Expose var schLeaveTypeName: String? = null
    )

    /**
     * Unlike ScheduleInfo, these parameters have no defaults and are read-only, so instances are
     * built once from the payload. schType is declared non-null, while every other field may be
     * absent.
     */
    data class Summary(
        @SerializedName("schType") val schType: String,
        @SerializedName("startTime") val startTime: String?,
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("breakDuration") val breakDuration: Int?,
        @SerializedName("template") val template: Template?,
        @SerializedName("workplaceName") val workplaceName: String?,
        @SerializedName("workplaceCode") val workplaceCode: String?,
        @SerializedName("memo") val memo: String?,
        @SerializedName("dayOffTypeName") val dayOffTypeName: String?,
        @SerializedName("leaveType") val leaveType: String?,
        @SerializedName("leaves") val leaves: List<String>?,
        @SerializedName("overTimeWorks") val overTimeWorks: List<OverTimeWork>?
    )

    /**
     * Holds the display name and color string of the template attached to a Summary.
     */
    data class Template(
        @SerializedName("name") val name: String,
        @SerializedName("color") val color: String
    )

    /**
     * The unit of the duration is given by its key, durationMinutes, and it is kept apart from the
     * start and end strings.
     */
    data class OverTimeWork(
        @SerializedName("startTime") val startTime: String?,
        @SerializedName("endTime") val endTime: String?,
        @SerializedName("durationMinutes") val durationMinutes: Int?
    )
}
