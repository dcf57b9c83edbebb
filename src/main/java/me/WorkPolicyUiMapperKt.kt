/*
 * Converts a domain WorkPolicy into the matching WorkPolicyUiModel variant by copying the id, name
 * and weekly hours, and turning each source list into an immutable list. Fixed and Staggered
 * policies pass each nested schedule through the per-schedule mappers, so the schedule order is
 * kept. Flexible is the only branch that reformats a value: its optional specific date becomes a
 * display string.
 */
package me

import kotlinx.collections.immutable.toImmutableList
import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.shared.schedule.work_policy.WorkPolicy

// 'WorkPolicy' 객체를 'WorkPolicyUiModel' 객체로 변환하는 확장 함수.
fun WorkPolicy.toWorkPolicyUiModel(): WorkPolicyUiModel {
    // This when returns a value and has no else branch, so it compiles only because these four
    // checks cover every WorkPolicy subtype. A new subtype needs a branch here. In the Flexible
    // branch, workCycleSpecificDate stays null when the source is null. Otherwise it is formatted
    // with the yyyyMMddEEE print format. ScheduleBased copies only the id, name, weekly hours and
    // week start day.
    return when (this) {
        is WorkPolicy.Fixed -> WorkPolicyUiModel.Fixed(
            workPolicyId = this.workPolicyId,
            workPolicyName = this.workPolicyName,
            contractualWorkingHoursPerWeek = this.contractualWorkingHoursPerWeek,
            fixedWorkSchedules = this.fixedWorkSchedules
                .map { it.toFixedWorkScheduleUiModel() }
                .toImmutableList(),
            dayoffList = this.dayoffList.toImmutableList(),
            workCycleWeekStartDay = this.workCycleWeekStartDay,
        )
        is WorkPolicy.ScheduleBased -> WorkPolicyUiModel.ScheduleBased(
            workPolicyId = this.workPolicyId,
            workPolicyName = this.workPolicyName,
            contractualWorkingHoursPerWeek = this.contractualWorkingHoursPerWeek,
            workCycleWeekStartDay = this.workCycleWeekStartDay,
        )
        is WorkPolicy.Flexible -> WorkPolicyUiModel.Flexible(
            workPolicyId = this.workPolicyId,
            workPolicyName = this.workPolicyName,
            contractualWorkingHoursPerWeek = this.contractualWorkingHoursPerWeek,
            workCycleUnit = this.workCycleUnit,
            workCycleIndex = this.workCycleIndex,
            workCycleWeekStartDay = this.workCycleWeekStartDay,
            workCycleDayOfMonth = this.workCycleDayOfMonth,
            workCycleSpecificDate = this.workCycleSpecificDate?.let { it.format(DateTimePrintFormat.yyyyMMddEEE) },
            workingDaysOfWeek = this.workingDaysOfWeek.toImmutableList(),
            mandatoryWorkLimitUse = this.mandatoryWorkLimitUse,
            mandatoryWorkStartTime = this.mandatoryWorkStartTime,
            mandatoryWorkEndTime = this.mandatoryWorkEndTime,
        )
        is WorkPolicy.Staggered -> WorkPolicyUiModel.Staggered(
            workPolicyId = this.workPolicyId,
            workPolicyName = this.workPolicyName,
            contractualWorkingHoursPerWeek = this.contractualWorkingHoursPerWeek,
            staggeredWorkSchedules = this.staggeredWorkSchedules
                .map { it.toStaggeredWorkScheduleUiModel() }
                .toImmutableList(),
            dayoffList = this.dayoffList.toImmutableList(),
            workCycleWeekStartDay = this.workCycleWeekStartDay,
        )
    }
}
