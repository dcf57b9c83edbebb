/*
 * Shows an information popup with the common title and the mock-location message, and calls the
 * given callback when the user confirms.
 */
package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.popup.showInfoPopupWithTitle
import me.obteno.io.cps.R

/** The location is mocked: the punch is not taken. */
@Composable
fun MockLocationPopup(onConfirmClick: () -> Unit) {
    showInfoPopupWithTitle(
        onClickConfirm = onConfirmClick,
        title = stringResource(R.string.commonPopupTitle),
        body = stringResource(R.string.mockLocationMessage),
    )
}
