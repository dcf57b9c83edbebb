/*
 * Two holders pair an abnormal flag with a reason; Default also carries minutes.
 */
package me.obteno.io.shared.attendance

class AbnormalAttendanceHistory {
    data class Default(val isAbnormalAttendance: Boolean, val minutes: Int?, val reason: String?)
    data class WithOutTime(val isAbnormalAttendance: Boolean, val reason: String?)
}
