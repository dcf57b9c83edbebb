/*
 * Mirrors ApiWsPolicyOtwManagement field for field under upper snake case names, but its lists
 * hold LEAVE_TYPE and DayOffInfo values rather than LeaveType and DayoffType.
 */
package me.obteno.data.network.model.schedule.work_policy

import me.obteno.data.network.model.leave.LEAVE_TYPE
import me.obteno.io.shared.schedule.DayOffInfo

/**
 * The upper snake case property names break Kotlin's naming convention, so both spellings of the
 * property naming inspection are suppressed.
 */
@Suppress("propertyName", "PropertyName")
data class ApiWsPolicyOtwManagementLegacy(
    val MAX_WEEKLY_ASSIGNABLE_WORK_HOURS: Int?,
    val MAX_DAILY_OTW_HOURS: Int?,
    val MAX_OTW_HOURS_IN_WORK_CYCLE: Int?,
    val MAX_OTW_HOURS_IN_POSTPARTUM_PERIOD: Int?,
    val ADDITIONAL_OTW_OPTIONS_WHEN_USING_LEAVE: String,
    val LEAVE_TYPES: List<LEAVE_TYPE>?,
    val ADDITIONAL_OTW_OPTIONS_WHEN_USING_DAY_OFF: String,
    val DAYOFF_TYPES: List<DayOffInfo>?,
    val IS_OTW_REQUEST_ON_LEAVE: Boolean,
    val AUTO_ASSIGN_FIXED_OT_USE: Boolean,
)
