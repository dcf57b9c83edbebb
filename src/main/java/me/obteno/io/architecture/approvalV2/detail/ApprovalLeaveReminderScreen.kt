package me.obteno.io.architecture.approvalV2.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.graphics.palette.ColorPalette
import app.popup.IOProgressPopup
import app.popup.showInfoPopupWithTitle
import app.popup.showPopup
import app.util.format
import jalderia.IOText
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.IOInput
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.formatNumber
import me.obteno.io.cps.R
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.leave.LeaveReminderApprovalError
import me.obteno.io.shared.leave.LeaveReminderDetail
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType
import me.obteno.io.ui.util.IOToast

/**
 * The leader's leave reminder detail: loads the reminder [legacyId], shows it, and offers approve /
 * reject while its plan can be approved, or encourage / manual submit while it still needs
 * submitting. Approve runs the view model's check first; its failures open their popups.
 * [closeWithResult] closes the screen (true once a request was processed); [applyLeaveTypeFilter]
 * opens the leave approvals of a leave type.
 */
@Composable
fun approvalLeaveReminderScreen(
    legacyId: String,
    applyLeaveTypeFilter: (LEAVE_TYPE) -> Unit,
    closeWithResult: (Boolean) -> Unit,
    viewModel: ApprovalLeaveReminderViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val detail by viewModel.leaveReminderDetailFlow.collectAsState()

    var showProgress by remember { mutableStateOf(false) }
    var showApprove by remember { mutableStateOf(false) }
    var showReject by remember { mutableStateOf(false) }
    var showApprovalFail by remember { mutableStateOf(false) }
    var failCase01 by remember { mutableStateOf<LeaveReminderApprovalError?>(null) }
    var failCase02 by remember { mutableStateOf<LeaveReminderApprovalError?>(null) }
    var showFailCase03 by remember { mutableStateOf(false) }

    LaunchedEffect(legacyId) {
        viewModel.loadLeaveReminderDetail(legacyId, scope)
        viewModel.uiEvents.collect { event ->
            when (event) {
                is ApprovalLeaveReminderViewModel.ApprovalUiEvent.Progress -> showProgress = event.visible
                is ApprovalLeaveReminderViewModel.ApprovalUiEvent.Toast ->
                    IOToast.makeFromText(context, event.message).show()
                ApprovalLeaveReminderViewModel.ApprovalUiEvent.ProcessDone -> closeWithResult(true)
                ApprovalLeaveReminderViewModel.ApprovalUiEvent.ProcessFailed -> showApprove = false
                ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalConfirm -> showApprove = true
                ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFail -> {
                    showApprove = false
                    showApprovalFail = true
                }
                is ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFailedCase01 -> failCase01 = event.error
                is ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFailedCase02 -> failCase02 = event.error
                ApprovalLeaveReminderViewModel.ApprovalUiEvent.ShowApprovalFailedCase03 -> showFailCase03 = true
            }
        }
    }

    if (showProgress) IOProgressPopup(false)

    if (showApprove) {
        ReasonPopup(
            title = stringResource(R.string.leave_reminder_approve_title),
            placeholder = stringResource(R.string.leave_reminder_approve_comment),
            reasonRequired = false,
            onDismiss = { showApprove = false },
            onConfirm = { comment -> viewModel.approve(comment.ifBlank { null }) }
        )
    }
    if (showReject) {
        ReasonPopup(
            title = stringResource(R.string.leave_reminder_reject_title),
            placeholder = stringResource(R.string.leave_reminder_reject_hint),
            reasonRequired = true,
            onDismiss = { showReject = false },
            onConfirm = { reason -> viewModel.reject(reason) }
        )
    }
    if (showApprovalFail) {
        showInfoPopupWithTitle(
            onClickConfirm = { showApprovalFail = false },
            title = stringResource(R.string.reminder_approval_fail_title),
            body = stringResource(R.string.leave_reminder_status_changed)
        )
    }
    failCase01?.let { error ->
        showPopup(
            isSingleButton = true,
            onClickConfirm = { failCase01 = null },
        ) {
            approvalFailCase01DialogContent(list = listOf(error), onClickBtn = { leaveType ->
                failCase01 = null
                applyLeaveTypeFilter(leaveType)
            })
        }
    }
    failCase02?.let { error ->
        showPopup(
            isSingleButton = true,
            onClickConfirm = { failCase02 = null },
        ) {
            approvalFailCase02DialogContent(list = listOf(error))
        }
    }
    if (showFailCase03) {
        showInfoPopupWithTitle(
            onClickConfirm = { showFailCase03 = false },
            title = stringResource(R.string.reminder_approval_fail_title),
            body = stringResource(R.string.leave_reminder_exhausted)
        )
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(ColorPalette.CardBackground)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(56.dp)
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOText(
                text = stringResource(R.string.leave_reminder_approval_title),
                modifier = Modifier.weight(1f),
                color = ColorPalette.TitleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { closeWithResult(false) }
            )
        }
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            detail?.let { ReminderDetailRows(it) }
        }
        detail?.let { reminder ->
            when {
                reminder.planInfo?.isApprovalAvailable == true -> BottomButtons(
                    leftText = stringResource(R.string.reject),
                    onLeft = { showReject = true },
                    rightText = stringResource(R.string.approve),
                    onRight = { viewModel.validReminderApproval() }
                )
                reminder.submitStatus == LeaveReminderSubmitStatusType.NEED_SUBMIT -> BottomButtons(
                    leftText = stringResource(R.string.leave_reminder_encourage),
                    onLeft = { viewModel.requestEncourage() },
                    rightText = stringResource(R.string.leave_reminder_submit_manual),
                    onRight = { viewModel.requestSubmitManual() }
                )
                else -> {}
            }
        }
    }
}

