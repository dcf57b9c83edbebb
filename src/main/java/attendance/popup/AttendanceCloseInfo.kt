package attendance.popup

/**
 * One row of the attendance-close popup: the closed period, from and to, and the day it was
 * closed, each already formatted for display.
 */
data class AttendanceCloseInfo(
    val from: String,
    val to: String,
    val close: String,
)
