/*
 * Hosts the client name editing screen by rendering the view model's state and forwarding user
 * actions to the model as intents. It also turns the model's one-off effects into navigation,
 * saving, toasts, and opening or closing a save confirmation popup. The popup's visibility is held
 * locally and toggled only through effects, while the popup's buttons report back to the model as
 * intents.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_name

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import zenvalio.ZenvaLioAction
import zenvalio.ZenvaLioEffect
import kotlinx.coroutines.flow.Flow
import app.navi.filter.LoadingIndicator
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.collectInLaunchedEffect
import app.graphics.palette.ColorPalette
import app.popup.showConfirmPopupWithTitle
import me.obteno.io.cps.R

@Suppress("LongMethod")
@Composable
fun ZenvaLioRoute(
    model: ZenvaLioViewModel = hiltViewModel(),
    navigateBack: () -> Unit,
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Popup visibility lives in composition state rather than uiState, so only the
    // ShowSaveConfirmPopup and CloseSaveConfirmPopup effects change it.
    var isSaveConfirmPopupShown by remember { mutableStateOf(value = false) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.background),
    ) {
        ZenvaLioScreen(
            uiState = uiState,
            onAction = { model.sendIntent(it) },
        )
    }

    if (isSaveConfirmPopupShown) {
        // None of these callbacks clears the flag here, and both cancel and dismiss send
        // SaveCanceled, so the popup closes only through CloseSaveConfirmPopup.
        showConfirmPopupWithTitle(
            title = stringResource(R.string.saveConfirmMessage),
            confirmText = stringResource(R.string.saveConfirmButton),
            onClickConfirm = { model.sendIntent(ZenvaLioAction.SaveConfirmed) },
            onClickCancel = { model.sendIntent(ZenvaLioAction.SaveCanceled) },
            onDismiss = { model.sendIntent(ZenvaLioAction.SaveCanceled) },
        )
    }

    // Shown whenever uiState reports a save in progress, drawn after the content above it.
    if (uiState.isSaveLoading) {
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }

    ZenvaLioSideEffectHandler(
        event = model.effectFlow,
        navigateBack = navigateBack,
        saveClientName = { model.saveClientName() },
        showToast = { IOToast.makeFromResource(context, it).show() },
        onShowSaveConfirmPopup = { isSaveConfirmPopupShown = true },
        onCloseSaveConfirmPopup = { isSaveConfirmPopupShown = false },
    )
}

@Composable
fun ZenvaLioSideEffectHandler(
    event: Flow<ZenvaLioEffect>,
    navigateBack: () -> Unit,
    saveClientName: () -> Unit,
    showToast: (Int) -> Unit,
    onShowSaveConfirmPopup: () -> Unit,
    onCloseSaveConfirmPopup: () -> Unit,
) {
    // Runs one callback per collected effect, and SaveClientName calls the model's saveClientName,
    // so a save starts only after the model emits that effect.
    event.collectInLaunchedEffect { action ->
        when (action) {
            ZenvaLioEffect.NavigateBack -> navigateBack.invoke()

            ZenvaLioEffect.SaveClientName -> saveClientName.invoke()

            is ZenvaLioEffect.ShowToast -> showToast.invoke(action.messageRes)

            ZenvaLioEffect.ShowSaveConfirmPopup -> onShowSaveConfirmPopup.invoke()

            ZenvaLioEffect.CloseSaveConfirmPopup -> onCloseSaveConfirmPopup.invoke()
        }
    }
}
