package me.obteno.io.feature.setting.client_setting.client_security.document_download_restriction

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.documentdownload.restriction.DocumentDownloadRestrictionEffect
import app.documentdownload.restriction.DocumentDownloadRestrictionEvent
import app.documentdownload.restriction.EditDocumentDownloadRestrictionUiState
import app.navi.filter.LoadingIndicator
import app.popup.showConfirmPopupWithTitle
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_security.EnableOptionRestrictionContent
import me.obteno.io.ui.util.IOToast

/**
 * Document download restriction for leaders and staff. The save confirmation popup is opened and
 * closed only by the view model's effects; the save runs when the view model asks for it.
 */
@Composable
fun EditDocumentDownloadRestrictionRoute(
    model: EditDocumentDownloadRestrictionViewModel = hiltViewModel(),
    navigateBack: () -> Unit,
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsStateWithLifecycle()
    var showSaveConfirmPopup by remember { mutableStateOf(false) }

    EditDocumentDownloadRestrictionScreen(
        uiState = uiState,
        onEvent = model::sendEvent,
    )

    if (showSaveConfirmPopup) {
        showConfirmPopupWithTitle(
            title = stringResource(R.string.saveConfirmMessage),
            confirmText = stringResource(R.string.saveConfirmButton),
            onClickConfirm = { model.sendEvent(DocumentDownloadRestrictionEvent.SaveConfirmed) },
            onClickCancel = { model.sendEvent(DocumentDownloadRestrictionEvent.SaveCanceled) },
        )
    }

    if (uiState.isSaveLoading) {
        LoadingIndicator()
    }

    LaunchedEffect(model) {
        model.sideEffectFlow.collect { effect ->
            when (effect) {
                DocumentDownloadRestrictionEffect.NavigateBack -> navigateBack()
                DocumentDownloadRestrictionEffect.ShowSaveConfirmation -> showSaveConfirmPopup = true
                DocumentDownloadRestrictionEffect.Dismiss -> showSaveConfirmPopup = false
                DocumentDownloadRestrictionEffect.Save -> model.saveClientDocumentDownloadEnabled()
                is DocumentDownloadRestrictionEffect.ShowToast ->
                    IOToast.makeFromResource(context, effect.messageResId).show()
            }
        }
    }
}

@Composable
fun EditDocumentDownloadRestrictionScreen(
    uiState: EditDocumentDownloadRestrictionUiState,
    onEvent: (DocumentDownloadRestrictionEvent) -> Unit,
) {
    BackHandler { onEvent(DocumentDownloadRestrictionEvent.Back) }

    EnableOptionRestrictionContent(
        title = R.string.clientSecurityDocumentDownloadRestriction,
        description = R.string.clientSecurityDocumentDownloadRestrictionDescription,
        leaderOption = uiState.selectedLeaderEnableOption,
        staffOption = uiState.selectedStaffEnableOption,
        saveEnabled = uiState.saveEnabled,
        onBack = { onEvent(DocumentDownloadRestrictionEvent.Back) },
        onLeaderOptionChanged = { onEvent(DocumentDownloadRestrictionEvent.LeaderCaptureEnableOptionChanged(it)) },
        onStaffOptionChanged = { onEvent(DocumentDownloadRestrictionEvent.StaffCaptureEnableOptionChanged(it)) },
        onSave = { onEvent(DocumentDownloadRestrictionEvent.SaveButtonClicked) },
    )
}
