/*
 * Converts the legacy schedule validity-check network response into the shared
 * ScheduleValidCheckResult model. toScheduleValidCheckResult is the entry point: it reads the
 * response body and passes each nullable field through the matching converter below. Most
 * converters copy fields one to one, some default null strings to "", and one reformats dates for
 * display. ERROR_DATA reaches toCloseExecutions through toErrorData, and rule violations reach
 * toViolation through toViolationsByRule. The functions keep no state, so they can be called in
 * any order.
 */
package app.schedule.mapping

import app.mapper3.toOtwRequest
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
 * Field-by-field copy into the shared CLOSE_EXECUTIONS type.
 */
fun toCloseExecutions(executions: CLOSE_EXECUTIONS) = me.obteno.io.shared.schedule.valid.CLOSE_EXECUTIONS(
    executions.ID,
    executions.START_DATE,
    executions.END_DATE,
    executions.CLOSE_DATE
)

/**
 * Copies the fields by position, but validationStartDate is parsed with parseDateTime and forced
 * non-null with !!. If parsing returns null, a NullPointerException is thrown instead of a
 * Violation being built.
 */
fun toViolation(violation: ViolationsByRule.Violation) = me.obteno.io.shared.schedule.ViolationsByRule.Violation(
    violation.validationPeriodMessage,
    violation.violationCountMessage,
    violation.validationStartDate.parseDateTime()!!,
    violation.violationThresholdMessage
)

/**
 * Maps the violations in their original order. An exception thrown by toViolation for any one
 * entry escapes this call, so no partial ViolationsByRule is ever returned.
 */
fun toViolationsByRule(rule: ViolationsByRule) = me.obteno.io.shared.schedule.ViolationsByRule(
    rule.ruleId,
    rule.ruleMessage,
    rule.violations.map {
        // Each element goes through toViolation, so every violation's start date must parse.
        toViolation(it)
    }
)

/**
 * Copies CLOSE_EXECUTIONS in order.
 */
fun toErrorData(data: ERROR_DATA) = me.obteno.io.shared.schedule.valid.ERROR_DATA(
    CLOSE_EXECUTIONS = data.CLOSE_EXECUTIONS.map {
        // Each entry is copied by position through toCloseExecutions, one output per input.
        toCloseExecutions(it)
    }
)


/**
 * Start and end dates are copied unchanged; this function does not check that the start comes
 * before the end.
 */
fun toInvalidDelegationPeriod(period: INVALID_DELEGATION_PERIOD) = me.obteno.io.shared.schedule.valid.InvalidDelegationPeriod(
    period.START_DATE,
    period.END_DATE
)

/**
 * Used for the plain, pre-policy and post-policy duplication lists alike. The network
 * fields are copied in order into the shared type's fields of the same names.
 */
fun toInvalidDuplicationOt(ot: InvalidDuplicationOt) = me.obteno.io.shared.schedule.valid.InvalidDuplicationOt(
    ot.SCH_DATE,
    ot.OTW_DATE,
    ot.ATTENDANCE_TIME,
    ot.QUITTING_TIME,
    ot.OTW_START_TIME,
    ot.OTW_END_TIME
)

/**
 * EXIST_OTW_LIST may be null, and then it stays null instead of becoming an empty list.
 */
fun toInvalidLeaveExistOtw(otw: INVALID_LEAVE_EXIST_OTW) = me.obteno.io.shared.schedule.valid.InvalidLeaveExistOtw(
    otw.DATE,
    otw.INVALID_TYPE,
    otw.EXIST_OTW_LIST?.map {
        // Each existing overtime entry is converted with the toOtwRequest extension, keeping list
        // order.
        it.toOtwRequest()
    }
)

/**
 * Copies the same four fields as toInvalidLeaveType, but into a separate shared type that feeds
 * its own result list.
 */
fun toInvalidLeaveGrant(grant: INVALID_LEAVE_GRANT) = me.obteno.io.shared.schedule.valid.InvalidLeaveGrant(
    grant.DATE,
    grant.INVALID_TYPE,
    grant.LEAVE_TYPE_ID,
    grant.LEAVE_TYPE_NAME
)

/**
 * Same four-field copy as toInvalidLeaveGrant; the output lands in invalidLeaveTypeList.
 */
fun toInvalidLeaveType(type: INVALID_LEAVE_TYPE) = me.obteno.io.shared.schedule.valid.InvalidLeaveType(
    type.DATE,
    type.INVALID_TYPE,
    type.LEAVE_TYPE_ID,
    type.LEAVE_TYPE_NAME
)

