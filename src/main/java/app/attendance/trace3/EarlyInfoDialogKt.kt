/*
 * Shows the early-leave info popup. earlyInfoDialog hands its confirm callback to showPopup and
 * uses earlyInfoDialogContent as the popup body. That body stacks the Early title, the scheduled
 * time, the punch-out time and an optional reason in a Column.
 */
package app.attendance.trace3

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
import app.resources2.StringIds
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.cps.R

/**
 * 早退信息弹窗
 */
@Composable
public fun earlyInfoDialog(
    modifier: Modifier = Modifier,
    schTime: String,
    punchOutTime: String,
    reason: String?,
    onClickConfirm: () -> Unit
) {
    // Only the confirm callback goes to showPopup. The content composable takes no callbacks and
    // just renders schTime, punchOutTime and reason.
    showPopup(
        modifier,
        true,
        onClickConfirm = onClickConfirm,
        content = {
            earlyInfoDialogContent(
                schTime = schTime,
                punchOutTime = punchOutTime,
                reason = reason
            )
        }
    )
}

@Composable
private fun earlyInfoDialogContent(
    modifier: Modifier = Modifier,
    schTime: String,
    punchOutTime: String,
    reason: String?
) {
    Column(modifier = modifier) {
        // Early selects this dialog's title; the late dialog uses Late.
        AbnormalDialogTitle(abnormalType = AbnormalType.Early)
        Spacer(modifier = Modifier.height(16.dp))
        // The scheduled-time row uses the label and value palette colours. The punch row below
        // uses textColor for both its title and its value, so the two rows are styled differently.
        val stringResource: String = stringResource(R.string.schedule_time)
        WorkInfo(
            title = stringResource,
            titleColor = ColorPalette.labelColor(),
            value = schTime,
            valueColor = ColorPalette.valueColor()
        )
        Spacer(modifier = Modifier.height(16.dp))
        WorkInfo(
            title = stringResource(R.string.punch_time),
            titleColor = ColorPalette.textColor(),
            value = punchOutTime,
            valueColor = ColorPalette.textColor()
        )
        // A null reason drops both the 12.dp spacer and ReasonText, so the Column ends at the
        // punch row. An empty string is not null and still reaches ReasonText.
        if (reason != null) {
            Spacer(modifier = Modifier.height(12.dp))
            ReasonText(reason = reason)
        }
    }
}
