package app.schedule.workpolicy.mapping

import me.obteno.core.common.enums.WeekDay
import me.obteno.data.network.model.schedule.work_policy.ApiFixedWorkSchedule
import me.obteno.data.network.model.schedule.work_policy.ApiStaggeredWorkSchedule
import me.obteno.data.network.model.schedule.work_policy.ApiWsPolicyOtwManagement
import me.obteno.data.network.model.schedule.work_policy.WsPolicyAggregateSummaryViewResponse
import me.obteno.domain.ext.me.obteno.io.shared.code.DayOffType
import me.obteno.io.shared.schedule.work_policy.FixedWorkSchedule
import me.obteno.io.shared.schedule.work_policy.OvertimeManagement
import me.obteno.io.shared.schedule.work_policy.StaggeredWorkSchedule
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import me.obteno.io.shared.shared_const.AdditionalOtwOption
import me.obteno.io.shared.shared_const.FlexibleWorkTimeCalculationMethod
import me.obteno.io.shared.shared_const.WorkCycleUnit
import me.obteno.io.shared.workplace.Workplace
import util2.parseDateTime

/**
 * The camelCase counterpart of WsPolicyAggregateSummaryViewResponseLegacy.toWorkPolicy(): null for
 * an unrecognised policy type or when the type's detail block is missing. Enum names are read with
 * valueOf, as in the legacy mapping.
 */
fun WsPolicyAggregateSummaryViewResponse.toWorkPolicy(): WorkPolicy? {
    val base = wsPolicyBase
    return when (base.wsPolicyType) {
        "FLEXIBLE" -> flexibleWork?.let { work ->
            WorkPolicy.Flexible(
                workPolicyId = base.wsPolicyId,
                workPolicyName = base.wsPolicyName,
                isAttendanceOnlyWorkdays = base.isAttendanceOnlyWorkdays,
                allowAttendanceFromMinutesBeforeWork = base.allowAttendanceFromMinutesBeforeWork,
                limitWorkTimeUse = base.limitWorkTimeUse,
                limitWorkStartTime = base.limitWorkStartTime,
                limitWorkEndTime = base.limitWorkEndTime,
                overtimeManagementUse = base.otwManagementUse,
                overtimeManagement = base.otwManagement?.toOvertimeManagement(),
                contractualWorkingHoursPerWeek = work.contractualWorkingHoursPerWeek,
                workCycleUnit = WorkCycleUnit.valueOf(work.workCycleUnit),
                workCycleIndex = work.workCycleIndex,
                workCycleWeekStartDay = work.workCycleWeekStartDay?.let { WeekDay.valueOf(it) },
                workCycleDayOfMonth = work.workCycleDayOfMonth,
                workCycleSpecificDate = work.workCycleSpecificDate?.parseDateTime(),
                workingDaysOfWeek = work.workingDaysOfWeek.map { WeekDay.valueOf(it) },
                mandatoryWorkLimitUse = work.mandatoryWorkLimitUse,
                mandatoryWorkStartTime = work.mandatoryWorkStartTime,
                mandatoryWorkEndTime = work.mandatoryWorkEndTime,
                contractualWorkingHoursCalculationMethod = work.contractualWorkingHoursCalculationMethod?.let {
                    FlexibleWorkTimeCalculationMethod.valueOf(it)
                }
            )
        }

        "SCHEDULE_BASED" -> scheduleBasedWork?.let { work ->
            WorkPolicy.ScheduleBased(
                workPolicyId = base.wsPolicyId,
                workPolicyName = base.wsPolicyName,
                isAttendanceOnlyWorkdays = base.isAttendanceOnlyWorkdays,
                allowAttendanceFromMinutesBeforeWork = base.allowAttendanceFromMinutesBeforeWork,
                limitWorkTimeUse = base.limitWorkTimeUse,
                limitWorkStartTime = base.limitWorkStartTime,
                limitWorkEndTime = base.limitWorkEndTime,
                overtimeManagementUse = base.otwManagementUse,
                overtimeManagement = base.otwManagement?.toOvertimeManagement(),
                contractualWorkingHoursPerWeek = work.contractualWorkingHoursPerWeek,
                workCycleWeekStartDay = WeekDay.valueOf(work.workCycleWeekStartDay)
            )
        }

        "FIXED" -> fixedWork?.let { work ->
            WorkPolicy.Fixed(
                workPolicyId = base.wsPolicyId,
                workPolicyName = base.wsPolicyName,
                isAttendanceOnlyWorkdays = base.isAttendanceOnlyWorkdays,
                allowAttendanceFromMinutesBeforeWork = base.allowAttendanceFromMinutesBeforeWork,
                limitWorkTimeUse = base.limitWorkTimeUse,
                limitWorkStartTime = base.limitWorkStartTime,
                limitWorkEndTime = base.limitWorkEndTime,
                overtimeManagementUse = base.otwManagementUse,
                overtimeManagement = base.otwManagement?.toOvertimeManagement(),
                contractualWorkingHoursPerWeek = work.contractualWorkingHoursPerWeek,
                fixedWorkSchedules = work.fixedWorkSchedules.map { it.toFixedWorkSchedule() },
                dayoffList = work.dayoffList.map { WeekDay.valueOf(it) },
                workCycleWeekStartDay = WeekDay.valueOf(work.workCycleWeekStartDay)
            )
        }

        "STAGGERED" -> staggeredWork?.let { work ->
            WorkPolicy.Staggered(
                workPolicyId = base.wsPolicyId,
                workPolicyName = base.wsPolicyName,
                isAttendanceOnlyWorkdays = base.isAttendanceOnlyWorkdays,
                allowAttendanceFromMinutesBeforeWork = base.allowAttendanceFromMinutesBeforeWork,
                limitWorkTimeUse = base.limitWorkTimeUse,
                limitWorkStartTime = base.limitWorkStartTime,
                limitWorkEndTime = base.limitWorkEndTime,
                overtimeManagementUse = base.otwManagementUse,
                overtimeManagement = base.otwManagement?.toOvertimeManagement(),
                contractualWorkingHoursPerWeek = work.contractualWorkingHoursPerWeek,
                staggeredWorkSchedules = work.staggeredWorkSchedules.map { it.toStaggeredWorkSchedule() },
                dayoffList = work.dayoffList.map { WeekDay.valueOf(it) },
                workCycleWeekStartDay = WeekDay.valueOf(work.workCycleWeekStartDay)
            )
        }

        else -> null
    }
}

