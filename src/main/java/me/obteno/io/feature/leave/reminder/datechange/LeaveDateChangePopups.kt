package me.obteno.io.feature.leave.reminder.datechange

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import app.popup.showPopupBodyBullet
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R

/**
 * Asks before the date change request is sent; confirming closes the popup and sends it.
 */
@Composable
fun LeaveDateChangeConfirmDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    showPopup(
        isSingleButton = false,
        onDismiss = onDismiss,
        onClickCancel = onDismiss,
        onClickConfirm = {
            onDismiss()
            onConfirm()
        }
    ) {
        showLeaveDateChangeConfirmPopupContent()
    }
}

@Composable
fun showLeaveDateChangeConfirmPopupContent() {
    IOText(
        text = stringResource(R.string.leave_date_change_confirm),
        modifier = Modifier.fillMaxWidth(),
        color = ColorPalette.textPrimary,
        fontSize = 18.sp,
        typeface = IOTypeface.SEMI_BOLD
    )
}

/**
 * Lists the dates the server would not take as leave, one bullet each; confirming closes it.
 */
@Composable
fun InvalidLeaveRequestDatesPopup(
    invalidDates: List<String>,
    onDismiss: () -> Unit
) {
    showPopup(
        isSingleButton = true,
        onClickConfirm = onDismiss
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            IOText(
                text = stringResource(R.string.leave_date_change_invalid_dates),
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            invalidDates.forEach { date ->
                showPopupBodyBullet(text = date)
            }
        }
    }
}
