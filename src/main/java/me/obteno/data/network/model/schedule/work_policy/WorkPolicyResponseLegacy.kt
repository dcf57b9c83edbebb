/*
 * Turns legacy work-policy API models into the shared WorkPolicy domain variants. toWorkPolicy is
 * the entry point: it reads the policy type string from the base block, picks the matching type
 * section and passes both to one of four builders. Each builder copies the same nine base fields,
 * including overtime management, and then adds its own type-specific fields. Nested objects go
 * through the schedule and overtime extension functions. Day, cycle and option names are converted
 * with enum valueOf, so an unrecognised name throws instead of becoming null, and the exception
 * escapes through toWorkPolicy.
 */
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
 * Each DAY_OF_WEEKS entry must be an exact WeekDay constant name. When WORKPLACE is null,
 * workplace is null rather than an empty Workplace.
 */
fun ApiFixedWorkScheduleLeagacy.toFixedWorkSchedule() = FixedWorkSchedule(
     contractualWorkingHours = CONTRACTUAL_WORKING_HOURS,
     dayOfWeeks = DAY_OF_WEEKS.map { WeekDay.valueOf(it) },
     attendanceTime = ATTENDANCE_TIME,
     quittingTime = QUITTING_TIME,
     workplace = WORKPLACE?.run { Workplace().apply {
          // Inside run the receiver is WORKPLACE itself, so these calls read from the same
          // non-null object that run was invoked on.
          workplaceId = WORKPLACE.getWorkplaceId()
          workplaceName = WORKPLACE.getWorkplaceName()
     }})

/**
 * LEAVE_TYPES and DAYOFF_TYPES keep null as null rather than becoming empty lists. Every converted
 * DayOffType gets false as its third constructor argument. Both ADDITIONAL_OTW_OPTIONS values must
 * name AdditionalOtwOption constants, or construction throws.
 */
fun ApiWsPolicyOtwManagementLegacy.toOvertimeManagement() = OvertimeManagement(
     maxWeeklyAssignableWorkHours = MAX_WEEKLY_ASSIGNABLE_WORK_HOURS,
     maxDailyOtwHours = MAX_DAILY_OTW_HOURS,
     maxOtwHoursInWorkCycle = MAX_OTW_HOURS_IN_WORK_CYCLE,
     maxOtwHoursInPostpartumPeriod = MAX_OTW_HOURS_IN_POSTPARTUM_PERIOD,
     additionalOtwOptionsWhenUsingLeave = AdditionalOtwOption.valueOf(ADDITIONAL_OTW_OPTIONS_WHEN_USING_LEAVE),
     leaveTypes = LEAVE_TYPES?.map { me.obteno.io.shared.leave.LEAVE_TYPE().apply {
          // Only the id and name are copied onto each new shared LEAVE_TYPE object, and the list
          // order is kept.
          LEAVE_TYPE_ID = it.LEAVE_TYPE_ID
          LEAVE_TYPE_NAME = it.LEAVE_TYPE_NAME
     } },
     additionalOtwOptionsWhenUsingDayOff = AdditionalOtwOption.valueOf(ADDITIONAL_OTW_OPTIONS_WHEN_USING_DAY_OFF),
     dayoffTypes = DAYOFF_TYPES?.map { DayOffType(
          it.dayOffTypeId, it.dayOffTypeName, false)
     },
     isOtwRequestOnLeave = IS_OTW_REQUEST_ON_LEAVE,
     autoAssignFixedOtUse = AUTO_ASSIGN_FIXED_OT_USE,
)

/**
 * Built the same way as the fixed schedule, but with an available start and end window in place of
 * attendance and quitting times.
 */
fun ApiStaggeredWorkScheduleLegacy.toStaggeredWorkSchedule() = StaggeredWorkSchedule(
     contractualWorkingHours = CONTRACTUAL_WORKING_HOURS,
     dayOfWeeks =  DAY_OF_WEEKS.map { WeekDay.valueOf(it) } ,
     availableStartTime = AVAILABLE_START_TIME,
     availableEndTime = AVAILABLE_END_TIME,
     workplace = WORKPLACE?.run { Workplace().apply {
          // As in the fixed schedule, these read from the run receiver, which is the non-null
          // WORKPLACE.
          workplaceId = WORKPLACE.getWorkplaceId()
          workplaceName = WORKPLACE.getWorkplaceName()
     }})

