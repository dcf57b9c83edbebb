package me.obteno.io.architecture.schedule.basicwork.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.schedule3.formatTime
import jalderia.IOTypographyText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel
import me.obteno.io.architecture.schedule.basicwork.BasicWorkSettingViewModel.ViewEvent
import me.obteno.io.architecture.schedule.basicwork.model.BasicWorkInfo
import me.obteno.io.cps.R
import me.obteno.io.data.G
import schedule.ScheduleState
import schedule.ScheduleWeekDay

/**
 * The basic work form: the weekdays it applies to, then (once a day is picked) the schedule type
 * and that type's times, workplace, day-off type or memo. Pickers open through the view model's
 * view events; confirm hands the built work info to [confirm] and closes.
 */
@Composable
fun BasicWorkSettingScreen(
    viewModel: BasicWorkSettingViewModel,
    dismiss: () -> Unit,
    workType: List<ScheduleWeekDay>,
    showNextStep: Boolean,
    isActiveConfirmBtn: Boolean,
    workInfo: BasicWorkInfo,
    confirm: (BasicWorkInfo) -> Unit,
    logEvent: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.basic_work_setting_title),
            navigationAction = TopBarAction.Icon(R.drawable.ic_navi_close, {
                // With unsaved changes leaving is confirmed first, as on back.
                if (isActiveConfirmBtn) {
                    viewModel.emitViewEvent(ViewEvent.NavigateBack)
                } else {
                    logEvent(false)
                    dismiss()
                }
            }),
            actions = listOf(TopBarAction.Icon(R.drawable.ic_info, { viewModel.emitViewEvent(ViewEvent.ShowInfoDialog) })),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (day in workType) {
                    WeekDayChip(day) { viewModel.toggleScheduleWeekDay(day) }
                }
            }
            if (showNextStep) {
                Field(stringResource(R.string.sch_basic_work_type), workInfo.schType?.let { stringResource(it.strId) }) {
                    viewModel.showWorkTypeSelectDialog()
                }
                when (workInfo.schType) {
                    G.SCHEDULE.WORK -> {
                        TimeRangeField(stringResource(R.string.work_time), workInfo, viewModel)
                        Field(stringResource(R.string.rest_time_title), workInfo.restTime?.formatTime()) {
                            viewModel.emitViewEvent(ViewEvent.ShowTimeSelectDialog(workInfo.restTime))
                        }
                        Field(stringResource(R.string.sch_basic_workplace), workInfo.workplace?.workplaceName) {
                            viewModel.emitViewEvent(ViewEvent.ShowWorkplaceSelectDialog)
                        }
                        Memo(workInfo.memo, viewModel::setMemo)
                    }

                    G.SCHEDULE.DAYOFF -> Field(stringResource(R.string.dayOffTypeTitle), workInfo.dayOffType?.typeName) {
                        viewModel.showDayOffTypeSelectDialog()
                    }

                    G.SCHEDULE.TRAINING -> {
                        TimeRangeField(stringResource(R.string.training_time), workInfo, viewModel)
                        Memo(workInfo.memo, viewModel::setMemo)
                    }

                    G.SCHEDULE.ETC -> Memo(workInfo.memo, viewModel::setMemo)
                    else -> Unit
                }
            }
        }
        IOButton(
            size = ButtonSize.Large,
            style = ButtonStyle.Filled,
            text = stringResource(R.string.confirm),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            enabled = isActiveConfirmBtn,
            onClick = {
                logEvent(true)
                confirm(viewModel.buildSelectedWorkInfo())
                dismiss()
            },
        )
    }
}

/** One weekday: selected (Two), free (Three) or taken by the other basic work (One, not tappable). */
@Composable
private fun WeekDayChip(day: ScheduleWeekDay, onClick: () -> Unit) {
    val selected = day.state == ScheduleState.ScheduleStateTwo
    val taken = day.state == ScheduleState.ScheduleStateOne
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(
                when {
                    selected -> ColorPalette.positiveButton
                    taken -> ColorPalette.backgroundSecondary
                    else -> ColorPalette.white
                },
                CircleShape
            )
            .border(1.dp, ColorPalette.divider, CircleShape)
            .then(if (taken) Modifier else Modifier.clickable(onClick = onClick)),
        contentAlignment = Alignment.Center,
    ) {
        IOTypographyText(
            text = stringResource(day.weekday.strId).take(1),
            style = AppTypography.Label,
            color = when {
                selected -> ColorPalette.white
                taken -> ColorPalette.textSecondary
                else -> ColorPalette.textPrimary
            },
        )
    }
}

@Composable
private fun TimeRangeField(title: String, workInfo: BasicWorkInfo, viewModel: BasicWorkSettingViewModel) {
    val start = workInfo.startTime?.formatTime()
    val end = workInfo.endTime?.formatTime()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IOTypographyText(text = title, style = AppTypography.Label, color = ColorPalette.textSecondary)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PickerText(Modifier.weight(1f), start) {
                viewModel.emitViewEvent(ViewEvent.ShowTimeRangeSelectDialog(title, start, end, true))
            }
            PickerText(Modifier.weight(1f), end) {
                viewModel.emitViewEvent(ViewEvent.ShowTimeRangeSelectDialog(title, start, end, false))
            }
        }
    }
}

@Composable
private fun Field(title: String, value: String?, onClick: () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IOTypographyText(text = title, style = AppTypography.Label, color = ColorPalette.textSecondary)
        PickerText(Modifier.fillMaxWidth(), value, onClick)
    }
}

@Composable
private fun PickerText(modifier: Modifier, value: String?, onClick: () -> Unit) {
    IOTypographyText(
        modifier = modifier
            .border(1.dp, ColorPalette.divider, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        text = if (value.isNullOrEmpty()) stringResource(R.string.sch_tmpl_select) else value,
        style = AppTypography.Body,
        color = if (value.isNullOrEmpty()) ColorPalette.textSecondary else ColorPalette.textPrimary,
    )
}

@Composable
private fun Memo(memo: String?, onChange: (String) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IOTypographyText(text = stringResource(R.string.sch_tmpl_memo), style = AppTypography.Label, color = ColorPalette.textSecondary)
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = memo.orEmpty(),
            onValueChange = onChange,
            minLines = 3,
        )
    }
}