private fun ApiWsPolicyOtwManagement.toOvertimeManagement() = OvertimeManagement(
    maxWeeklyAssignableWorkHours = maxWeeklyAssignableWorkHours,
    maxDailyOtwHours = maxDailyOtwHours,
    maxOtwHoursInWorkCycle = maxOtwHoursInWorkCycle,
    maxOtwHoursInPostpartumPeriod = maxOtwHoursInPostpartumPeriod,
    additionalOtwOptionsWhenUsingLeave = AdditionalOtwOption.valueOf(additionalOtwOptionsWhenUsingLeave),
    leaveTypes = leaveTypes?.map {
        me.obteno.io.shared.leave.LEAVE_TYPE().apply {
            LEAVE_TYPE_ID = it.leaveTypeId
            LEAVE_TYPE_NAME = it.leaveTypeName
        }
    },
    additionalOtwOptionsWhenUsingDayOff = AdditionalOtwOption.valueOf(additionalOtwOptionsWhenUsingDayOff),
    dayoffTypes = dayoffTypes?.map { DayOffType(it.dayoffTypeId, it.dayoffTypeName, false) },
    isOtwRequestOnLeave = isOtwRequestOnLeave,
    autoAssignFixedOtUse = autoAssignFixedOtUse,
)

private fun ApiFixedWorkSchedule.toFixedWorkSchedule() = FixedWorkSchedule(
    contractualWorkingHours = contractualWorkingHours,
    dayOfWeeks = dayOfWeeks.map { WeekDay.valueOf(it) },
    attendanceTime = attendanceTime,
    quittingTime = quittingTime,
    workplace = workplace?.let { info ->
        Workplace().apply {
            workplaceId = info.workplaceId
            workplaceName = info.workplaceName
        }
    }
)

private fun ApiStaggeredWorkSchedule.toStaggeredWorkSchedule() = StaggeredWorkSchedule(
    contractualWorkingHours = contractualWorkingHours,
    dayOfWeeks = dayOfWeeks.map { WeekDay.valueOf(it) },
    availableStartTime = availableStartTime,
    availableEndTime = availableEndTime,
    workplace = workplace?.let { info ->
        Workplace().apply {
            workplaceId = info.workplaceId
            workplaceName = info.workplaceName
        }
    }
)
