package app.schedule.mapping

import app.otw.mapping.toOtwRequest
import app.util.format
import util2.parseDateTime
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.data.network.model.schedule.ViolationsByRule
import me.obteno.data.network.model.schedule.valid.CLOSE_EXECUTIONS
import me.obteno.data.network.model.schedule.valid.ERROR_DATA
import me.obteno.data.network.model.schedule.valid.INVALID_DELEGATION_PERIOD
import me.obteno.data.network.model.schedule.valid.INVALID_LEAVE_EXIST_OTW
import me.obteno.data.network.model.schedule.valid.INVALID_LEAVE_GRANT
import me.obteno.data.network.model.schedule.valid.INVALID_LEAVE_TYPE
import me.obteno.data.network.model.schedule.valid.INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY
import me.obteno.data.network.model.schedule.valid.INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK
import me.obteno.data.network.model.schedule.valid.INVALID_MATERNITY_OVER_MAX_WORKING_TIME_PER_DAY
import me.obteno.data.network.model.schedule.valid.INVALID_OVER_WEEK_OT_WORK_TIME
import me.obteno.data.network.model.schedule.valid.INVALID_OVER_WEEK_WORK_TIME
import me.obteno.data.network.model.schedule.valid.INVALID_WORK_CYCLE
import me.obteno.data.network.model.schedule.valid.INVALID_WORK_CYCLE_OT_WORK_TIME
import me.obteno.data.network.model.schedule.valid.INVALID_WORK_RANGE
import me.obteno.data.network.model.schedule.valid.InvalidDuplicationOt
import me.obteno.data.network.model.schedule.ScheduleCheckValidResponseLegacy
import me.obteno.data.network.model.schedule.work_policy.toWorkPolicy
import me.obteno.io.shared.schedule.valid.InvalidMaternityOverMaxWorkingTimePerDay
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult

/**
 * Field-by-field copy into the shared CLOSE_EXECUTIONS type. Note the rename of ID to
 * CLOSE_EXECUTION_ID.
 */
fun toCloseExecutions(executions: CLOSE_EXECUTIONS) = me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS(
    CLOSE_EXECUTION_ID = executions.ID,
    START_DATE = executions.START_DATE,
    END_DATE = executions.END_DATE,
    CLOSE_DATE = executions.CLOSE_DATE
)

/**
 * Throws when validationStartDate cannot be parsed, because of the !! on the parse result. One bad
 * start date therefore fails the whole toScheduleValidCheckResult call, not just this violation.
 */
fun toViolation(violation: ViolationsByRule.Violation) = me.obteno.io.shared.schedule.ViolationsByRule.Violation(
    violation.validationPeriodMessage,
    violation.violationCountMessage,
    violation.validationStartDate.parseDateTime()!!,
    violation.violationThresholdMessage
)

/**
 * Maps every violation in order through toViolation. An empty violations list gives an empty list,
 * and one unparsable start date throws for the whole rule.
 */
fun toViolationsByRule(rule: ViolationsByRule) = me.obteno.io.shared.schedule.ViolationsByRule(
    rule.ruleId,
    rule.ruleMessage,
    rule.violations.map {
        toViolation(it)
    }
)

/**
 * Copies CLOSE_EXECUTIONS in order. The network ID becomes CLOSE_EXECUTION_ID in the shared model.
 */
fun toErrorData(data: ERROR_DATA) = me.obteno.io.shared.schedule.valid.ERROR_DATA(
    CLOSE_EXECUTIONS = data.CLOSE_EXECUTIONS.map {
        toCloseExecutions(it)
    }
)


/**
 * Maps the delegation period one-to-one. The dates are passed through without parsing, so no input
 * can make this throw.
 */
fun toInvalidDelegationPeriod(period: INVALID_DELEGATION_PERIOD) = me.obteno.io.shared.schedule.valid.InvalidDelegationPeriod(
    startDate = period.startDate,
    endDate = period.endDate
)

