package me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog

import abnormal.AbnormalType
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog.component.AbnormalDialogTitle
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog.component.ReasonText
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog.component.WorkInfo
import me.obteno.io.cps.R
import me.obteno.ui.compose.IOPopup
import theme.ThemeColors

/**
 * Dialog explaining a late arrival: shows the scheduled time against the actual time, plus the
 * reason when one exists. Both times are displayed as given, with no parsing or formatting.
 */
@Composable
fun LateInfoDialog(
    modifier: Modifier = Modifier,
    schTime: String,
    attTime: String,
    reason: String? = null,
    onClickConfirm: () -> Unit
) {
    // Cancelable, so the popup can be dismissed without onClickConfirm being called.
    IOPopup(
        modifier = modifier,
        cancelable = true,
        onClickConfirm = onClickConfirm,
    ) {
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
        val themeColors = ThemeColors

        WorkInfo(
            infoName = assignedLabel,
            infoValue = schTime,
            infoValueColor = themeColors.valueColor(),
            color = themeColors.labelColor()
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The actual time uses the alert color for both label and value, marking it as the late
        // figure; the assigned row keeps the normal label and value colors.
        WorkInfo(
            infoName = stringResource(R.string.actual),
            infoValue = attTime,
            infoValueColor = themeColors.alertColor(),
            color = themeColors.alertColor()
        )

        // The reason row is shown only when a reason was given
        if (reason != null) {
            // An empty string is not null, so it still shows the spacer and an empty reason row.
            Spacer(modifier = Modifier.height(12.dp))
            ReasonText(reason = reason)
        }
    }
}
