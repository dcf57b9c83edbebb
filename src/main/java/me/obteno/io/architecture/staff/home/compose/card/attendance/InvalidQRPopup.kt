package me.obteno.io.architecture.staff.home.compose.card.attendance

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.popup.showInfoPopupWithTitle
import me.obteno.io.cps.R

/**
 * The scanned QR code is not a workplace's: two bullet lines separated by a newline; the first
 * formats the guide text with a separate argument string.
 */
@Composable
fun InvalidQRPopup(onConfirmClick: () -> Unit) {
    val cardDescription = "- ${
        stringResource(R.string.invalidQrGuideFormat, stringResource(R.string.invalidQrGuideArgument))
    }\n- ${stringResource(R.string.invalidQrGuide)}"
    showInfoPopupWithTitle(
        onClickConfirm = onConfirmClick,
        title = stringResource(R.string.invalidQrPopupTitle),
        body = cardDescription,
    )
}