/**
 * Used for the plain, pre-policy and post-policy duplication lists alike. The network field
 * ATTENDANCE_TIME lands in schWorkAttendanceTime and QUITTING_TIME in schWorkQuittingTime.
 */
fun toInvalidDuplicationOt(ot: InvalidDuplicationOt) = me.obteno.io.shared.schedule.valid.InvalidDuplicationOt(
    schDate = ot.SCH_DATE,
    otwDate = ot.OTW_DATE,
    schWorkAttendanceTime = ot.ATTENDANCE_TIME,
    schWorkQuittingTime = ot.QUITTING_TIME,
    otwWorkStartTime = ot.OTW_START_TIME,
    otwWorkEndTime = ot.OTW_END_TIME
)

/**
 * EXIST_OTW_LIST may be null, and then existOtwList stays null instead of becoming an empty list.
 */
fun toInvalidLeaveExistOtw(otw: INVALID_LEAVE_EXIST_OTW) = me.obteno.io.shared.schedule.valid.InvalidLeaveExistOtw(
    date = otw.DATE,
    invalidType = otw.INVALID_TYPE,
    existOtwList = otw.EXIST_OTW_LIST?.map {
        toOtwRequest(it)
    }
)

fun toInvalidLeaveGrant(grant: INVALID_LEAVE_GRANT) = me.obteno.io.shared.schedule.valid.InvalidLeaveGrant(
    date = grant.DATE,
    invalidType = grant.INVALID_TYPE,
    leaveTypeID = grant.LEAVE_TYPE_ID,
    leaveTypeName = grant.LEAVE_TYPE_NAME
)

fun toInvalidLeaveType(type: INVALID_LEAVE_TYPE) = me.obteno.io.shared.schedule.valid.InvalidLeaveType(
    date = type.DATE,
    invalidType = type.INVALID_TYPE,
    leaveTypeID = type.LEAVE_TYPE_ID,
    leaveTypeName = type.LEAVE_TYPE_NAME
)

/**
 * OTW_TIME_MINUTE is in minutes, per its name, and is copied unchanged.
 */
fun toInvalidMaternityMaxOverTimePerDay(day: INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY) = me.obteno.io.shared.schedule.valid.InvalidMaternityMaxOverTimePerDay(
    schedulesDate = day.SCH_DATE,
    overTimeWorkMinute = day.OTW_TIME_MINUTE
)

/**
 * Also reused for the per-period maternity list.
 */
fun toInvalidMaternityMaxOverTimePerWeek(week: INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK) = me.obteno.io.shared.schedule.valid.InvalidMaternityMaxOverTimePerWeek(
    startDate = week.START_DATE,
    endDate = week.END_DATE,
    overTimeWorkMinute = week.OTW_TIME_MINUTE
)

fun toInvalidMaternityOverMaxWorkingTimePerDay(day: INVALID_MATERNITY_OVER_MAX_WORKING_TIME_PER_DAY) = me.obteno.io.shared.schedule.valid.InvalidMaternityOverMaxWorkingTimePerDay(
    contractualWorkingHours = day.CONTRACTUAL_WORKING_HOURS,
    violationList = day.VIOLATION_LIST.map {
        // Dates here are reformatted for display with DateTimePrintFormat.yyyyMMddEEE. Every other
        // date in this file is passed through as received.
        InvalidMaternityOverMaxWorkingTimePerDay.Violation(
            // An unparsable schedule date becomes an empty string
            scheduleDate = it.SCH_DATE.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
            workTimeMinute = it.WORK_TIME_MINUTE
        )
    }
)


/**
 * MAX_WEEK_OT_MINUTE is the limit, and TOTAL_OT_WORK_TIME is the amount that exceeded it for that
 * week.
 */
