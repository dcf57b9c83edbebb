package me.obteno.io.feature.setting.client_setting.client_info.client_country_currency

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.ClientSettingValueRow
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state.EditCountryCurrencyEvent
import me.obteno.io.feature.setting.client_setting.client_info.client_country_currency.state.EditCountryCurrencyUiState

/**
 * Shows the client's country and currency; the view model saves nothing, so the lines only show
 * the values.
 */
@Composable
fun EditCountryCurrencyScreen(
    state: EditCountryCurrencyUiState,
    onEvent: (EditCountryCurrencyEvent) -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        IOTopBar(
            title = stringResource(R.string.seta_currency),
            navigationAction = TopBarAction.Icon(R.drawable.ic_back, { onEvent(EditCountryCurrencyEvent.Back) }),
        )
        Column(modifier = Modifier.padding(top = 8.dp)) {
            ClientSettingValueRow(
                label = stringResource(R.string.seta_country),
                value = state.countryName,
                onClick = {},
            )
            ClientSettingValueRow(
                label = stringResource(R.string.seta_currency),
                value = state.currency,
                onClick = {},
            )
        }
    }
}
