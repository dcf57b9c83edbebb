package me.obteno.io.feature.setting.client_setting.client_security.capture_restriction

import Se.EditCaptureRestrictionEvent
import Se.EditCaptureRestrictionUiState
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import me.obteno.io.cps.R
import me.obteno.io.feature.setting.client_setting.client_security.EnableOptionRestrictionContent

/**
 * Screen capture restriction for leaders and staff; every user action goes to the view model as
 * an event.
 */
@Composable
fun EditCaptureRestrictionScreen(
    uiState: EditCaptureRestrictionUiState,
    dispatchIntent: (EditCaptureRestrictionEvent) -> Unit,
) {
    BackHandler { dispatchIntent(EditCaptureRestrictionEvent.Back) }

    EnableOptionRestrictionContent(
        title = R.string.clientSecurityCaptureRestriction,
        description = R.string.clientSecurityCaptureRestrictionDescription,
        leaderOption = uiState.selectedLeaderEnableOption,
        staffOption = uiState.selectedStaffEnableOption,
        saveEnabled = uiState.saveEnabled,
        onBack = { dispatchIntent(EditCaptureRestrictionEvent.Back) },
        onLeaderOptionChanged = { dispatchIntent(EditCaptureRestrictionEvent.LeaderCaptureEnableOptionChanged(it)) },
        onStaffOptionChanged = { dispatchIntent(EditCaptureRestrictionEvent.StaffCaptureEnableOptionChanged(it)) },
        onSave = { dispatchIntent(EditCaptureRestrictionEvent.SaveButtonClicked) },
    )
}
