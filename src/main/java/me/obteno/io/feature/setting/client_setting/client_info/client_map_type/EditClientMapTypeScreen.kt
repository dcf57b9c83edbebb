package me.obteno.io.feature.setting.client_setting.client_info.client_map_type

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
import app.setting.maptype.EditClientMapTypeUiState
import app.setting.maptype.EditMapTypeEvent
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_info.ClientSettingOptionRow
import me.obteno.io.feature.setting.client_setting.client_info.client_map_type.model.enums.MapUiType

/**
 * The map types to choose from; save is enabled once the choice differs from the saved one.
 */
@Composable
fun EditClientMapTypeScreen(
    uiState: EditClientMapTypeUiState,
    onEvent: (EditMapTypeEvent) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize()) {
            IOTopBar(
                title = stringResource(R.string.seta_map_type),
                navigationAction = TopBarAction.Icon(R.drawable.ic_back, { onEvent(EditMapTypeEvent.Back) }),
            )
            Column(modifier = Modifier.padding(top = 8.dp)) {
                MapUiType.entries.forEach { mapType ->
                    ClientSettingOptionRow(
                        text = mapType.displayName,
                        selected = mapType == uiState.selectedMapType,
                        onClick = { onEvent(EditMapTypeEvent.MapTypeChanged(mapType)) },
                    )
                }
            }
        }
        IOBottomButtonInBox(
            alignment = Alignment.BottomCenter,
            text = stringResource(R.string.save),
            paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
            enabled = uiState.selectedMapType != uiState.initialMapType && !uiState.isSaveLoading,
            onClick = { onEvent(EditMapTypeEvent.SaveButtonClicked) },
        )
    }
}
