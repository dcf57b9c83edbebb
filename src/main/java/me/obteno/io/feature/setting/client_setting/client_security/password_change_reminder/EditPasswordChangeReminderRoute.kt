/*
 * Shows the password change reminder editor and connects it to its view model. Screen actions are
 * forwarded as PasswordChangeEvent values, and the collected UI state drives both the screen and a
 * loading indicator. Side effects from the model navigate back, start a save, show toasts, or open
 * and close a save-confirm popup. The popup's visibility lives in a locally remembered Boolean
 * that only the ShowSaveConfirmPopup and CloseSaveConfirmPopup effects change. Its buttons just
 * send events, so the popup stays open until a CloseSaveConfirmPopup effect arrives.
 */
package me.obteno.io.feature.setting.client_setting.client_security.password_change_reminder

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import app.navi.filter.LoadingIndicator
import app.popup.showConfirmPopupWithTitle
import app.settings.passwordchange.EditPasswordChangeFendaZaState
import app.settings.passwordchange.PasswordChangeEvent
import app.settings.passwordchange.PasswordChangeSideEffect
import kotlinx.coroutines.flow.Flow
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.collectInLaunchedEffect
import me.obteno.io.cps.R

@Composable
fun EditPasswordChangeReminderRoute(
    model: EditPasswordChangeReminderViewModel = hiltViewModel(),
    navigateBack: () -> Unit,
    ) {
    val context = LocalContext.current

    // Collection pauses while the lifecycle is below STARTED. getUiState reads the value during
    // composition, so each new state recomposes the route.
    val state = model.uiState.collectAsStateWithLifecycle().getUiState()
    // remember keeps the flag across recompositions but not across configuration changes, so an
    // open popup is hidden after a rotation.
    val saveConfirmPopupShown = remember { mutableStateOf(false) }
    val isPopupShown: () -> Boolean = {
        saveConfirmPopupShown.isSaveConfirmPopupShown()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.screenBackground()),
        contentAlignment = Alignment.Center
    ) {
        EditPasswordChangeReminderScreen(
            state = state,
            onUiAction = model::onUiAction
        )
    }

    // Reading the flag during composition subscribes to it, so a show or close effect adds or
    // removes the popup on the next recomposition.
    if (isPopupShown()) {
        showConfirmPopupWithTitle(
            title = stringResource(R.string.saveConfirmPopupTitle),
            confirmText = stringResource(R.string.saveConfirmPopupOkButton),
            onClickConfirm = {
                model.onConfirm()
            },
            onClickCancel = {
                model.onCancel()
            }
        )
    }

    if (state.isSaveLoading) {
        LoadingIndicator()
    }

    // Every effect is handed to a lambda built here, so toasts use the current Context and popup
    // effects write the remembered flag rather than model state.
    EditPasswordChangeReminderSideEffectHandler(
        sideEffects = model.sideEffects,
        navigateBack = {
            navigateBack()
        },
        savePasswordChangeReminder = {
            model.onSave()
        },
        showToast = { resId ->
            context.showToast(resId)
        },
        onShowSaveConfirmPopup = {
            saveConfirmPopupShown.showSaveConfirmPopup()
        },
        onCloseSaveConfirmPopup = {
            saveConfirmPopupShown.closeSaveConfirmPopup()
        }
    )
}

/**
 * Confirming the popup sends SaveConfirmed and cancelling it sends SaveCanceled.
 */
private fun EditPasswordChangeReminderViewModel.onConfirm() {
    sendEvent(PasswordChangeEvent.SaveConfirmed)
}

private fun EditPasswordChangeReminderViewModel.onCancel() {
    sendEvent(PasswordChangeEvent.SaveCanceled)
}

/**
 * This is reached only through the SavePasswordChangeReminder effect, so saving starts when the
 * model asks for it, not directly from a button.
 */
private fun EditPasswordChangeReminderViewModel.onSave() {
    saveClientPasswordPolicy()
}

private fun MutableState<Boolean>.isSaveConfirmPopupShown(): Boolean {
    return value
}

private fun MutableState<Boolean>.showSaveConfirmPopup() {
    value = true
}

private fun MutableState<Boolean>.closeSaveConfirmPopup() {
    value = false
}

/**
 * Screen actions pass unchanged to sendEvent, the same path the popup buttons use.
 */
private fun EditPasswordChangeReminderViewModel.onUiAction(event: PasswordChangeEvent) {
    sendEvent(event)
}

/**
 * Shows a toast for the string resource id carried by a ShowToast effect.
 */
private fun Context.showToast(messageResId: Int) {
    IOToast.makeFromResource(this, messageResId).show()
}

@Composable
private fun EditPasswordChangeReminderSideEffectHandler(
    sideEffects: Flow<PasswordChangeSideEffect>,
    navigateBack: () -> Unit,
    savePasswordChangeReminder: () -> Unit,
    showToast: (Int) -> Unit,
    onShowSaveConfirmPopup: () -> Unit,
    onCloseSaveConfirmPopup: () -> Unit,
) {
    sideEffects.collectInLaunchedEffect { effect ->
        when (effect) {
            PasswordChangeSideEffect.NavigateBack -> {
                navigateBack()
            }
            PasswordChangeSideEffect.SavePasswordChangeReminder -> {
                savePasswordChangeReminder()
            }
            PasswordChangeSideEffect.ShowSaveConfirmPopup -> {
                onShowSaveConfirmPopup()
            }
            PasswordChangeSideEffect.CloseSaveConfirmPopup -> {
                onCloseSaveConfirmPopup()
            }
            is PasswordChangeSideEffect.ShowToast -> {
                showToast(effect.messageResId)
            }
        }
    }
}

private fun State<EditPasswordChangeFendaZaState>.getUiState() = value
