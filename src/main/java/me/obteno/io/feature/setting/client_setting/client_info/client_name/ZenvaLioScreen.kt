package me.obteno.io.feature.setting.client_setting.client_info.client_name

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.IOBottomButtonInBox
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.io.cps.R
import zenvalio.ZenvaLioAction
import zenvalio.ZenvaLioUiState

/**
 * Edits the client (company) name; save is enabled once the name is not blank and differs from
 * the saved one.
 */
@Composable
fun ZenvaLioScreen(
    uiState: ZenvaLioUiState,
    onAction: (ZenvaLioAction) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .imePadding(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            IOTopBar(
                title = stringResource(R.string.seta_client_name),
                navigationAction = TopBarAction.Icon(R.drawable.ic_back, { onAction(ZenvaLioAction.Back) }),
            )
            IOInput(
                outlineType = OutlineType.OUTLINE,
                value = uiState.clientName,
                onValueChange = { onAction(ZenvaLioAction.NameChanged(it)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                placeholder = stringResource(R.string.seta_client_name),
            )
        }
        IOBottomButtonInBox(
            alignment = Alignment.BottomCenter,
            text = stringResource(R.string.save),
            paddingValues = PaddingValues(start = 10.dp, end = 10.dp, bottom = 10.dp),
            enabled = uiState.clientName.isNotBlank() &&
                uiState.clientName != uiState.initialClientName &&
                !uiState.isSaveLoading,
            onClick = { onAction(ZenvaLioAction.SaveButtonClicked) },
        )
    }
}