/**
 * SCH_DATE is passed through as is. Unlike the over-max-working-time converter, no date formatting
 * happens here.
 */
fun toInvalidMaternityMaxOverTimePerDay(day: INVALID_MATERNITY_MAX_OVER_TIME_PER_DAY) = me.obteno.io.shared.schedule.valid.InvalidMaternityMaxOverTimePerDay(
    day.SCH_DATE,
    day.OTW_TIME_MINUTE
)

/**
 * Also used for the per-period maternity list in toScheduleValidCheckResult. In that case
 * START_DATE and END_DATE bound a period that need not be a week.
 */
fun toInvalidMaternityMaxOverTimePerWeek(week: INVALID_MATERNITY_MAX_OVER_TIME_PER_WEEK) = me.obteno.io.shared.schedule.valid.InvalidMaternityMaxOverTimePerWeek(
    week.START_DATE,
    week.END_DATE,
    week.OTW_TIME_MINUTE
)

/**
 * Used for both the pre-policy and the post-policy maternity lists. CONTRACTUAL_WORKING_HOURS is
 * copied as is, and each violation is rebuilt with a display-formatted date. This is the only
 * place in the file where a date is formatted with a DateTimePrintFormat pattern.
 */
fun toInvalidMaternityOverMaxWorkingTimePerDay(day: INVALID_MATERNITY_OVER_MAX_WORKING_TIME_PER_DAY) = me.obteno.io.shared.schedule.valid.InvalidMaternityOverMaxWorkingTimePerDay(
    contractualWorkingHours = day.CONTRACTUAL_WORKING_HOURS,
    violationList = day.VIOLATION_LIST.map {
        // A null SCH_DATE also ends as "" through the safe-call chain. WORK_TIME_MINUTE is copied
        // unchanged, so the minutes keep whatever unit and sign the network gave.
        InvalidMaternityOverMaxWorkingTimePerDay.Violation(
            // An unparsable schedule date becomes an empty string
            schDate = it.SCH_DATE?.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: "",
            workTimeMinute = it.WORK_TIME_MINUTE
        )
    }
)


/**
 * Copies the weekly totals and limits by position; the comparison of TOTAL_OT_WORK_TIME against
 * MAX_WEEK_OT_MINUTE is not done here.
 */
fun toInvalidOverWeekOtWorkTime(time: INVALID_OVER_WEEK_OT_WORK_TIME) = me.obteno.io.shared.schedule.valid.InvalidOverWeekOtWorkTime(
    time.WEEK_START_DATE,
    time.WEEK_END_DATE,
    time.TOTAL_OT_WORK_TIME,
    time.MAX_WEEK_OT_MINUTE
)

/**
 * Arguments are positional with TOTAL_WORK_TIME first. Reordering the shared constructor's
 * parameters would pass values into the wrong fields wherever their types match.
 */
fun toInvalidOverWeekWorkTime(time: INVALID_OVER_WEEK_WORK_TIME) = me.obteno.io.shared.schedule.valid.InvalidOverWeekWorkTime(
    time.TOTAL_WORK_TIME,
    time.WEEK_START_DATE,
    time.WEEK_END_DATE,
    time.SCH_WORK_TIME,
    time.OT_WORK_TIME
)

/**
 * Carries the contractual and entered work time for one cycle. The comparison between them is not
 * done here. A missing cycle date becomes an empty string.
 */
fun toInvalidWorkCycle(cycle: INVALID_WORK_CYCLE) = me.obteno.io.shared.schedule.valid.InvalidWorkCycle(
    cycle.WORK_CYCLE_START_DATE ?: "",
    cycle.WORK_CYCLE_END_DATE ?: "",
    cycle.WORK_CYCLE_CONTRACTUAL_WORK_TIME,
    cycle.INPUT_WORK_TIME
)

/**
 * Each of the three nullable strings becomes "" when absent. One converter serves the fixed,
 * schedule-based, staggered and flexible limit ranges as well as the flexible mandatory range.
 */
fun toInvalidWorkRange(range: INVALID_WORK_RANGE) = me.obteno.io.shared.schedule.valid.InvalidWorkRange(
    range.SCH_DATE ?: "",
    range.SCH_ATTENDANCE_TIME ?: "",
    range.SCH_QUITTING_TIME ?: ""
)

/**
 * Cycle dates default to "" as in toInvalidWorkCycle, while OT_WORK_TIME is copied with no
 * default.
 */
