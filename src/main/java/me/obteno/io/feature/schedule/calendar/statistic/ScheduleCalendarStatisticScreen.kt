package me.obteno.io.feature.schedule.calendar.statistic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.util.format
import jalderia.IOTypographyText
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import org.joda.time.DateTime

/**
 * The month's statistics of the calendar's user: working time, schedules by type, and (when the
 * punch history is used) attendance and abnormal counts. The month moves with the arrows or the
 * month picker; the view model loads [selectedDate]'s month first.
 */
@Composable
fun ScheduleCalendarStatisticScreen(
    viewModel: ScheduleCalendarStatisticViewModel,
    selectedDate: DateTime,
    showDatePicker: (DateTime) -> Unit,
    goBack: () -> Unit,
) {
    LaunchedEffect(selectedDate) { viewModel.loadStatistics(selectedDate) }
    val currentDate by viewModel.currentDateFlow.collectAsStateWithLifecycle()
    val workingTime by viewModel.workingTimeFlow.collectAsStateWithLifecycle()
    val schedule by viewModel.scheduleFlow.collectAsStateWithLifecycle()
    val attendance by viewModel.attendanceFlow.collectAsStateWithLifecycle()
    val abnormal by viewModel.abnormalFlow.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.statistic),
            navigationAction = TopBarAction.Icon(R.drawable.ic_back, goBack),
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            IOTypographyText(
                modifier = Modifier
                    .clickable { viewModel.showPreviousMonth() }
                    .padding(8.dp),
                text = "<",
                style = AppTypography.Title,
                color = ColorPalette.textPrimary,
            )
            IOTypographyText(
                modifier = Modifier
                    .clickable { showDatePicker(currentDate) }
                    .padding(8.dp),
                text = currentDate.format(DateTimePrintFormat.yyyyMM),
                style = AppTypography.Title,
                color = ColorPalette.textPrimary,
            )
            IOTypographyText(
                modifier = Modifier
                    .clickable { viewModel.showNextMonth() }
                    .padding(8.dp),
                text = ">",
                style = AppTypography.Title,
                color = ColorPalette.textPrimary,
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            StatisticSection(stringResource(R.string.statistic_month_total)) {
                StatisticRow(stringResource(R.string.sch_stat_schedule_work_time), minutesText(workingTime.scheduleWorkTime))
                StatisticRow(stringResource(R.string.overTime), minutesText(workingTime.overTime))
                StatisticRow(stringResource(R.string.sch_stat_total_work_time), minutesText(workingTime.totalWorkTime))
                StatisticRow(stringResource(R.string.sch_stat_fixed_work_time), minutesText(workingTime.fixedWorkTime))
                StatisticRow(stringResource(R.string.sch_stat_attendance_work_time), minutesText(workingTime.attendanceWorkTime))
            }
            StatisticSection(stringResource(R.string.statistic_label)) {
                StatisticRow(stringResource(R.string.schedule_type_work), schedule.workCount.toString())
                StatisticRow(stringResource(R.string.schedule_type_day_off), schedule.dayOffCount.toString())
                StatisticRow(stringResource(R.string.schedule_type_leave), schedule.leaveCount.toString())
                StatisticRow(stringResource(R.string.schedule_type_training), schedule.trainingCount.toString())
                StatisticRow(stringResource(R.string.schedule_type_etc), schedule.etcCount.toString())
                StatisticRow(stringResource(R.string.schedule_type_no_schedule), schedule.noScheduleCount.toString())
            }
            StatisticSection(stringResource(R.string.sch_stat_attendance)) {
                StatisticRow(stringResource(R.string.sch_stat_punched_in), attendance.punchInScheduledCount.toString())
                StatisticRow(stringResource(R.string.sch_stat_not_punched_in), attendance.notPunchInScheduledCount.toString())
                StatisticRow(
                    stringResource(R.string.sch_stat_late),
                    "${attendance.lateCount} (${minutesText(attendance.averageLateTime)})"
                )
                StatisticRow(
                    stringResource(R.string.early_leave_schedule_label),
                    "${attendance.goEarlyCount} (${minutesText(attendance.averageEarlyTime)})"
                )
            }
            StatisticSection(stringResource(R.string.sch_stat_abnormal)) {
                StatisticRow(stringResource(R.string.sch_stat_abnormal_no_schedule), abnormal.noScheduleAbnormalCount.toString())
                StatisticRow(stringResource(R.string.sch_stat_abnormal_over_work), abnormal.overWorkAbnormalCount.toString())
                StatisticRow(stringResource(R.string.sch_stat_abnormal_modified), abnormal.modifiedAbnormalCount.toString())
                StatisticRow(stringResource(R.string.sch_stat_abnormal_absent_check_out), abnormal.absentCheckOutCount.toString())
                StatisticRow(stringResource(R.string.sch_stat_abnormal_tardy), abnormal.tardyWorkAbnormalCount.toString())
            }
        }
    }
}

/** Minutes as hours and minutes, e.g. 90 gives "1h 30m". */
@Composable
private fun minutesText(minutes: Int): String =
    stringResource(R.string.sch_stat_hours_minutes, minutes / 60, minutes % 60)

@Composable
private fun StatisticSection(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IOTypographyText(text = title, style = AppTypography.Label, color = ColorPalette.textSecondary)
        content()
    }
}

@Composable
private fun StatisticRow(label: String, value: String) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        IOTypographyText(text = label, style = AppTypography.Body, color = ColorPalette.textPrimary)
        IOTypographyText(text = value, style = AppTypography.Body, color = ColorPalette.textPrimary)
    }
}