fun toInvalidOverWeekOtWorkTime(time: INVALID_OVER_WEEK_OT_WORK_TIME) = me.obteno.io.shared.schedule.valid.InvalidOverWeekOtWorkTime(
    startDate = time.WEEK_START_DATE,
    endDate = time.WEEK_END_DATE,
    totalOverTimeWorkTime = time.TOTAL_OT_WORK_TIME,
    maxOverTime = time.MAX_WEEK_OT_MINUTE
)

/**
 * The total, scheduled and overtime work times are copied as received. No sum or check is done
 * here.
 */
fun toInvalidOverWeekWorkTime(time: INVALID_OVER_WEEK_WORK_TIME) = me.obteno.io.shared.schedule.valid.InvalidOverWeekWorkTime(
    totalWorkTime = time.TOTAL_WORK_TIME,
    startDate = time.WEEK_START_DATE,
    endDate = time.WEEK_END_DATE,
    schedulesWorkTime = time.SCH_WORK_TIME,
    overTimeWorkTime = time.OT_WORK_TIME
)

/**
 * Carries the contractual and entered work time for one cycle. The comparison between them is not
 * done here.
 */
fun toInvalidWorkCycle(cycle: INVALID_WORK_CYCLE) = me.obteno.io.shared.schedule.valid.InvalidWorkCycle(
    startDate = cycle.WORK_CYCLE_START_DATE,
    endDate = cycle.WORK_CYCLE_END_DATE,
    contractualWorkTime = cycle.WORK_CYCLE_CONTRACTUAL_WORK_TIME,
    inputWorkTime = cycle.INPUT_WORK_TIME
)

/**
 * Shared by the fixed, schedule-based, staggered and flexible limit-range lists and by the
 * flexible mandatory-range list.
 */
fun toInvalidWorkRange(range: INVALID_WORK_RANGE) = me.obteno.io.shared.schedule.valid.InvalidWorkRange(
    scheduleDate = range.SCH_DATE,
    schedulesWorkAttendanceTime = range.SCH_ATTENDANCE_TIME,
    schedulesWorkQuittingTime = range.SCH_QUITTING_TIME
)

/**
 * Only the cycle dates and OT_WORK_TIME are kept.
 */
fun toInvalidWorkCycleOverTimeWorkTime(time: INVALID_WORK_CYCLE_OT_WORK_TIME) = me.obteno.io.shared.schedule.valid.InvalidWorkCycleOverTimeWorkTime(
    startDate = time.WORK_CYCLE_START_DATE,
    endDate = time.WORK_CYCLE_END_DATE,
    overTimeWorkTime = time.OT_WORK_TIME
)

/**
 * A null body yields a result whose fields are all null, not an exception. Each list from the body
 * is likewise null when absent and empty when empty, so callers can tell "not returned" from
 * "returned with no entries".
 */
