package me.obteno.io.architecture.approvalV2.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.formatNumber
import me.obteno.io.cps.R
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.leave.LeaveReminderApprovalError

/**
 * Body of the first reminder approval failure: the reminders that could not be approved, each
 * with a button that opens the leave approvals of its leave type (onClickBtn).
 */
@Composable
fun approvalFailCase01DialogContent(
    modifier: Modifier = Modifier,
    list: List<LeaveReminderApprovalError>,
    onClickBtn: (LEAVE_TYPE) -> Unit,
) {
    FailCaseColumn(modifier, stringResource(R.string.reminder_approval_fail_case01_message)) {
        list.forEach { error ->
            FailCaseRow(error) {
                IOText(
                    text = stringResource(R.string.reminder_approval_fail_case01_button),
                    modifier = Modifier
                        .clickable { onClickBtn(error.leaveTypeInfo) }
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    color = ColorPalette.accentText(),
                    fontSize = 14.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
            }
        }
    }
}

/**
 * Body of the second reminder approval failure: the reminders that could not be approved; the
 * dialog around it offers to retry them.
 */
@Composable
fun approvalFailCase02DialogContent(
    modifier: Modifier = Modifier,
    list: List<LeaveReminderApprovalError>,
) {
    FailCaseColumn(modifier, stringResource(R.string.reminder_approval_fail_case02_message)) {
        list.forEach { error -> FailCaseRow(error) {} }
    }
}

@Composable
private fun FailCaseColumn(modifier: Modifier, message: String, rows: @Composable () -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        IOText(
            text = stringResource(R.string.reminder_approval_fail_title),
            color = ColorPalette.TitleText,
            fontSize = 18.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        IOText(
            text = message,
            modifier = Modifier.padding(top = 16.dp),
            color = ColorPalette.BodyText,
            fontSize = 16.sp
        )
        HorizontalDivider(Modifier.padding(vertical = 16.dp), color = ColorPalette.Divider)
        IOText(
            text = stringResource(R.string.reminder_approval_fail_list_title),
            color = ColorPalette.BodyText,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        rows()
    }
}

/**
 * One reminder: "name / leave type / days" and the given trailing content.
 */
@Composable
private fun FailCaseRow(error: LeaveReminderApprovalError, trailing: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .background(ColorPalette.CardBackground, RoundedCornerShape(10.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOText(
            text = error.userName + " / " + error.leaveTypeName + " / " + formatNumber(error.reminderDays) +
                stringResource(R.string.days_suffix),
            modifier = Modifier.weight(1f),
            color = ColorPalette.BodyText,
            fontSize = 14.sp
        )
        trailing()
    }
}