fun toInvalidWorkCycleOverTimeWorkTime(time: INVALID_WORK_CYCLE_OT_WORK_TIME) = me.obteno.io.shared.schedule.valid.InvalidWorkCycleOverTimeWorkTime(
    time.WORK_CYCLE_START_DATE ?: "",
    time.WORK_CYCLE_END_DATE ?: "",
    time.OT_WORK_TIME
)

/**
 * A null body makes every field of the result null, because each access goes through it?. Each
 * absent list stays null rather than becoming empty. For example, a body holding only two
 * INVALID_DUPLICATION_OT entries yields a result whose invalidDuplicationOtList has two items and
 * whose other fields are all null.
 */
fun toScheduleValidCheckResult(legacy: ScheduleCheckValidResponseLegacy) = legacy.body.let {
    // The three duplication-OT source lists share toInvalidDuplicationOt. The four holiday lists
    // are passed through without conversion. ERROR_DATA is a single object, not a list, so it is
    // mapped with let instead of map.
    ScheduleValidCheckResult(
        workPolicy = it?.WS_POLICY?.toWorkPolicy(),
        userMaternityInfoList = it?.USER_MATERNITY_LIST?.map { item ->
            item.toMaternityInfo()
        },
        invalidLeaveTypeList = it?.INVALID_LEAVE_TYPE_LIST?.map { type ->
            toInvalidLeaveType(type)
        },
        invalidLeaveGrantList = it?.INVALID_LEAVE_GRANT_LIST?.map { grant ->
            toInvalidLeaveGrant(grant)
        },
        invalidMaternityPrePolicyOverMaxWorkingTimePerDayList = it?.INVALID_MATERNITY_PRE_POLICY_OVER_MAX_WORKING_TIME_PER_DAY?.map { day ->
            toInvalidMaternityOverMaxWorkingTimePerDay(day)
        },
        invalidMaternityPrePolicyDuplicationOtList = it?.INVALID_MATERNITY_PRE_POLICY_DUPLICATION_OTW_LIST?.map { ot ->
            toInvalidDuplicationOt(ot)
        },
        invalidMaternityPostPolicyOverMaxWorkingTimePerDayList = it?.INVALID_MATERNITY_POST_POLICY_OVER_MAX_WORKING_TIME_PER_DAY?.map { day ->
            toInvalidMaternityOverMaxWorkingTimePerDay(day)
        },
        invalidMaternityPostPolicyMaxOverTimePerDayList = it?.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_DAY?.map { day ->
            toInvalidMaternityMaxOverTimePerDay(day)
        },
        invalidMaternityPostPolicyMaxOverTimePerWeekList = it?.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_WEEK?.map { week ->
            toInvalidMaternityMaxOverTimePerWeek(week)
        },
        invalidMaternityPostPolicyMaxOverTimePerPeriodList = it?.INVALID_MATERNITY_POST_POLICY_MAX_OVER_TIME_PER_PERIOD?.map { period ->
            toInvalidMaternityMaxOverTimePerWeek(period)
        },
        invalidMaternityPostPolicyDuplicationOtList = it?.INVALID_MATERNITY_POST_POLICY_DUPLICATION_OTW_LIST?.map { ot ->
            toInvalidDuplicationOt(ot)
        },
        invalidOverWeekWorkTime = it?.INVALID_OVER_WEEK_WORK_TIME?.map { time ->
            toInvalidOverWeekWorkTime(time)
        },
        invalidOverWeekOtWorkTimes = it?.INVALID_OVER_WEEK_OT_WORK_TIME?.map { time ->
            toInvalidOverWeekOtWorkTime(time)
        },
        invalidDuplicationOtList = it?.INVALID_DUPLICATION_OT?.map { ot ->
            toInvalidDuplicationOt(ot)
        },
        invalidLeaveExistOtwList = it?.INVALID_LEAVE_EXIST_OTW_LIST?.map { otw ->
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
        invalidFlexibleWorkOverWorkCycleWorkTime = it?.INVALID_FLEXIBLE_WORK_OVER_WORK_CYCLE_WORK_TIME?.map { cycle ->
            toInvalidWorkCycle(cycle)
        },
        invalidFlexibleWorkHolidayList = it?.INVALID_FLEXIBLE_WORK_HOLIDAY_LIST,
        invalidOverWorkCycleOtWorkTime = it?.INVALID_OVER_WORK_CYCLE_OT_WORK_TIME?.map { time ->
            toInvalidWorkCycleOverTimeWorkTime(time)
        },
        ERROR_DATA = it?.ERROR_DATA?.let { data -> toErrorData(data) },
        invalidDelegationPeriods = it?.INVALID_DELEGATION_PERIODS?.map { period ->
            toInvalidDelegationPeriod(period)
        }
    )
}
