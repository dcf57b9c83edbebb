package me.obteno.io.feature.setting.client_setting.client_info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import app.navi.filter.LoadingIndicator
import clientsetting.ClientSettingAction
import clientsetting.ClientSettingState
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.client_map_type.model.enums.MapUiType

/**
 * The client information screen: the company's name, map type (Korean clients only), first day
 * of the schedule week, time zone and currency; each line opens its edit screen.
 */
@Composable
fun ClientInfoScreen(
    state: ClientSettingState,
    onEvent: (ClientSettingAction) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = stringResource(R.string.seta_client_info_title),
            navigationAction = TopBarAction.Icon(R.drawable.ic_back, { onEvent(ClientSettingAction.Back) }),
        )
        when (state) {
            ClientSettingState.Loading -> LoadingIndicator(modifier = Modifier.fillMaxSize())

            ClientSettingState.Error -> Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.seta_load_failed),
                    color = ColorPalette.textSecondary,
                )
                TextButton(onClick = { onEvent(ClientSettingAction.Refresh) }) {
                    Text(text = stringResource(R.string.seta_retry), color = ColorPalette.accent)
                }
            }

            is ClientSettingState.Success -> {
                val info = state.clientInfoUiModel
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(top = 8.dp),
                ) {
                    ClientSettingValueRow(
                        label = stringResource(R.string.seta_client_name),
                        value = info.clientTitle,
                        onClick = { onEvent(ClientSettingAction.ShowClientTitleSetting) },
                    )
                    if (info.visibleMapSetting) {
                        ClientSettingValueRow(
                            label = stringResource(R.string.seta_map_type),
                            value = MapUiType.fromType(info.mapType.type).displayName,
                            onClick = { onEvent(ClientSettingAction.ShowMapTypeSetting) },
                        )
                    }
                    ClientSettingValueRow(
                        label = stringResource(R.string.seta_week_start_day),
                        value = info.scheduleWeekStartDay?.let { stringResource(it.labelRes) } ?: "",
                        onClick = { onEvent(ClientSettingAction.ShowScheduleWeekStartDay) },
                    )
                    ClientSettingValueRow(
                        label = stringResource(R.string.seta_time_zone),
                        value = if (info.timezoneOffset.isEmpty()) info.timezone
                        else "(${info.timezoneOffset}) ${info.timezone}",
                        onClick = { onEvent(ClientSettingAction.ShowTimeZoneSetting) },
                    )
                    ClientSettingValueRow(
                        label = stringResource(R.string.seta_currency),
                        value = listOf(info.countryName, info.currency)
                            .filter { it.isNotEmpty() }
                            .joinToString(" / "),
                        onClick = { onEvent(ClientSettingAction.ShowCurrencySetting) },
                    )
                }
            }
        }
    }
}
