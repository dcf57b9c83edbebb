package me.obteno.data.network.model.workplace

import com.google.gson.annotations.SerializedName

/**
 * The reply of get-workplace-att-stats/{workplaceId}: the day's attendance counts of the users of
 * the workplace. Written from its mapper (app/workplace/mapper2/WorkplaceAttendanceStatsMapper.kt);
 * Gson leaves a missing count null.
 */
data class WorkplaceAttendanceStatsResponse(
    @SerializedName("groupUserReport")
    val groupUserReport: GroupUserReport?
) {
    data class GroupUserReport(
        @SerializedName("todayWorkerCount") val todayWorkerCount: Int?,
        @SerializedName("notTodayWorkerCount") val notTodayWorkerCount: Int?,
        @SerializedName("targetPunchInCount") val targetPunchInCount: Int?,
        @SerializedName("noShowCount") val noShowCount: Int?,
        @SerializedName("attendanceWaitCount") val attendanceWaitCount: Int?,
        @SerializedName("workingCount") val workingCount: Int?,
        @SerializedName("awayCount") val awayCount: Int?,
        @SerializedName("moveCount") val moveCount: Int?,
        @SerializedName("punchOutCount") val punchOutCount: Int?,
        @SerializedName("targetUserCount") val targetUserCount: Int?,
    )
}