@Composable
private fun ReminderDetailRows(detail: LeaveReminderDetail) {
    DetailRow(stringResource(R.string.leave_reminder_user), detail.userInfo?.userName ?: "")
    DetailRow(stringResource(R.string.leave_reminder_type), detail.reminderType.name)
    DetailRow(
        stringResource(R.string.leave_reminder_days),
        formatNumber(detail.reminderDays) + stringResource(R.string.days_suffix)
    )
    DetailRow(
        stringResource(R.string.leave_reminder_submit_period),
        detail.submitStartDate.format(DateTimePrintFormat.yyyyMMddEEE) + " ~ " +
            detail.submitEndDate.format(DateTimePrintFormat.yyyyMMddEEE)
    )
    detail.expiredDate?.let {
        DetailRow(stringResource(R.string.leave_reminder_expired_date), it.format(DateTimePrintFormat.yyyyMMddEEE))
    }
    DetailRow(stringResource(R.string.leave_reminder_submit_status), detail.submitStatus.name)
    detail.submitDt?.let {
        DetailRow(stringResource(R.string.leave_reminder_submit_date), it.format(DateTimePrintFormat.yyyyMMddEEE))
    }
    // The planned leave days of the submitted plan.
    detail.planInfo?.planItemList?.takeIf { it.isNotEmpty() }?.let { plans ->
        DetailRow(
            stringResource(R.string.leave_reminder_plan_dates),
            plans.joinToString("\n") { plan ->
                plan.dateTime.format(DateTimePrintFormat.yyyyMMddEEE) + " (" + formatNumber(plan.leaveUnit.toDouble()) + ")"
            }
        )
    }
    detail.planInfo?.assignMemo?.takeIf { it.isNotBlank() }?.let {
        DetailRow(stringResource(R.string.leave_reminder_memo), it)
    }
}

@Composable
private fun DetailRow(label: String, value: String) {
    Column(Modifier.fillMaxWidth()) {
        IOText(text = label, color = ColorPalette.BodyText, fontSize = 14.sp)
        IOText(
            text = value,
            modifier = Modifier.padding(top = 4.dp),
            color = ColorPalette.TitleText,
            fontSize = 16.sp
        )
    }
}

@Composable
private fun BottomButtons(leftText: String, onLeft: () -> Unit, rightText: String, onRight: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        BottomButton(leftText, ColorPalette.BodyText, Modifier.weight(1f), onLeft)
        BottomButton(rightText, ColorPalette.accentText(), Modifier.weight(1f), onRight)
    }
}

@Composable
private fun BottomButton(text: String, color: androidx.compose.ui.graphics.Color, modifier: Modifier, onClick: () -> Unit) {
    Box(
        modifier
            .height(52.dp)
            .background(color, RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        IOText(
            text = text,
            color = ColorPalette.CardBackground,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * A popup with a title and a text input; Confirm closes it and hands over the text, and is
 * disabled while a required text is blank.
 */
@Composable
private fun ReasonPopup(
    title: String,
    placeholder: String,
    reasonRequired: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    var reason by remember { mutableStateOf("") }
    showPopup(
        isSingleButton = false,
        confirmEnabled = !reasonRequired || reason.isNotBlank(),
        onClickCancel = onDismiss,
        onClickConfirm = {
            onDismiss()
            onConfirm(reason)
        }
    ) {
        Column(Modifier.fillMaxWidth()) {
            IOText(
                text = title,
                modifier = Modifier.padding(bottom = 16.dp),
                color = ColorPalette.TitleText,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD
            )
            IOInput(
                outlineType = OutlineType.BASIC,
                value = reason,
                placeholder = placeholder,
                onValueChange = { reason = it }
            )
        }
    }
}