/**
 * Returns null when the type string is unknown or when the section matching that type is null. For
 * example, type "FIXED" with FIXED_WORK null yields null even if another section is present.
 */
fun WsPolicyAggregateSummaryViewResponseLegacy.toWorkPolicy(): WorkPolicy? {
    // The match is exact and case-sensitive, so "fixed" falls through to the else branch.
    return when (WS_POLICY_BASE.WS_POLICY_TYPE) {
        "FLEXIBLE" -> FLEXIBLE_WORK?.let { toFlexibleWorkPolicy(this, it) }
        "SCHEDULE_BASED" -> SCHEDULE_BASED_WORK?.let { toScheduleBasedWorkPolicy(this, it) }
        "FIXED" -> FIXED_WORK?.let { toFixedWorkPolicy(this, it) }
        "STAGGERED" -> STAGGERED_WORK?.let { toStaggeredWorkPolicy(this, it) }
        else -> null
    }
}

/**
 * Each fixed schedule is converted in order. DAYOFF_LIST and WORK_CYCLE_WEEK_START_DAY are
 * required names, and a single unknown name aborts the whole conversion.
 */
fun toFixedWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiFixedWorkAggregateSummaryViewLegacy): WorkPolicy = WorkPolicy.Fixed(
     workPolicyId = policy.WS_POLICY_BASE.WS_POLICY_ID,
     workPolicyName = policy.WS_POLICY_BASE.WS_POLICY_NAME,
     isAttendanceOnlyWorkdays = policy.WS_POLICY_BASE.IS_ATTENDANCE_ONLY_WORKDAYS,
     allowAttendanceFromMinutesBeforeWork = policy.WS_POLICY_BASE.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
     limitWorkTimeUse = policy.WS_POLICY_BASE.LIMIT_WORK_TIME_USE,
     limitWorkStartTime = policy.WS_POLICY_BASE.LIMIT_WORK_START_TIME,
     limitWorkEndTime = policy.WS_POLICY_BASE.LIMIT_WORK_END_TIME,
     overtimeManagementUse = policy.WS_POLICY_BASE.OTW_MANAGEMENT_USE,
     overtimeManagement = policy.WS_POLICY_BASE.OTW_MANAGEMENT?.toOvertimeManagement(),
     contractualWorkingHoursPerWeek = work.CONTRACTUAL_WORKING_HOURS_PER_WEEK,
     fixedWorkSchedules = work.FIXED_WORK_SCHEDULES.map { schedule -> schedule.toFixedWorkSchedule() },
     dayoffList = work.DAYOFF_LIST.map { day -> WeekDay.valueOf(day) },
     workCycleWeekStartDay =  WeekDay.valueOf(work.WORK_CYCLE_WEEK_START_DAY)
)

/**
 * Unlike the fixed and staggered builders, the week start day is optional here. A null value stays
 * null instead of being passed to valueOf.
 */
fun toFlexibleWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiFlexibleWorkAggregateSummaryViewLegacy): WorkPolicy {
     // WORK_CYCLE_UNIT is required and must match a WorkCycleUnit constant. The specific cycle
     // date is parsed only when it is present.
     return WorkPolicy.Flexible(
          workPolicyId = policy.WS_POLICY_BASE.WS_POLICY_ID,
          workPolicyName = policy.WS_POLICY_BASE.WS_POLICY_NAME,
          isAttendanceOnlyWorkdays = policy.WS_POLICY_BASE.IS_ATTENDANCE_ONLY_WORKDAYS,
          allowAttendanceFromMinutesBeforeWork = policy.WS_POLICY_BASE.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
          limitWorkTimeUse = policy.WS_POLICY_BASE.LIMIT_WORK_TIME_USE,
          limitWorkStartTime = policy.WS_POLICY_BASE.LIMIT_WORK_START_TIME,
          limitWorkEndTime = policy.WS_POLICY_BASE.LIMIT_WORK_END_TIME,
          overtimeManagementUse = policy.WS_POLICY_BASE.OTW_MANAGEMENT_USE,
          overtimeManagement = policy.WS_POLICY_BASE.OTW_MANAGEMENT?.toOvertimeManagement(),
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
               // A missing calculation method stays null, while a present but unknown name throws.
               FlexibleWorkTimeCalculationMethod.valueOf(it) })
}

