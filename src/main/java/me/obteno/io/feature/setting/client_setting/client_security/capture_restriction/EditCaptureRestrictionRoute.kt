/*
 * Shows the capture-restriction edit screen and connects it to its view model. The route collects
 * the view model's UI state and draws the screen over the palette background. A confirmation popup
 * and a loading indicator are layered over it when needed. One-shot effects from the view model
 * drive navigation, saving, toasts and the popup's open flag, which lives only in local remembered
 * state. Confirming or cancelling the popup only sends an event back to the view model.
 */
package me.obteno.io.feature.setting.client_setting.client_security.capture_restriction

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import Se.EditCaptureRestrictionEffect
import Se.EditCaptureRestrictionEvent
import Se.EditCaptureRestrictionUiState
import kotlinx.coroutines.flow.Flow
import app.navi.filter.LoadingIndicator
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.collectInLaunchedEffect
import app.graphics.palette.ColorPalette
import app.popup.showConfirmPopupWithTitle
import me.obteno.io.cps.R

@Composable
fun EditCaptureRestrictionRoute(
    model: EditCaptureRestrictionViewModel = hiltViewModel(),
    navigateBack: () -> Unit
) {
    val context = LocalContext.current
    val state = model.uiState.collectAsStateWithLifecycle()
    // The popup flag is held by remember, not rememberSaveable, so it survives recomposition but
    // resets to false when the activity is recreated.
    val showSaveConfirmPopup = remember { mutableStateOf(false) }

    // Reading the state's value here makes the whole route recompose on every new UI state.
    val uiState = state.unwrapUiState()
    val isSaveLoading = uiState.isSaveLoading

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = ColorPalette.background)
    ) {
        EditCaptureRestrictionScreen(
            uiState = uiState,
            dispatchIntent = model::dispatchIntent
        )
    }

    // Only the ShowSaveConfirmPopup and CloseSaveConfirmPopup effects change this flag. The
    // confirm and cancel buttons just send events, so the popup stays open until the view model
    // emits a close effect.
    if (showSaveConfirmPopup.isSaveConfirmPopupShown) {
        showConfirmPopupWithTitle(
            title = stringResource(R.string.saveConfirmMessage),
            confirmText = stringResource(R.string.saveConfirmButton),
            onClickConfirm = model::onSaveClicked,
            onClickCancel = model::onSaveConfirmDismissed
        )
    }
    // It is placed after the screen box, so while a save runs it is drawn over the screen.
    if (isSaveLoading) {
        LoadingIndicator()
    }
    // All effect-driven actions pass through this handler, so each effect type needs a matching
    // callback here.
    EditCaptureRestrictionSideEffectHandler(
        effects = model.effects,
        navigateBack = navigateBack,
        saveCaptureRestriction = model::onSaveCaptureRestriction,
        showToast = context::showToast,
        onShowSaveConfirmPopup = showSaveConfirmPopup::openSaveConfirmPopup,
        onCloseSaveConfirmPopup = showSaveConfirmPopup::closeSaveConfirmPopup
    )
}

private fun State<EditCaptureRestrictionUiState>.unwrapUiState(): EditCaptureRestrictionUiState = value
private fun MutableState<Boolean>.openSaveConfirmPopup() { value = true }
private fun MutableState<Boolean>.closeSaveConfirmPopup() { value = false }
private val MutableState<Boolean>.isSaveConfirmPopupShown: Boolean get() = value
private fun Context.showToast(resId: Int) { IOToast.makeFromResource(this, resId).show() }
/**
 * The save does not go through sendEvent; it runs only when the SaveCaptureRestriction effect
 * arrives.
 */
private fun EditCaptureRestrictionViewModel.onSaveCaptureRestriction() {
    saveClientScreenCaptureEnabled()
}
private fun EditCaptureRestrictionViewModel.onSaveConfirmDismissed() {
    sendEvent(EditCaptureRestrictionEvent.SaveCanceled)
}
/**
 * Events from the screen are forwarded to the view model unchanged.
 */
private fun EditCaptureRestrictionViewModel.dispatchIntent(intent: EditCaptureRestrictionEvent) {
    sendEvent(intent)
}
private fun EditCaptureRestrictionViewModel.onSaveClicked() {
    sendEvent(EditCaptureRestrictionEvent.SaveConfirmed)
}

/**
 * Turns each effect into exactly one callback. Because it only receives lambdas and never the view
 * model, it can be driven by any effect flow.
 */
@Composable
fun EditCaptureRestrictionSideEffectHandler(
    effects: Flow<EditCaptureRestrictionEffect>,
    navigateBack: () -> Unit,
    saveCaptureRestriction: () -> Unit,
    showToast: (resId: Int) -> Unit,
    onShowSaveConfirmPopup: () -> Unit,
    onCloseSaveConfirmPopup: () -> Unit
) {
    effects.collectInLaunchedEffect { effect ->
        when (effect) {
            EditCaptureRestrictionEffect.NavigateBack -> navigateBack.invoke()
            // Saving starts only from this effect, not directly from the popup's confirm button.
            EditCaptureRestrictionEffect.SaveCaptureRestriction -> saveCaptureRestriction.invoke()
            EditCaptureRestrictionEffect.ShowSaveConfirmPopup -> onShowSaveConfirmPopup.invoke()
            EditCaptureRestrictionEffect.CloseSaveConfirmPopup -> onCloseSaveConfirmPopup.invoke()
            is EditCaptureRestrictionEffect.ShowToast -> showToast.invoke(effect.messageResId)
        }
    }
}
