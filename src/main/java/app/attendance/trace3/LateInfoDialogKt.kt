/*
 * Shows the late-arrival info popup. lateInfoDialog passes its confirm callback to showPopup and
 * supplies lateInfoDialogContent as the body. The body lays out the Late title, the scheduled
 * time, the attendance punch time and an optional reason in a Column.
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
 * 迟到信息弹窗
 */
@Composable
public fun lateInfoDialog(
    modifier: Modifier = Modifier,
    schTime: String,
    attTime: String,
    reason: String?,
    onClickConfirm: () -> Unit
) {
    // showPopup receives the confirm callback directly. The content composable gets only schTime,
    // attTime and reason and has no callbacks of its own.
    showPopup(
        modifier,
        true,
        onClickConfirm = onClickConfirm,
        content = {
            lateInfoDialogContent(
                schTime = schTime,
                attTime = attTime,
                reason = reason
            )
        }
    )
}

@Composable
private fun lateInfoDialogContent(
    modifier: Modifier = Modifier,
    schTime: String,
    attTime: String,
    reason: String?
) {
    Column(modifier = modifier) {
        // Late selects this dialog's title; the early-leave dialog uses Early.
        AbnormalDialogTitle(abnormalType = AbnormalType.Late)
        Spacer(modifier = Modifier.height(16.dp))
        // The scheduled row uses the label and value palette colours. The punch row below uses
        // textColor for its title and value alike.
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
            value = attTime,
            valueColor = ColorPalette.textColor()
        )
        // The reason section, spacer included, is composed only when reason is non-null. An empty
        // string still passes this check.
        if (reason != null) {
            Spacer(modifier = Modifier.height(12.dp))
            ReasonText(reason = reason)
        }
    }
}
