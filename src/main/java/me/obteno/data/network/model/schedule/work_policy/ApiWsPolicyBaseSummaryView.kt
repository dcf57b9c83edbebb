/*
 * Holds a work policy's summary values with no logic of its own; the nullable fields may be
 * absent, and otwManagement nests the hour caps and options of ApiWsPolicyOtwManagement.
 */
package me.obteno.data.network.model.schedule.work_policy

data class ApiWsPolicyBaseSummaryView(
    val wsPolicyId: String,
    val wsPolicyName: String,
    val wsPolicyType: String,
    val isAttendanceOnlyWorkdays: Boolean,
    val allowAttendanceFromMinutesBeforeWork: Int?, // 출퇴근 허용 범위
    val limitWorkTimeUse: Boolean,
    val limitWorkStartTime: String?,
    val limitWorkEndTime: String?,
    val otwManagementUse: Boolean,
    val otwManagement: ApiWsPolicyOtwManagement?
)
