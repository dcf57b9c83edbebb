/*
 * Pairs a schedule with its attendance record, each read from its own JSON key.
 */
package me.obteno.data.network.model.attendance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import me.obteno.data.network.model.schedule.ScheduleResponse

/**
 * Gson can still leave these non-null fields null if a key is missing.
 */
data class AttendanceResponse(
    @SerializedName("scheduleInfo")
    @Expose
    @JvmField
    var scheduleInfo: ScheduleResponse.ScheduleInfo,
    @SerializedName("attendanceRecord")
    @Expose
    @JvmField
    var attendanceRecord: AttendanceRecordResponse.AttendanceRecord
)
