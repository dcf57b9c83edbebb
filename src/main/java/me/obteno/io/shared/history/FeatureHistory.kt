package me.obteno.io.shared.history

import me.obteno.io.shared.attendance.AbnormalAttendance

/**
 * The detail of a change history entry, per feature.
 */
sealed class FeatureHistory {

    /**
     * Before/changed pairs for punch time, workplace and temporary workplace; either side may be
     * missing.
     */
    data class AttendanceRecord(
        val beforePunchInOutTime: String?,
        val changedPunchInOutTime: String?,
        val beforeWorkplaceName: String?,
        val beforeWorkplaceCode: String?,
        val beforeZallaLinName: String?,
        val changedWorkplaceName: String?,
        val changedWorkplaceCode: String?,
        val changedZallaLinName: String?,
        val modifiedReason: String?,
        val abnormalAttendance: AbnormalAttendance,
    ) : FeatureHistory()

    data class Schedule(
        val schType: String,
        val schTypeName: String,
        val tmplName: String?,
        val tmplColor: String?,
        val schHalfLeaveType: String,
        val halfLeaveTypeNames: List<String>?,
        val attendanceTime: String?,
        val quittingTime: String?,
        val breakingTime: String?,
        val workplaceName: String?,
        val workplaceCode: String?,
        val remark: String?,
    ) : FeatureHistory()
}
