package workschedule

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import app.schedule3.getScheduledDaysOfWeekText
import app.schedule3.groupSchedulesByKey
import app.schedule3.getWeekDaysOf
import java.time.DayOfWeek
import jalderia.IOTypographyText
import me.obteno.io.shared.schedule.BasicWorkSchedule
import me.obteno.io.cps.R

/*
 * The member's basic work schedule as UserWorkScheduleViewHolder shows it: the days that share a
 * schedule on one line with their times and workplace. Written from the holder's calls.
 */

/** The member detail's card: read only; an administrator who may edit gets the edit action. */
@Composable
fun UserDetailWorkScheduleCard(
    scheduleDataList: List<BasicWorkSchedule>,
    isAdminMode: Boolean,
    isShowEditButton: Boolean,
    onOpenDefaultWorkInfoClick: () -> Unit,
    onAddScheduleAnyDateClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Header(onOpenDefaultWorkInfoClick, if (isAdminMode && isShowEditButton) onAddScheduleAnyDateClick else null)
        scheduleDataList.groupSchedulesByKey().values.forEach { schedules ->
            ScheduleLine(schedules, null, null)
        }
    }
}

/** The member form's card: each line can be edited or removed, and days still free can be added. */
@Composable
fun UserEditWorkScheduleCard(
    scheduleDataList: List<BasicWorkSchedule>,
    isAdminMode: Boolean,
    isAddUserMode: Boolean,
    isShowAnyDayButton: Boolean,
    onAddScheduleClick: () -> Unit,
    onOpenDefaultWorkInfoClick: () -> Unit,
    onRemoveScheduleClick: (List<DayOfWeek>) -> Unit,
    onEditScheduleClick: (List<DayOfWeek>) -> Unit,
) {
    val editable = isAdminMode || isAddUserMode
    Column(modifier = Modifier.fillMaxWidth().padding(20.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Header(onOpenDefaultWorkInfoClick, if (editable && isShowAnyDayButton) onAddScheduleClick else null)
        scheduleDataList.groupSchedulesByKey().values.forEach { schedules ->
            val days = schedules.getWeekDaysOf().map { DayOfWeek.valueOf(it.value) }
            ScheduleLine(
                schedules,
                if (editable) ({ onEditScheduleClick(days) }) else null,
                if (editable) ({ onRemoveScheduleClick(days) }) else null,
            )
        }
    }
}

@Composable
private fun Header(onInfo: () -> Unit, onAdd: (() -> Unit)?) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        IOTypographyText(modifier = Modifier.weight(1f).clickable(onClick = onInfo),
            text = stringResource(R.string.basic_work_setting_title), style = AppTypography.Body,
            color = ColorPalette.textSecondary)
        onAdd?.let {
            IOTypographyText(modifier = Modifier.clickable(onClick = it), text = stringResource(R.string.edit),
                style = AppTypography.Body, color = ColorPalette.primary)
        }
    }
}

@Composable
private fun ScheduleLine(schedules: List<BasicWorkSchedule>, onEdit: (() -> Unit)?, onRemove: (() -> Unit)?) {
    val first = schedules.first()
    val times = listOfNotNull(first.attendanceTime, first.quittingTime).joinToString(" ~ ")
    val text = listOf(schedules.getScheduledDaysOfWeekText(), times, first.workplaceInfo?.workplaceName.orEmpty())
        .filter { it.isNotBlank() }.joinToString(" · ")
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        IOTypographyText(modifier = Modifier.weight(1f), text = text, style = AppTypography.Body,
            color = ColorPalette.textPrimary)
        onEdit?.let {
            IOTypographyText(modifier = Modifier.clickable(onClick = it), text = stringResource(R.string.edit),
                style = AppTypography.Body, color = ColorPalette.primary)
        }
        onRemove?.let {
            IOTypographyText(modifier = Modifier.clickable(onClick = it), text = stringResource(R.string.delete),
                style = AppTypography.Body, color = ColorPalette.danger())
        }
    }
}
