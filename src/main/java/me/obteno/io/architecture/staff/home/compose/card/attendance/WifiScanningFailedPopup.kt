/*
 * Shows a two-button popup for a failed Wi-Fi scan and routes the cancel and confirm clicks to the
 * caller's callbacks.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.popup.showConfirmPopupWithTitle
import me.obteno.io.cps.R

/** The Wi-Fi scan failed; the confirm button's text is the popup's title. */
@Composable
fun WifiScanningFailedPopup(onConfirmClick: () -> Unit, onCancelClick: () -> Unit) {
    // The confirm label uses the wifiScanningFailedTitle string, while the popup heading uses the
    // common title.
    showConfirmPopupWithTitle(
        confirmText = stringResource(R.string.wifiScanningFailedTitle),
        onClickCancel = onCancelClick,
        onClickConfirm = onConfirmClick,
        title = stringResource(R.string.commonPopupTitle),
        body = stringResource(R.string.wifiScanningFailedMessage),
    )
}
