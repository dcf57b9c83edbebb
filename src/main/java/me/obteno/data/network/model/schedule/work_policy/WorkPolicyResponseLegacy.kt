package me.obteno.data.network.model.schedule.work_policy

import me.obteno.core.common.enums.WeekDay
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
 * WeekDay.valueOf throws IllegalArgumentException on any day name that is not an exact enum
 * constant, so one bad entry fails the whole mapping.
 */
fun ApiFixedWorkScheduleLeagacy.toFixedWorkSchedule() = FixedWorkSchedule(
     contractualWorkingHours = contractualWorkingHours,
     dayOfWeeks = dayOfWeeks.map { WeekDay.valueOf(it) },
     attendanceTime = attendanceTime,
     quittingTime = quittingTime,
     workplace = workplace?.run { Workplace().apply {
          // Reads the receiver's property, which run has already smart-cast to non-null, so a null
          // workplace yields null instead of an empty Workplace.
          workplaceId = workplace.workplaceId
          workplaceName = workplace.workplaceName
     }})

/**
 * Both AdditionalOtwOption.valueOf calls throw on an unknown or misspelled option string; null
 * leave or day-off type lists stay null rather than becoming empty.
 */
fun ApiWsPolicyOtwManagementLegacy.toOvertimeManagement() = OvertimeManagement(
     maxWeeklyAssignableWorkHours = maxWeeklyAssignableWorkHours,
     maxDailyOtwHours = maxDailyOtwHours,
     maxOtwHoursInWorkCycle = maxOtwHoursInWorkCycle,
     maxOtwHoursInPostpartumPeriod = maxOtwHoursInPostpartumPeriod,
     additionalOtwOptionsWhenUsingLeave = AdditionalOtwOption.valueOf(additionalOtwOptionsWhenUsingLeave),
     leaveTypes = leaveTypes?.map { me.obteno.io.shared.leave.LEAVE_TYPE().apply {
          // Only id and name are copied; any other LEAVE_TYPE fields keep their defaults.
          LEAVE_TYPE_ID = it.LEAVE_TYPE_ID
          LEAVE_TYPE_NAME = it.LEAVE_TYPE_NAME
     } },
     additionalOtwOptionsWhenUsingDayOff = AdditionalOtwOption.valueOf(additionalOtwOptionsWhenUsingDayOff),
     dayoffTypes = dayoffTypes?.map { DayOffType(
          it.dayOffTypeId, it.dayOffTypeName, false)
     },
     isOtwRequestOnLeave = isOtwRequestOnLeave,
     autoAssignFixedOtUse = autoAssignFixedOtUse,
)

fun ApiStaggeredWorkScheduleLegacy.toStaggeredWorkSchedule() = StaggeredWorkSchedule(
     contractualWorkingHours = CONTRACTUAL_WORKING_HOURS,
     dayOfWeeks =  DAY_OF_WEEKS.map { WeekDay.valueOf(it) } ,
     attendanceTime = AVAILABLE_START_TIME,
     quittingTime = AVAILABLE_END_TIME,
     workplace = WORKPLACE?.run { Workplace().apply {
          // Same null handling as the fixed schedule: no WORKPLACE means a null workplace.
          workplaceId = WORKPLACE.workplaceId
          workplaceName = WORKPLACE.workplaceName
     }})

/**
 * Returns null for an unrecognised policy type, and also when the type is known but its matching
 * detail block is missing, so callers must handle both cases as "no policy". Type strings are
 * matched exactly and case-sensitively.
 */
fun WsPolicyAggregateSummaryViewResponseLegacy.toWorkPolicy(): WorkPolicy? {
    return when (wsPolicyBase.WS_POLICY_TYPE) {
        "FLEXIBLE" -> flexibleWork?.let { toFlexibleWorkPolicy(this, it) }
        "SCHEDULE_BASED" -> scheduleBasedWork?.let { toScheduleBasedWorkPolicy(this, it) }
        "FIXED" -> fixedWork?.let { toFixedWorkPolicy(this, it) }
        "STAGGERED" -> staggeredWork?.let { toStaggeredWorkPolicy(this, it) }
        else -> null
    }
}

/**
 * Every enum conversion here uses valueOf, so a single unknown day name in schedules, day-off list
 * or week start day throws instead of returning null.
 */
fun toFixedWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiFixedWorkAggregateSummaryViewLegacy): WorkPolicy = WorkPolicy.Fixed(
     wsPolicyId = policy.wsPolicyBase.WS_POLICY_ID,
     wsPolicyName = policy.wsPolicyBase.WS_POLICY_NAME,
     isAttendanceOnlyWorkdays = policy.wsPolicyBase.IS_ATTENDANCE_ONLY_WORKDAYS,
     allowAttendanceFromMinutesBeforeWork = policy.wsPolicyBase.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
     limitWorkTimeUse = policy.wsPolicyBase.LIMIT_WORK_TIME_USE,
     limitWorkStartTime = policy.wsPolicyBase.LIMIT_WORK_START_TIME,
     limitWorkEndTime = policy.wsPolicyBase.LIMIT_WORK_END_TIME,
     otwManagementUse =policy.wsPolicyBase.OTW_MANAGEMENT_USE,
     otwManagement = policy.wsPolicyBase.OTW_MANAGEMENT?.toOvertimeManagement(),
     contractualWorkingHoursPerWeek = work.contractualWorkingHoursPerWeek,
     fixedWorkSchedules = work.fixedWorkSchedules.map { schedule -> schedule.toFixedWorkSchedule() },
     dayoffList = work.dayoffList.map { day -> WeekDay.valueOf(day) },
     workCycleWeekStartDay =  WeekDay.valueOf(work.workCycleWeekStartDay)
)

