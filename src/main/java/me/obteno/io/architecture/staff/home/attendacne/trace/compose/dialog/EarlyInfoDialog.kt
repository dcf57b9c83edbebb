/*
 * Shows an information popup for an early clock-out. EarlyInfoDialog puts the content in a
 * single-button popup and passes the confirm callback through. The private content composable
 * stacks the Early title, the scheduled time, the actual punch-out time and an optional reason.
 * Parameters flow one way into display widgets, and no state is held here.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.compose.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.attendance.widgets.AbnormalDialogTitle
import app.attendance.widgets.ReasonText
import app.attendance.widgets.WorkInfo
import app.popup.showPopup
import me.obteno.io.architecture.staff.home.abnormal.reason.compose.model.AbnormalType
import me.obteno.io.cps.R

import theme.ThemeColors

/**
 * Both times are shown exactly as given, so the caller must format them first.
 */
@Composable
fun EarlyInfoDialog(
    modifier: Modifier = Modifier,
    schTime: String,
    punchOutTime: String,
    reason: String?,
    onClickConfirm: () -> Unit
){
    // The caller shows or hides this dialog by adding or removing the composable itself;
    // confirming and dismissing both call onClickConfirm.
    showPopup(
        modifier = modifier,
        isSingleButton = true,
        onClickConfirm = onClickConfirm
    ){
        // The punch-out time is passed on under the name attTime.
        EarlyInfoDialogContent(
            schTime = schTime,
            attTime = punchOutTime,
            reason = reason
        )
    }
}

@Composable
private fun EarlyInfoDialogContent(
    modifier: Modifier = Modifier,
    schTime: String,
    attTime: String,
    reason: String?
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AbnormalDialogTitle(abnormalType = AbnormalType.Early)
        Spacer(modifier = Modifier.height(16.dp))

        WorkInfo(
            title = stringResource(R.string.assigned),
            titleColor = ThemeColors.titleColor(),
            value = schTime,
            valueColor = ThemeColors.contentColor()
        )
        Spacer(modifier = Modifier.height(16.dp))

        // The accent colour on both title and value sets this row apart from the assigned row
        // above.
        WorkInfo(
            title = stringResource(R.string.actual),
            titleColor = ThemeColors.accentColor(),
            value = attTime,
            valueColor = ThemeColors.accentColor()
        )
        // A null reason skips both the spacer and the text. An empty string still renders both.
        reason?.let {
            Spacer(modifier = Modifier.height(12.dp))
            ReasonText(reason = reason)
        }
    }
}
