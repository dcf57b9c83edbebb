/*
 * Serializable record of overtime caps and of how leave and days off affect overtime requests.
 */
package me.obteno.io.shared.schedule.work_policy

import java.io.Serializable

import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.shared_const.AdditionalOtwOption

/**
 * All four hour caps and both type lists are nullable, so readers must handle missing values; each
 * type list sits beside the AdditionalOtwOption it pairs with.
 */
data class OvertimeManagement(
    val maxWeeklyAssignableWorkHours: Int?,
    val maxDailyOtwHours: Int?,
    val maxOtwHoursInWorkCycle: Int?,
    val maxOtwHoursInPostpartumPeriod: Int?,
    val additionalOtwOptionsWhenUsingLeave: AdditionalOtwOption,
    val leaveTypes: List<LEAVE_TYPE>?,
    val additionalOtwOptionsWhenUsingDayOff: AdditionalOtwOption,
    val dayoffTypes: List<DayOffType>?,
    // 휴가 중 초과근무 요청 허용 여부
    val isOtwRequestOnLeave: Boolean,
    // 고정 초과근무 사용 자동 배정 여부
    val autoAssignFixedOtUse: Boolean
) : Serializable
