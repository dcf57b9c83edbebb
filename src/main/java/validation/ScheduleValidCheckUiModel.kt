package validation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.io.cps.R
import me.obteno.io.shared.schedule.valid.InvalidDuplicationOt
import me.obteno.io.shared.schedule.valid.InvalidWorkRange
import me.obteno.io.shared.schedule.valid.ScheduleValidCheckResult
import util2.parseDateTime

/**
 * What a failed schedule check shows: one entry per broken rule, each with the rule's message and
 * one line per date (or period) that breaks it.
 */
data class ScheduleValidationFailedUiModel(
    val problems: List<Problem>,
) {
    data class Problem(
        val message: String,
        val lines: List<String>,
    )
}

/**
 * Null when nothing failed. When maternity rules are broken only those are listed, as the other
 * rules are measured against the maternity limits then.
 */
@Composable
fun ScheduleValidCheckResult.toUiModel(): ScheduleValidationFailedUiModel? {
    val maternity = listOfNotNull(
        problem(R.string.maternityPrePolicyOverMaxWorkingTimePerDay, invalidMaternityPrePolicyOverMaxWorkingTimePerDayList?.flatMap { it.violationList }) { day(it.schDate) },
        problem(R.string.duplicationOtTitle, invalidMaternityPrePolicyDuplicationOtList) { duplication(it) },
        problem(R.string.maternityPostPolicyOverMaxWorkingTimePerDay, invalidMaternityPostPolicyOverMaxWorkingTimePerDayList?.flatMap { it.violationList }) { day(it.schDate) },
        problem(R.string.maternityDailyOvertimeMessage, invalidMaternityPostPolicyMaxOverTimePerDayList) { day(it.SCH_DATE) },
        problem(R.string.maternityMaxOverTimePerWeek, invalidMaternityPostPolicyMaxOverTimePerWeekList) { period(it.START_DATE, it.END_DATE) },
        problem(R.string.maternityMaxOverTimePerPeriod, invalidMaternityPostPolicyMaxOverTimePerPeriodList) { period(it.START_DATE, it.END_DATE) },
        problem(R.string.duplicationOtTitle, invalidMaternityPostPolicyDuplicationOtList) { duplication(it) },
    )
    val problems = maternity.ifEmpty {
        listOfNotNull(
            problem(R.string.scheduleValidationLeaveTypeTitle, invalidLeaveTypeList) { "${day(it.DATE)} ${it.LEAVE_TYPE_NAME ?: ""}" },
            problem(R.string.scheduleValidationLeaveGrantTitle, invalidLeaveGrantList) { "${day(it.DATE)} ${it.LEAVE_TYPE_NAME ?: ""}" },
            problem(R.string.overWeekWorkTimeTitle, invalidOverWeekWorkTime) { period(it.WEEK_START_DATE, it.WEEK_END_DATE) },
            problem(R.string.weeklyOvertimeMessage, invalidOverWeekOtWorkTimes) { period(it.WEEK_START_DATE, it.WEEK_END_DATE) },
            problem(R.string.duplicationOtTitle, invalidDuplicationOtList) { duplication(it) },
            problem(R.string.leaveExistOtwTitle, invalidLeaveExistOtwList) { day(it.DATE) },
            // Only the lists of the user's own work policy type come back filled.
            problem(R.string.workRangeMessage, invalidFixedWorkLimitRangeList) { workRange(it) },
            problem(R.string.scheduleValidationWorkHolidayTitle, invalidFixedWorkHolidayList) { day(it) },
            problem(R.string.workRangeMessage, invalidScheduleBasedWorkLimitRangeList) { workRange(it) },
            problem(R.string.scheduleValidationWorkHolidayTitle, invalidScheduleBasedWorkHolidayList) { day(it) },
            problem(R.string.workRangeMessage, invalidStaggeredWorkLimitRangeList) { workRange(it) },
            problem(R.string.scheduleValidationWorkHolidayTitle, invalidStaggeredWorkHolidayList) { day(it) },
            problem(R.string.workRangeMessage, invalidFlexibleWorkLimitRangeList) { workRange(it) },
            problem(R.string.mandatoryWorkRangeMessage, invalidFlexibleWorkMandatoryRangeList) { workRange(it) },
            problem(R.string.workCycleTitle, invalidFlexibleWorkOverWorkCycleWorkTime) { period(it.workCycleStartDate, it.workCycleEndDate) },
            problem(R.string.scheduleValidationWorkHolidayTitle, invalidFlexibleWorkHolidayList) { day(it) },
            problem(R.string.workCycleOvertimeMessage, invalidOverWorkCycleOtWorkTime) { period(it.workCycleStartDate, it.workCycleEndDate) },
        )
    }
    return if (problems.isEmpty()) null else ScheduleValidationFailedUiModel(problems)
}

/** Null for a missing or empty list, so rules that passed add nothing. */
@Composable
private fun <T> problem(
    messageId: Int,
    list: List<T>?,
    line: (T) -> String,
): ScheduleValidationFailedUiModel.Problem? {
    if (list.isNullOrEmpty()) return null
    return ScheduleValidationFailedUiModel.Problem(stringResource(messageId), list.map(line))
}

private fun day(date: String?): String =
    date?.parseDateTime()?.format(DateTimePrintFormat.yyyyMMddEEE) ?: date.orEmpty()

private fun time(date: String?): String =
    date?.parseDateTime()?.format(DateTimePrintFormat.HHmm) ?: ""

private fun period(start: String?, end: String?): String = "${day(start)} ~ ${day(end)}"

private fun duplication(item: InvalidDuplicationOt): String =
    "${day(item.OTW_DATE ?: item.SCH_DATE)} ${time(item.OTW_START_TIME)}~${time(item.OTW_END_TIME)}"

private fun workRange(item: InvalidWorkRange): String =
    "${day(item.schDate)} ${time(item.schAttendanceTime)}~${time(item.schQuittingTime)}"
