package me.obteno.io.feature.setting.client_setting.client_info.client_timezone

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
import app.graphics.palette.ColorPalette
import app.navi.filter.LoadingIndicator
import app.popup.showConfirmPopupWithTitle
import client.timezone.edit.Event
import client.timezone.edit.SideEffect
import me.obteno.io.cps.R
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.collectInLaunchedEffect

/**
 * Edit screen of the client's time zone: loads the offsets of the client's country, and saves the
 * picked one after the user confirms it.
 */
@Composable
fun EditClientTimeZoneRoute(
    navigateBack: () -> Unit,
    model: EditClientTimeZoneViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    var isSaveConfirmPopupShown by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background),
    ) {
        EditClientTimeZoneScreen(
            uiState = uiState,
            sendEvent = model::sendIntent,
        )
    }

    if (isSaveConfirmPopupShown) {
        showConfirmPopupWithTitle(
            title = stringResource(R.string.saveConfirmMessage),
            confirmText = stringResource(R.string.saveConfirmButton),
            onClickConfirm = { model.sendIntent(Event.SaveConfirmed) },
            onClickCancel = { model.sendIntent(Event.SaveCanceled) },
            onDismiss = { model.sendIntent(Event.SaveCanceled) },
        )
    }

    if (uiState.isSaveLoading) {
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }

    model.sideEffects.collectInLaunchedEffect { effect ->
        when (effect) {
            SideEffect.NavigateBack -> navigateBack()
            SideEffect.Refresh -> model.loadTimeZone()
            is SideEffect.LoadTimeZoneOffset -> model.loadTimeZone()
            SideEffect.ShowSaveConfirmPopup -> isSaveConfirmPopupShown = true
            SideEffect.CloseSaveConfirmPopup -> isSaveConfirmPopupShown = false
            SideEffect.Save -> model.saveClientTimeZone()
            is SideEffect.ShowToastMessage -> IOToast.makeFromResource(context, effect.messageId).show()
        }
    }
}
