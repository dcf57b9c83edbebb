package schedule.work_policy.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText
import me.FixedWorkScheduleUiModel
import me.StaggeredWorkScheduleUiModel
import me.WorkPolicyUiModel
import me.obteno.core.common.enums.WeekDay
import me.obteno.io.feature.schedule.common.work_policy.ui.model.WorkPolicyUiType
import me.obteno.io.shared.shared_const.WorkCycleUnit
import me.obteno.io.cps.R

/*
 * The bodies of the profile's work policy section (profile.component.WorkPolicySection), one a
 * policy type: the type's badge, then the policy's weekly hours and its days and times.
 */

/** The policy type's name on a tinted badge. */
@Composable
fun WorkPolicyTypeBadge(type: WorkPolicyUiType) {
    val name = when (type) {
        WorkPolicyUiType.FIXED -> R.string.zz_work_policy_type_fixed
        WorkPolicyUiType.SCHEDULE_BASED -> R.string.zz_work_policy_type_schedule_based
        WorkPolicyUiType.FLEXIBLE -> R.string.zz_work_policy_type_flexible
        WorkPolicyUiType.STAGGERED -> R.string.zz_work_policy_type_staggered
    }
    IOTypographyText(
        modifier = Modifier
            .background(ColorPalette.highlightBackground, RoundedCornerShape(4.dp))
            .padding(horizontal = 6.dp, vertical = 2.dp),
        text = stringResource(name),
        style = AppTypography.Body,
        color = ColorPalette.primary,
    )
}

@Composable
fun WorkPolicyFixed(policy: WorkPolicyUiModel.Fixed) {
    PolicyLines(
        policy.contractualWorkingHoursPerWeek,
        policy.fixedWorkSchedules.map { it.line() } + dayOffLine(policy.dayoffList)
    )
}

@Composable
fun WorkPolicyScheduleBased(policy: WorkPolicyUiModel.ScheduleBased) {
    PolicyLines(policy.contractualWorkingHoursPerWeek, emptyList())
}

@Composable
fun WorkPolicyFlexible(policy: WorkPolicyUiModel.Flexible) {
    val lines = mutableListOf(days(policy.workingDaysOfWeek))
    // The core hours show only when the policy limits them.
    if (policy.mandatoryWorkLimitUse) {
        lines += "${policy.mandatoryWorkStartTime.orEmpty()} ~ ${policy.mandatoryWorkEndTime.orEmpty()}"
    }
    if (policy.workCycleUnit == WorkCycleUnit.MONTHLY) {
        lines += policy.workCycleDayOfMonth.orEmpty()
    }
    PolicyLines(policy.contractualWorkingHoursPerWeek, lines.filter { it.isNotBlank() })
}

/** During a maternity period the staggered times don't apply, so only the weekly hours show. */
@Composable
fun WorkPolicyStaggered(policy: WorkPolicyUiModel.Staggered, isMaternityPeriod: Boolean) {
    PolicyLines(
        policy.contractualWorkingHoursPerWeek,
        if (isMaternityPeriod) emptyList()
        else policy.staggeredWorkSchedules.map { it.line() } + dayOffLine(policy.dayoffList)
    )
}

@Composable
private fun PolicyLines(hoursPerWeek: Int, lines: List<String>) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        IOTypographyText(
            text = stringResource(R.string.zz_work_policy_hours_per_week, hoursPerWeek),
            style = AppTypography.Body,
            color = ColorPalette.textSecondary,
        )
        lines.forEach { line ->
            IOTypographyText(text = line, style = AppTypography.Body, color = ColorPalette.textPrimary)
        }
    }
}

private fun days(days: List<WeekDay>): String = days.joinToString(" ") { it.name }

private fun FixedWorkScheduleUiModel.line(): String =
    listOfNotNull(days(dayOfWeeks), "$attendanceTime ~ $quittingTime", workplaceName).joinToString(" · ")

private fun StaggeredWorkScheduleUiModel.line(): String =
    listOfNotNull(days(dayOfWeeks), "$availableStartTime ~ $availableEndTime", workplaceName).joinToString(" · ")

@Composable
private fun dayOffLine(days: List<WeekDay>): List<String> =
    if (days.isEmpty()) emptyList() else listOf(stringResource(R.string.zz_work_policy_day_off, days(days)))