fun toScheduleValidCheckResult(legacy: ScheduleCheckValidResponseLegacy) = legacy.body.let {
    ScheduleValidCheckResult(
        workPolicy = it?.WS_POLICY?.toWorkPolicy(),
        maternityInfo = it?.USER_MATERNITY_LIST?.map { item ->
            toMaternityInfo(item)
        },
        invalidLeaveType = it?.INVALID_LEAVE_TYPE_LIST?.map { type ->
            toInvalidLeaveType(type)
        },
        invalidLeaveGrant = it?.INVALID_LEAVE_GRANT_LIST?.map { grant ->
            toInvalidLeaveGrant(grant)
        },
        invalidMaternityPrePolicyOverMaxWorkingTimePerDay = it?.INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_TIME_PER_DAY?.map { day ->
            toInvalidMaternityOverMaxWorkingTimePerDay(day)
        },
        invalidMaternityPrePolicyDuplicationOtw = it?.INVALID_MATERNITY_PRE_POLICY_DUPLICATION_OTW_LIST?.map { ot ->
            toInvalidDuplicationOt(ot)
        },
        invalidMaternityPostPolicyOverMaxWorkingTimePerDay = it?.INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_TIME_PER_DAY?.map { day ->
            toInvalidMaternityOverMaxWorkingTimePerDay(day)
        },
        invalidMaternityPostPolicyMaxOverTimePerDay = it?.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_DAY?.map { day ->
            toInvalidMaternityMaxOverTimePerDay(day)
        },
        invalidMaternityPostPolicyMaxOverTimePerWeek = it?.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_WEEK?.map { week ->
            toInvalidMaternityMaxOverTimePerWeek(week)
        },
        invalidMaternityPostPolicyMaxOverTimePerPeriod = it?.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_PERIOD?.map { period ->
            toInvalidMaternityMaxOverTimePerWeek(period)
        },
        invalidMaternityPostPolicyDuplicationOtw = it?.INVALID_MATERNITY_POST_POLICY_DUPLICATION_OTW_LIST?.map { ot ->
            toInvalidDuplicationOt(ot)
        },
        invalidOverWeekWorkTime = it?.INVALID_OVER_WEEK_WORK_TIME?.map { time ->
            toInvalidOverWeekWorkTime(time)
        },
        invalidOverWeekOtWorkTime = it?.INVALID_OVER_WEEK_OT_WORK_TIME?.map { time ->
            toInvalidOverWeekOtWorkTime(time)
        },
        invalidDuplicationOt = it?.INVALID_DUPLICATION_OT?.map { ot ->
            toInvalidDuplicationOt(ot)
        },
        invalidLeaveExistOtw = it?.INVALID_LEAVE_EXIST_OTW_LIST?.map { otw ->
            toInvalidLeaveExistOtw(otw)
        },
        invalidFixedWorkLimitRangeList = it?.INVALID_FIXED_WORK_LIMIT_RANGE_LIST?.map { range ->
            toInvalidWorkRange(range)
        },
        invalidFixedWorkHolidayList = it?.INVALID_FIXED_WORK_HOLIDAY_LIST,
        invalidScheduleBasedWorkLimitRangeList = it?.INVALID_SCHEDULE_BASED_WORK_LIMIT_RANGE_LIST?.map { range ->
            toInvalidWorkRange(range)
        },
        invalidScheduleBasedWorkHolidayList = it?.INVALID_SCHEDULE_BASED_WORK_HOLIDAY_LIST,
        invalidStaggeredWorkLimitRangeList = it?.INVALID_STAGGERED_WORK_LIMIT_RANGE_LIST?.map { range ->
            toInvalidWorkRange(range)
        },
        invalidStaggeredWorkHolidayList = it?.INVALID_STAGGERED_WORK_HOLIDAY_LIST,
        invalidFlexibleWorkLimitRangeList = it?.INVALID_FLEXIBLE_WORK_LIMIT_RANGE_LIST?.map { range ->
            toInvalidWorkRange(range)
        },
        invalidFlexibleWorkMandatoryRangeList = it?.INVALID_FLEXIBLE_WORK_MANDATORY_RANGE_LIST?.map { range ->
            toInvalidWorkRange(range)
        },
        invalidFlexibleOverWorkCycleWorkTimeList = it?.INVALID_FLEXIBLE_WORK_OVER_WORK_CYCLE_WORK_TIME?.map { cycle ->
            toInvalidWorkCycle(cycle)
        },
        invalidFlexibleWorkHolidayList = it?.INVALID_FLEXIBLE_WORK_HOLIDAY_LIST,
        invalidOverWorkCycleOverTimeList = it?.INVALID_OVER_WORK_CYCLE_OT_WORK_TIME?.map { time ->
            toInvalidWorkCycleOverTimeWorkTime(time)
        },
        errorData = it?.ERROR_DATA?.let { data -> toErrorData(data) },
        invalidDelegationPeriods = it?.INVALID_DELEGATION_PERIODS?.map { period ->
            toInvalidDelegationPeriod(period)
        }
    )
}
