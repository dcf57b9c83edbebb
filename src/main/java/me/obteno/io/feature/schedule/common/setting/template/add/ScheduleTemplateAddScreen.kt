package me.obteno.io.feature.schedule.common.setting.template.add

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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.setting.state.ScheduleUiState
import jalderia.IOTypographyText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.data.G
import me.obteno.io.feature.schedule.common.setting.template.add.intent.ScheduleTemplateAddIntent

/** The schedule types a template can have, in the order they are offered; toString() gives the type code. */
private val TEMPLATE_TYPES = listOf(G.SCHEDULE.WORK, G.SCHEDULE.HOLIDAY, G.SCHEDULE.LEAVE, G.SCHEDULE.STUDY, G.SCHEDULE.ETC)

/**
 * The template add/edit form: type, name, color, the fields of the chosen type and the groups that
 * use it (new templates only). Every change goes to [onIntent]; the state is the view model's.
 */
@Composable
fun ScheduleTemplateAddScreen(
    uiState: ScheduleUiState,
    onIntent: (ScheduleTemplateAddIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(if (uiState.isEdit) R.string.templateEdit else R.string.sch_tmpl_add_title),
            navigationAction = TopBarAction.Icon(R.drawable.ic_navi_close, { onIntent(ScheduleTemplateAddIntent.ClickClose) }),
        )
        if (uiState !is ScheduleUiState.Success) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            return@Column
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Section(stringResource(R.string.template)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    for (type in TEMPLATE_TYPES) {
                        IOButton(
                            size = ButtonSize.Small,
                            style = if (uiState.scheduleType == type.toString()) ButtonStyle.Filled else ButtonStyle.Outlined,
                            text = stringResource(type.strId),
                            textColor = if (uiState.scheduleType == type.toString()) ColorPalette.white else ColorPalette.textPrimary,
                            backgroundColor = if (uiState.scheduleType == type.toString()) ColorPalette.positiveButton else ColorPalette.white,
                            enabled = !uiState.isEdit,
                            onClick = { onIntent(ScheduleTemplateAddIntent.SelectScheduleType(type.toString())) },
                        )
                    }
                }
            }
            Section(stringResource(R.string.sch_tmpl_name)) {
                OutlinedTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = uiState.templateName,
                    onValueChange = { onIntent(ScheduleTemplateAddIntent.ChangeTemplateName(it)) },
                    singleLine = true,
                )
                if (uiState.scheduleType == G.SCHEDULE.WORK.toString()) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IOTypographyText(
                            modifier = Modifier.weight(1f),
                            text = stringResource(R.string.sch_tmpl_name_by_work_time),
                            style = AppTypography.Caption,
                            color = ColorPalette.textSecondary,
                        )
                        Switch(
                            checked = uiState.workUiState.isTemplateNameAssignWorkTime,
                            onCheckedChange = { onIntent(ScheduleTemplateAddIntent.CheckTemplateNameAssignWorkTime(it)) },
                        )
                    }
                }
            }
            Section(stringResource(R.string.sch_tmpl_color)) {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    for (color in stringArrayResource(R.array.templateColors)) {
                        val selected = color.equals(uiState.templateColor, ignoreCase = true)
                        Box(
                            modifier = Modifier
                                .size(28.dp)
                                .background(Color(android.graphics.Color.parseColor(color)), CircleShape)
                                .then(if (selected) Modifier.border(2.dp, ColorPalette.textPrimary, CircleShape) else Modifier)
                                .clickable { onIntent(ScheduleTemplateAddIntent.SelectTemplateColor(color)) },
                        )
                    }
                }
            }
            when (uiState.scheduleType) {
                G.SCHEDULE.WORK.toString() -> {
                    Section(stringResource(R.string.work_time)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            PickerField(Modifier.weight(1f), uiState.workUiState.attendanceTime) {
                                onIntent(ScheduleTemplateAddIntent.ClickWorkTime(true))
                            }
                            PickerField(Modifier.weight(1f), uiState.workUiState.quittingTime) {
                                onIntent(ScheduleTemplateAddIntent.ClickWorkTime(false))
                            }
                        }
                    }
                    Section(stringResource(R.string.break_time)) {
                        PickerField(Modifier.fillMaxWidth(), uiState.workUiState.breakTime) {
                            onIntent(ScheduleTemplateAddIntent.ClickBreakTime)
                        }
                    }
                    MemoField(uiState.workUiState.memo) { onIntent(ScheduleTemplateAddIntent.ChangeWorkMemo(it)) }
                }

                G.SCHEDULE.HOLIDAY.toString() -> Section(stringResource(R.string.dayOffTypeTitle)) {
                    PickerField(Modifier.fillMaxWidth(), uiState.dayOffUiState.dayOffTypeName) {
                        onIntent(ScheduleTemplateAddIntent.ClickDayOffType)
                    }
                }

                G.SCHEDULE.LEAVE.toString() -> Section(stringResource(R.string.sch_tmpl_leave_type)) {
                    PickerField(Modifier.fillMaxWidth(), uiState.leaveUiState.leaveTypeName) {
                        onIntent(ScheduleTemplateAddIntent.ClickLeaveType)
                    }
                }

                G.SCHEDULE.STUDY.toString() -> {
                    Section(stringResource(R.string.training_time)) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            PickerField(Modifier.weight(1f), uiState.trainingUiState.startTime) {
                                onIntent(ScheduleTemplateAddIntent.ClickTrainingTime(true))
                            }
                            PickerField(Modifier.weight(1f), uiState.trainingUiState.endTime) {
                                onIntent(ScheduleTemplateAddIntent.ClickTrainingTime(false))
                            }
                        }
                    }
                    MemoField(uiState.trainingUiState.memo) { onIntent(ScheduleTemplateAddIntent.ChangeTrainingMemo(it)) }
                }

                G.SCHEDULE.ETC.toString() ->
                    MemoField(uiState.etcUiState.memo) { onIntent(ScheduleTemplateAddIntent.ChangeEtcMemo(it)) }
            }
            if (!uiState.isEdit) {
                Section(stringResource(R.string.sch_tmpl_groups)) {
                    PickerField(Modifier.fillMaxWidth(), uiState.templateUsageGroupsLabel) {
                        onIntent(ScheduleTemplateAddIntent.ClickUsageGroups)
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            if (uiState.isEdit) {
                IOButton(
                    size = ButtonSize.Large,
                    style = ButtonStyle.Outlined,
                    text = stringResource(R.string.delete),
                    modifier = Modifier.weight(1f),
                    textColor = ColorPalette.red,
                    backgroundColor = ColorPalette.white,
                    onClick = { onIntent(ScheduleTemplateAddIntent.ClickDelete) },
                )
            }
            IOButton(
                size = ButtonSize.Large,
                style = ButtonStyle.Filled,
                text = stringResource(R.string.save),
                modifier = Modifier.weight(1f),
                enabled = uiState.enable && !uiState.isRefreshing,
                onClick = { onIntent(ScheduleTemplateAddIntent.ClickConfirm) },
            )
        }
    }
}

@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        IOTypographyText(text = title, style = AppTypography.Label, color = ColorPalette.textSecondary)
        content()
    }
}

/** A read-only field showing [value] (or a hint when unset) that opens a picker when tapped. */
@Composable
private fun PickerField(modifier: Modifier, value: String?, onClick: () -> Unit) {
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
private fun MemoField(memo: String?, onChange: (String) -> Unit) {
    Section(stringResource(R.string.sch_tmpl_memo)) {
        OutlinedTextField(
            modifier = Modifier.fillMaxWidth(),
            value = memo.orEmpty(),
            onValueChange = onChange,
            minLines = 3,
        )
    }
}