/**
 * WORK_CYCLE_UNIT is required and throws if unknown; week start day, specific date and calculation
 * method are optional and stay null when absent.
 */
fun toFlexibleWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiFlexibleWorkAggregateSummaryViewLegacy): WorkPolicy {
     return WorkPolicy.Flexible(
          wsPolicyId = policy.wsPolicyBase.WS_POLICY_ID,
          wsPolicyName = policy.wsPolicyBase.WS_POLICY_NAME,
          isAttendanceOnlyWorkdays = policy.wsPolicyBase.IS_ATTENDANCE_ONLY_WORKDAYS,
          allowAttendanceFromMinutesBeforeWork = policy.wsPolicyBase.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
          limitWorkTimeUse = policy.wsPolicyBase.LIMIT_WORK_TIME_USE,
          limitWorkStartTime = policy.wsPolicyBase.LIMIT_WORK_START_TIME,
          limitWorkEndTime = policy.wsPolicyBase.LIMIT_WORK_END_TIME,
          otwManagementUse =policy.wsPolicyBase.OTW_MANAGEMENT_USE,
          otwManagement = policy.wsPolicyBase.OTW_MANAGEMENT?.toOvertimeManagement(),
          contractualWorkingHoursPerWeek = work.CONTRACTUAL_WORKING_HOURS_PER_WEEK,
          workCycleUnit = WorkCycleUnit.valueOf(work.WORK_CYCLE_UNIT),
          workCycleIndex = work.WORK_CYCLE_INDEX,
          workCycleWeekStartDay = work.WORK_CYCLE_WEEK_START_DAY?.let { WeekDay.valueOf(it) },
          workCycleDayOfMonth = work.WORK_CYCLE_DAY_OF_MONTH,
          workCycleSpecificDate = work.WORK_CYCLE_SPECIFIC_DATE?.parseDateTime(),
          workingDaysOfWeek = work.WORKING_DAYS_OF_WEEK.map { WeekDay.valueOf(it) },
          mandatoryWorkLimitUse = work.MANDATORY_WORK_LIMIT_USE,
          mandatoryWorkStartTime = work.MANDATORY_WORK_START_TIME,
          mandatoryWorkEndTime = work.MANDATORY_WORK_END_TIME,
          contractualWorkingHoursCalculationMethod = work.CONTRACTUAL_WORKING_HOURS_CALCULATION_METHOD?.let {
               // Only converted when present; an unrecognised method name still throws.
               FlexibleWorkTimeCalculationMethod.valueOf(it) })
}

/**
 * WORK_CYCLE_WEEK_START_DAY is non-optional here and throws on an unknown name.
 */
fun toScheduleBasedWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiScheduleBasedWorkAggregateSummaryViewLegacy): WorkPolicy {
     return WorkPolicy.ScheduleBased(
          wsPolicyId = policy.wsPolicyBase.WS_POLICY_ID,
          wsPolicyName = policy.wsPolicyBase.WS_POLICY_NAME,
          isAttendanceOnlyWorkdays = policy.wsPolicyBase.IS_ATTENDANCE_ONLY_WORKDAYS,
          allowAttendanceFromMinutesBeforeWork = policy.wsPolicyBase.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
          limitWorkTimeUse = policy.wsPolicyBase.LIMIT_WORK_TIME_USE,
          limitWorkStartTime = policy.wsPolicyBase.LIMIT_WORK_START_TIME,
          limitWorkEndTime = policy.wsPolicyBase.LIMIT_WORK_END_TIME,
          otwManagementUse =policy.wsPolicyBase.OTW_MANAGEMENT_USE,
          otwManagement = policy.wsPolicyBase.OTW_MANAGEMENT?.toOvertimeManagement(),
          contractualWorkingHoursPerWeek = work.CONTRACTUAL_WORKING_HOURS_PER_WEEK,
          workCycleWeekStartDay = WeekDay.valueOf(work.WORK_CYCLE_WEEK_START_DAY))
}

/**
 * Mixes field naming styles from the payload: schedules and week start day use camelCase, the rest
 * upper snake case.
 */
fun toStaggeredWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiStaggeredWorkAggregateSummaryViewLegacy): WorkPolicy {
     return WorkPolicy.Staggered(
          wsPolicyId = policy.wsPolicyBase.WS_POLICY_ID,
          wsPolicyName = policy.wsPolicyBase.WS_POLICY_NAME,
          isAttendanceOnlyWorkdays = policy.wsPolicyBase.IS_ATTENDANCE_ONLY_WORKDAYS,
          allowAttendanceFromMinutesBeforeWork = policy.wsPolicyBase.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
          limitWorkTimeUse = policy.wsPolicyBase.LIMIT_WORK_TIME_USE,
          limitWorkStartTime = policy.wsPolicyBase.LIMIT_WORK_START_TIME,
          limitWorkEndTime = policy.wsPolicyBase.LIMIT_WORK_END_TIME,
          otwManagementUse =policy.wsPolicyBase.OTW_MANAGEMENT_USE,
          otwManagement = policy.wsPolicyBase.OTW_MANAGEMENT?.toOvertimeManagement(),
          contractualWorkingHoursPerWeek = work.CONTRACTUAL_WORKING_HOURS_PER_WEEK,
          staggeredWorkSchedules = work.staggeredWorkSchedules.map { it.toStaggeredWorkSchedule() },
          dayoffList = work.DAYOFF_LIST.map { WeekDay.valueOf(it) },
          workCycleWeekStartDay = WeekDay.valueOf(work.workCycleWeekStartDay))
}
