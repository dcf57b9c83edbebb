package me.obteno.io.scheduleV2.compose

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.schedule3.getDaysOfWeekString
import app.schedule3.getScheduleType
import app.schedule3.getScheduledDaysOfWeekText
import app.schedule3.toBasicWorkInfo
import jalderia.IOTypographyText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.cps.R
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel.ViewEvent

/**
 * A member's basic work schedules, grouped by equal settings. A leader (or an owner of the
 * schedule) can add work for the days still free, edit or remove a group and save the whole list.
 */
@Composable
fun BasicWorkScheduleContent(
    viewModel: BasicWorkScheduleViewModel,
    isLeader: Boolean,
) {
    val schedules by viewModel.scheduleListFlow.collectAsState()
    val freeDays by viewModel.summaryStateFlow.collectAsState()
    val hasFreeDays by viewModel.hasScheduleFlow.collectAsState()
    val loading by viewModel.loadingStateFlow.collectAsState()

    Box(modifier = Modifier.fillMaxSize().background(ColorPalette.background)) {
        Column(modifier = Modifier.fillMaxSize()) {
            IOTopBar(
                title = stringResource(R.string.basic_work_setting_title),
                navigationAction = TopBarAction.Icon(R.drawable.ic_navi_close, { viewModel.onViewEvent(ViewEvent.Cancel) }),
                actions = listOf(TopBarAction.Icon(R.drawable.ic_info, { viewModel.onViewEvent(ViewEvent.Confirm) })),
            )
            LazyColumn(
                modifier = Modifier.weight(1f).padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(schedules) { group ->
                    ScheduleGroup(group, isLeader, viewModel)
                }
                if (freeDays.isNotEmpty()) {
                    item {
                        IOTypographyText(
                            text = stringResource(R.string.sch_basic_free_days, freeDays.getDaysOfWeekString()),
                            style = AppTypography.Caption,
                            color = ColorPalette.textSecondary,
                        )
                    }
                }
                if (isLeader && hasFreeDays) {
                    item {
                        IOButton(
                            size = ButtonSize.Medium,
                            style = ButtonStyle.Outlined,
                            text = stringResource(R.string.sch_basic_add),
                            textColor = ColorPalette.textPrimary,
                            backgroundColor = ColorPalette.white,
                            modifier = Modifier.fillMaxWidth(),
                            // Dismiss opens the setting dialog for a new basic work.
                            onClick = { viewModel.onViewEvent(ViewEvent.Dismiss) },
                        )
                    }
                }
            }
            if (isLeader) {
                IOButton(
                    size = ButtonSize.Large,
                    style = ButtonStyle.Filled,
                    text = stringResource(R.string.save),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
                    enabled = !loading,
                    onClick = { viewModel.onViewEvent(ViewEvent.Save) },
                )
            }
        }
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun ScheduleGroup(group: UserWorkSchedule, editable: Boolean, viewModel: BasicWorkScheduleViewModel) {
    val list = group.scheduleDataList
    val first = list.firstOrNull() ?: return
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, ColorPalette.divider, RoundedCornerShape(12.dp))
            .then(if (editable) Modifier.clickable { viewModel.onViewEvent(ViewEvent.EditSchedule(list.toBasicWorkInfo())) } else Modifier)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IOTypographyText(
                modifier = Modifier.weight(1f),
                text = list.getScheduledDaysOfWeekText(),
                style = AppTypography.Body,
                color = ColorPalette.textPrimary,
            )
            if (editable) {
                IOTypographyText(
                    modifier = Modifier
                        .clickable { viewModel.onViewEvent(ViewEvent.RemoveSchedule(list)) }
                        .padding(4.dp),
                    text = stringResource(R.string.delete),
                    style = AppTypography.Label,
                    color = ColorPalette.red,
                )
            }
        }
        val time = listOfNotNull(first.attendanceTime, first.quittingTime).joinToString(" ~ ")
        IOTypographyText(
            text = listOfNotNull(
                stringResource(first.getScheduleType().strId),
                time.ifEmpty { null },
                first.workplaceInfo?.workplaceName,
                first.dayOffTypeInfo?.dayOffTypeName,
            ).joinToString(" · "),
            style = AppTypography.Caption,
            color = ColorPalette.textSecondary,
        )
    }
}
