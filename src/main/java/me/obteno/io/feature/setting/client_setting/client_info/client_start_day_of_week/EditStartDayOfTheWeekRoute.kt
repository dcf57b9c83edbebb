/*
 * Hosts the screen for editing a client's start day of the week. It feeds the view model's UI
 * state into the screen and turns the model's one-shot side effects into navigation, toasts and a
 * save-confirmation popup. User input goes from the screen to the model as events through
 * sendEvent. The model answers on its side-effect flow, which the handler maps back to local
 * callbacks. Popup visibility is held only in a remembered Boolean owned by the route, and it
 * changes only when the model emits the matching side effect.
 */
package me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.Flow
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekEvent
import me.obteno.io.feature.setting.client_setting.client_info.client_start_day_of_week.state.EditStartDayOfTheWeekSideEffect
import app.navi.filter.LoadingIndicator
import me.obteno.io.ui.util.IOToast
import me.obteno.io.ui.util.collectInLaunchedEffect
import app.graphics.palette.ColorPalette
import app.popup.showConfirmPopupWithTitle
import me.obteno.io.cps.R

@Composable
fun EditStartDayOfTheWeekRoute(
    model: EditStartDayOfTheWeekViewModel = hiltViewModel(),
    navigateBack: () -> Unit,
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Kept with remember rather than rememberSaveable, so the popup flag survives recomposition
    // but resets to false if the composition is recreated.
    val saveConfirmPopupState = remember { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.background)
    ) {
        EditStartDayOfTheWeekScreen(
            state = uiState,
            onEvent = { event -> onEvent(model, event) }
        )
    }

    // Dismissing the popup counts as cancelling. Neither button clears the flag itself; the popup
    // stays up until the model emits HideSaveConfirmPopup.
    if (isSaveConfirmPopupShown(saveConfirmPopupState)) {
        showConfirmPopupWithTitle(
            title = stringResource(R.string.saveConfirmPopupTitle),
            onClickCancel = { onCancelClicked(model) },
            onClickConfirm = { onSaveButtonClicked(model) },
            onDismiss = { onCancelClicked(model) },
            text = stringResource(R.string.saveConfirmPopupLeftButton),
            confirmText = stringResource(R.string.saveConfirmPopupRightButton),
        )
    }

    // Fills the whole size whenever the state reports loading, independent of whether the popup is
    // showing.
    if (uiState.isLoading) {
        LoadingIndicator(modifier = Modifier.fillMaxSize())
    }

    // Saving is two-step here: the popup's confirm only sends Save, and saveStartDayOfTheWeek is
    // called only when a SaveRequested side effect arrives through this handler.
    EditStartDayOfTheWeekSideEffectHandler(
        sideEffects = model.sideEffects,
        navigateBack = navigateBack,
        saveClientName = { onSaveRequested(model) },
        showToast = { resId -> showToast(context, resId) },
        onShowSaveConfirmPopup = { showSaveConfirmPopup(saveConfirmPopupState) },
        onCloseSaveConfirmPopup = { hideSaveConfirmPopup(saveConfirmPopupState) },
    )
}

@Composable
fun EditStartDayOfTheWeekSideEffectHandler(
    sideEffects: Flow<EditStartDayOfTheWeekSideEffect>,
    navigateBack: () -> Unit,
    saveClientName: () -> Unit,
    showToast: (Int) -> Unit,
    onShowSaveConfirmPopup: () -> Unit,
    onCloseSaveConfirmPopup: () -> Unit,
) {
    // Every listed side effect maps to exactly one callback, so adding a new side effect type
    // means wiring a new parameter through the route.
    sideEffects.collectInLaunchedEffect { sideEffect ->
        when (sideEffect) {
            EditStartDayOfTheWeekSideEffect.NavigateBack -> navigateBack()
            EditStartDayOfTheWeekSideEffect.SaveRequested -> saveClientName()
            is EditStartDayOfTheWeekSideEffect.ShowToast -> showToast(sideEffect.messageResId)
            EditStartDayOfTheWeekSideEffect.HideSaveConfirmPopup -> onCloseSaveConfirmPopup()
            EditStartDayOfTheWeekSideEffect.ShowSaveConfirmPopup -> onShowSaveConfirmPopup()
        }
    }
}

private fun onSaveRequested(model: EditStartDayOfTheWeekViewModel) {
    model.saveStartDayOfTheWeek()
}

private fun showToast(context: Context, resId: Int) {
    IOToast.makeFromResource(context, resId).show()
}

private fun showSaveConfirmPopup(state: MutableState<Boolean>) {
    setSaveConfirmPopupShown(state, true)
}

private fun hideSaveConfirmPopup(state: MutableState<Boolean>) {
    setSaveConfirmPopupShown(state, false)
}

private fun isSaveConfirmPopupShown(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing the MutableState makes the route recompose, and the check before the popup call then
 * reads the new value.
 */
private fun setSaveConfirmPopupShown(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun onEvent(model: EditStartDayOfTheWeekViewModel, event: EditStartDayOfTheWeekEvent) {
    model.sendEvent(event)
}

private fun onCancelClicked(model: EditStartDayOfTheWeekViewModel) {
    model.sendEvent(EditStartDayOfTheWeekEvent.Cancel)
}

/**
 * Confirming only sends an event; nothing is persisted until the model answers with SaveRequested.
 */
private fun onSaveButtonClicked(model: EditStartDayOfTheWeekViewModel) {
    model.sendEvent(EditStartDayOfTheWeekEvent.Save)
}
