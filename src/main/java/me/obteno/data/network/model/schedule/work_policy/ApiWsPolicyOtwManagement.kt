/*
 * Groups the hour caps, the leave and day-off options and two flags that sit under otwManagement
 * in ApiWsPolicyBaseSummaryView; the Int caps and type lists may be null, while the option strings
 * and flags always hold a value.
 */
package me.obteno.data.network.model.schedule.work_policy

import me.obteno.data.network.model.dayoff.DayoffType
import me.obteno.data.network.model.leave.LeaveType

data class ApiWsPolicyOtwManagement(
    val maxWeeklyAssignableWorkHours: Int?,
    val maxDailyOtwHours: Int?,
    val maxOtwHoursInWorkCycle: Int?,
    val maxOtwHoursInPostpartumPeriod: Int?,
    val additionalOtwOptionsWhenUsingLeave: String,
    val leaveTypes: List<LeaveType>?,
    val additionalOtwOptionsWhenUsingDayOff: String,
    val dayoffTypes: List<DayoffType>?,
    val isOtwRequestOnLeave: Boolean,
    val autoAssignFixedOtUse: Boolean
)
