/*
 * Shows a one-button popup about a late arrival. LateInfoDialog hands the caller's modifier and
 * confirm callback to showPopup, and LateInfoDialogContent fills the popup body. The body stacks a
 * fixed Late title, the scheduled time in normal colors, the actual time in the alert color and,
 * when given, a reason.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.widgets.AbnormalDialogTitle
import app.attendance.widgets.ReasonText
import app.attendance.widgets.WorkInfo
import app.graphics.palette.ColorPalette
import app.popup.showPopup
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.cps.R

/**
 * Both times are shown exactly as passed in, so the caller must format them first.
 */
@Composable
fun LateInfoDialog(
    modifier: Modifier = Modifier,
    schTime: String,
    attTime: String,
    reason: String? = null,
    onClickConfirm: () -> Unit
) {
    // One button; dismissing the popup runs onClickConfirm too.
    showPopup(
        modifier = modifier,
        isSingleButton = true,
        onClickConfirm = onClickConfirm,
    ) {
        // No modifier is passed here, so the caller's modifier styles only the popup and the
        // content keeps the default Modifier.
        LateInfoDialogContent(
            schTime = schTime,
            attTime = attTime,
            reason = reason,
        )
    }
}

@Composable
private fun LateInfoDialogContent(
    modifier: Modifier = Modifier,
    schTime: String,
    attTime: String,
    reason: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        AbnormalDialogTitle(abnormalType = AbnormalType.Late)
        Spacer(modifier = Modifier.height(16.dp))

        val assignedLabel = stringResource(R.string.assigned)
        val themeColors = ColorPalette

        WorkInfo(
            title = assignedLabel,
            value = schTime,
            valueColor = themeColors.valueColor(),
            titleColor = themeColors.labelColor()
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Both title and value use the alert color, which marks the actual time apart from the
        // scheduled row above it.
        WorkInfo(
            title = stringResource(R.string.actual),
            value = attTime,
            valueColor = themeColors.alert,
            titleColor = themeColors.alert
        )

        // The reason row is shown only when a reason was given
        if (reason != null) {
            // The 12.dp gap is added only with the reason, so there is no trailing space when no
            // reason is given.
            Spacer(modifier = Modifier.height(12.dp))
            ReasonText(reason = reason)
        }
    }
}
