package me.obteno.io.feature.schedule.common.setting

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.AppTypography
import app.graphics.palette.ColorPalette
import jalderia.IOTypographyText
import kotlinx.collections.immutable.ImmutableList
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R

/** What the user does on the schedule settings screen. */
sealed interface ScheduleSettingIntent {
    data object Close : ScheduleSettingIntent
    data object NavigateTemplateSetting : ScheduleSettingIntent
    data object NavigateAssignmentRuleSetting : ScheduleSettingIntent
    data object NavigateDayOffTypeSetting : ScheduleSettingIntent
}

/** One menu of the schedule settings screen, with its label and the intent a tap sends. */
sealed class Setting(@StringRes val titleRes: Int, val intent: ScheduleSettingIntent) {
    data object TemplateSetting :
        Setting(R.string.schedule_setting_template, ScheduleSettingIntent.NavigateTemplateSetting)

    data object AssignmentRuleSetting :
        Setting(R.string.schedule_setting_assignment_rule, ScheduleSettingIntent.NavigateAssignmentRuleSetting)

    data object DayOffTypeSetting :
        Setting(R.string.schedule_setting_day_off_type, ScheduleSettingIntent.NavigateDayOffTypeSetting)
}

/** The menus to show: Empty until they are built from the configs. */
sealed interface MenuState {
    data object Empty : MenuState

    data class Success(
        val settings: ImmutableList<Setting>,
        val visibleBottomInfo: Boolean,
    ) : MenuState
}

@Composable
internal fun ScheduleSettingScreen(
    menuState: MenuState,
    onIntent: (ScheduleSettingIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        IOTopBar(
            title = stringResource(R.string.menu_schedule_setting),
            navigationAction = TopBarAction.Icon(R.drawable.ic_navi_close, { onIntent(ScheduleSettingIntent.Close) }),
        )
        if (menuState is MenuState.Success) {
            LazyColumn(modifier = Modifier.weight(1f)) {
                items(menuState.settings) { setting ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onIntent(setting.intent) }
                            .padding(horizontal = 20.dp, vertical = 16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        IOTypographyText(
                            modifier = Modifier.weight(1f),
                            text = stringResource(setting.titleRes),
                            style = AppTypography.Body,
                            color = ColorPalette.textPrimary,
                        )
                        Image(
                            painter = painterResource(R.drawable.ic_arrow_right),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                }
            }
            if (menuState.visibleBottomInfo) {
                IOTypographyText(
                    modifier = Modifier.padding(20.dp),
                    text = stringResource(R.string.schedule_setting_bottom_info),
                    style = AppTypography.Caption,
                    color = ColorPalette.textSecondary,
                )
            }
        }
    }
}
