package popup

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.basic.IOModalBottomSheet
import me.obteno.design_system.ext.customClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.schedule.ScheduleCalendarConfig
import me.obteno.io.feature.schedule.calendar.ScheduleCellViewMode
import me.obteno.io.shared.schedule.work_policy.WorkPolicy
import util.Analysis
import util.Analysis.SchCalendar.Action

/**
 * The schedule calendar's option sheet (the view screen's "more" menu): what the cells show, once
 * the calendar is initialized, then the screens the calendar offers. The flexible work time is
 * listed for a flexible work policy; a member's calendar (a signed-in [config]) offers the basic
 * schedule, the user's own the schedule request, leave and colleague schedules. A tap on an option
 * dismisses the sheet, then opens it. [visibleEditPopup] is handed in by the screen; no option
 * depends on it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditCalendarPopup(
    config: ScheduleCalendarConfig,
    onClickFlexibleWorkTime: () -> Unit,
    onClickScheduleHistory: () -> Unit,
    onClickScheduleRequest: () -> Unit,
    onClickLeaveHistory: () -> Unit,
    onClickColleagueSchedule: () -> Unit,
    onClickBasicSchedule: () -> Unit,
    cellViewMode: ScheduleCellViewMode,
    initialized: Boolean,
    visibleEditPopup: Boolean,
    onChangeCellViewMode: (ScheduleCellViewMode) -> Unit,
    onDismiss: () -> Unit,
) {
    IOModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 24.dp, start = 16.dp, end = 16.dp),
        ) {
            if (initialized) {
                IOText(
                    text = stringResource(R.string.viewModeHeader),
                    color = ColorPalette.primary(),
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    listOf(
                        ScheduleCellViewMode.Template to R.string.viewModeTemplate,
                        ScheduleCellViewMode.Time to R.string.viewModeTime,
                        ScheduleCellViewMode.Workplace to R.string.viewModeWorkplace,
                        ScheduleCellViewMode.Memo to R.string.viewModeMemo,
                    ).forEach { (mode, textId) ->
                        val selected = mode == cellViewMode
                        IOText(
                            text = stringResource(textId),
                            modifier = Modifier
                                .weight(1f)
                                .background(
                                    if (selected) ColorPalette.primary() else ColorPalette.surface(),
                                    RoundedCornerShape(10.dp)
                                )
                                .border(1.dp, ColorPalette.divider(), RoundedCornerShape(10.dp))
                                .customClickable(onClick = {
                                    Analysis.SchCalendarTracker.log(Action.MoreBsSchView, UserConfig.isLeaderMode, mode.name)
                                    onChangeCellViewMode(mode)
                                })
                                .padding(vertical = 10.dp),
                            color = if (selected) ColorPalette.surface() else ColorPalette.primary(),
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center,
                        )
                    }
                }
            }
            @Composable
            fun option(textId: Int, onClick: () -> Unit) = IOText(
                text = stringResource(textId),
                modifier = Modifier
                    .fillMaxWidth()
                    .customClickable(onClick = {
                        Analysis.SchCalendarTracker.log(Action.MoreBsMenu, UserConfig.isLeaderMode)
                        onDismiss()
                        onClick()
                    })
                    .padding(vertical = 12.dp),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
            )
            if (config.workPolicy is WorkPolicy.Flexible) {
                option(R.string.sch_cal_flexible_work, onClickFlexibleWorkTime)
            }
            option(R.string.sch_cal_change_history, onClickScheduleHistory)
            if (config.isLoggedIn) {
                option(R.string.basic_work_setting_title, onClickBasicSchedule)
            } else {
                option(R.string.sch_cal_schedule_request, onClickScheduleRequest)
                option(R.string.sch_cal_leave, onClickLeaveHistory)
                option(R.string.sch_cal_schedule_excel, onClickColleagueSchedule)
            }
        }
    }
}
