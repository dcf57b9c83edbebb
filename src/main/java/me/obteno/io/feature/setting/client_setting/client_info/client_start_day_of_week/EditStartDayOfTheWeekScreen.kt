package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.ClientSettingOptionRow
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.model.enums.WeekDayUiType
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekEvent
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekUiState

/**
 * The seven days to start the schedule week on; save is enabled once a day other than the saved
 * one is picked.
 */
@Composable
fun EditStartDayOfTheWeekScreen(
    state: EditStartDayOfTheWeekUiState,
    onEvent: (EditStartDayOfTheWeekEvent) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            IOTopBar(
                title = stringResource(R.string.seta_week_start_day),
                navigationAction = TopBarAction.Icon(
                    R.drawable.ic_back,
                    { onEvent(EditStartDayOfTheWeekEvent.Back) },
                ),
            )
            Column(modifier = Modifier.padding(top = 8.dp)) {
                WeekDayUiType.entries.forEach { day ->
                    ClientSettingOptionRow(
                        text = stringResource(day.labelRes),
                        selected = day == state.type,
                        onClick = { onEvent(EditStartDayOfTheWeekEvent.DaySelected(day)) },
                    )
                }
            }
        }
        IOBottomButtonInBox(
            alignment = Alignment.BottomCenter,
            text = stringResource(R.string.save),
            paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
            enabled = state.type != null && state.type != state.initialType && !state.isLoading,
            onClick = { onEvent(EditStartDayOfTheWeekEvent.SaveClicked) },
        )
    }
}
