package me.obteno.io.feature.setting.client_setting.client_info.client_map_type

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
import app.setting.maptype.EditMapTypeEvent
import app.setting.maptype.WorkplaceEffect
import me.obteno.io.cps.R
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.collectInLaunchedEffect

/**
 * Edit screen of the client's map type: the choice is saved only after the user confirms it in a
 * popup; the saved result comes back as a toast.
 */
@Composable
fun EditClientMapTypeRoute(
    navigateBack: () -> Unit,
    model: EditClientMapTypeViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    var isSaveConfirmPopupShown by remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background),
    ) {
        EditClientMapTypeScreen(
            uiState = uiState,
            onEvent = model::sendEvent,
        )
    }

    if (isSaveConfirmPopupShown) {
        showConfirmPopupWithTitle(
            title = stringResource(R.string.saveConfirmMessage),
            confirmText = stringResource(R.string.saveConfirmButton),
            onClickConfirm = { model.sendEvent(EditMapTypeEvent.SaveConfirmed) },
            onClickCancel = { model.sendEvent(EditMapTypeEvent.SaveCanceled) },
            onDismiss = { model.sendEvent(EditMapTypeEvent.SaveCanceled) },
        )
    }

    if (uiState.isSaveLoading) {
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }

    model.sideEffects.collectInLaunchedEffect { effect ->
        when (effect) {
            WorkplaceEffect.NavigateBack -> navigateBack()
            WorkplaceEffect.ShowSaveConfirmation -> isSaveConfirmPopupShown = true
            WorkplaceEffect.DismissDialog -> isSaveConfirmPopupShown = false
            WorkplaceEffect.PersistMapType -> model.saveClientMapType()
            is WorkplaceEffect.ShowMessage -> IOToast.makeFromResource(context, effect.messageId).show()
        }
    }
}