/**
 * Produces the smallest variant: the base fields plus weekly contracted hours and a required week
 * start day, with no schedules or day-off list.
 */
fun toScheduleBasedWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiScheduleBasedWorkAggregateSummaryViewLegacy): WorkPolicy {
     return WorkPolicy.ScheduleBased(
          workPolicyId = policy.WS_POLICY_BASE.WS_POLICY_ID,
          workPolicyName = policy.WS_POLICY_BASE.WS_POLICY_NAME,
          isAttendanceOnlyWorkdays = policy.WS_POLICY_BASE.IS_ATTENDANCE_ONLY_WORKDAYS,
          allowAttendanceFromMinutesBeforeWork = policy.WS_POLICY_BASE.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
          limitWorkTimeUse = policy.WS_POLICY_BASE.LIMIT_WORK_TIME_USE,
          limitWorkStartTime = policy.WS_POLICY_BASE.LIMIT_WORK_START_TIME,
          limitWorkEndTime = policy.WS_POLICY_BASE.LIMIT_WORK_END_TIME,
          overtimeManagementUse = policy.WS_POLICY_BASE.OTW_MANAGEMENT_USE,
          overtimeManagement = policy.WS_POLICY_BASE.OTW_MANAGEMENT?.toOvertimeManagement(),
          contractualWorkingHoursPerWeek = work.CONTRACTUAL_WORKING_HOURS_PER_WEEK,
          workCycleWeekStartDay = WeekDay.valueOf(work.WORK_CYCLE_WEEK_START_DAY))
}

/**
 * Like the fixed policy, WORK_CYCLE_WEEK_START_DAY and every schedule day name throw on an unknown
 * name.
 */
fun toStaggeredWorkPolicy(policy: WsPolicyAggregateSummaryViewResponseLegacy, work: ApiStaggeredWorkAggregateSummaryViewLegacy): WorkPolicy {
     // Each staggered schedule is converted through toStaggeredWorkSchedule in its original order.
     // The base fields are copied exactly as in the other three builders.
     return WorkPolicy.Staggered(
          workPolicyId = policy.WS_POLICY_BASE.WS_POLICY_ID,
          workPolicyName = policy.WS_POLICY_BASE.WS_POLICY_NAME,
          isAttendanceOnlyWorkdays = policy.WS_POLICY_BASE.IS_ATTENDANCE_ONLY_WORKDAYS,
          allowAttendanceFromMinutesBeforeWork = policy.WS_POLICY_BASE.ALLOW_ATTENDANCE_FROM_MINUTES_BEFORE_WORK,
          limitWorkTimeUse = policy.WS_POLICY_BASE.LIMIT_WORK_TIME_USE,
          limitWorkStartTime = policy.WS_POLICY_BASE.LIMIT_WORK_START_TIME,
          limitWorkEndTime = policy.WS_POLICY_BASE.LIMIT_WORK_END_TIME,
          overtimeManagementUse = policy.WS_POLICY_BASE.OTW_MANAGEMENT_USE,
          overtimeManagement = policy.WS_POLICY_BASE.OTW_MANAGEMENT?.toOvertimeManagement(),
          contractualWorkingHoursPerWeek = work.CONTRACTUAL_WORKING_HOURS_PER_WEEK,
          staggeredWorkSchedules = work.STAGGERED_WORK_SCHEDULES.map { it.toStaggeredWorkSchedule() },
          dayoffList = work.DAYOFF_LIST.map { WeekDay.valueOf(it) },
          workCycleWeekStartDay = WeekDay.valueOf(work.WORK_CYCLE_WEEK_START_DAY))
}
