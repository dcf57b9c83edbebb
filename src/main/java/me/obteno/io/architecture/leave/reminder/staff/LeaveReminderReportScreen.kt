package me.obteno.io.architecture.leave.reminder.staff

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.datetime.DateTimeUtils
import app.popup.IOProgressPopup
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.io.cps.R
import me.obteno.io.shared.leave.LeaveReminderPlan
import me.obteno.io.shared.leave.LeaveReminderSubmitStatusType

/**
 * The reminder's report: the planned days (chosen on the plan list through [goToReport]), the
 * signature (drawn on the sheet [type] opens, or the user's stored one) and the submit, which sends
 * the plan with the signature ([LeaveReminderReportViewModel.savePlan], or modifyPlan while the sent
 * plan waits for approval). Submit stays off until there is a plan and a signature.
 */
@Composable
fun LeaveReminderReportScreen(
    viewModel: LeaveReminderMainViewModel,
    reportViewModel: LeaveReminderReportViewModel,
    onResultReturned: (Boolean) -> Unit,
    goToReport: (List<LeaveReminderPlan>, Float, String?) -> Unit,
    type: ((Bitmap) -> Unit) -> Unit,
    grantRequest: ArrayList<LeaveReminderPlan>?,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val showProgress = remember { mutableStateOf(false) }
    val detail = viewModel.getDetailFlow().collectAsState()
    val plans by reportViewModel.plans.collectAsState()
    val signature by reportViewModel.signature.collectAsState()
    val canSubmit by reportViewModel.canSubmit.collectAsState()

    LaunchedEffect(grantRequest) {
        LeaveReminderReportScreenLeaveReminderReportScreenClosure1x1x1(
            grantRequest, viewModel, reportViewModel, context, onResultReturned, detail, showProgress, coroutineScope,
        ).invoke(this)
    }
    if (showProgress.value) IOProgressPopup()

    val reminderDays = detail.value?.reminderDays?.toFloat() ?: 0f
    Scaffold(topBar = { LeaveReminderActionButton { onResultReturned(false) }.renderButton() }) { padding ->
        Column(modifier = Modifier.padding(padding).padding(20.dp).verticalScroll(rememberScrollState())) {
            IOText(text = stringResource(R.string.leave_reminder_plan_days, plans.sumOf { it.leaveUnit.toDouble() }.toFloat(), reminderDays))
            plans.sortedBy { it.dateTime }.forEach { plan ->
                IOText(text = DateTimeUtils.ISO_DATE.print(plan.dateTime) + " " + plan.leaveUnit)
            }
            Spacer(modifier = Modifier.height(8.dp))
            IOButton(ButtonSize.Small, ButtonStyle.Outlined, stringResource(R.string.leave_reminder_plan_select)) {
                goToReport(plans, reminderDays, null)
            }
            Spacer(modifier = Modifier.height(16.dp))
            IOText(text = stringResource(R.string.component_signature))
            signature?.let { Image(bitmap = it.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxWidth().height(120.dp)) }
            Row {
                IOButton(ButtonSize.Small, ButtonStyle.Outlined, stringResource(R.string.leave_reminder_sign)) {
                    type(LeaveReminderReportScreenLeaveReminderReportScreenClosure5x1x1x2x1(reportViewModel))
                }
                Spacer(modifier = Modifier.width(8.dp))
                IOButton(ButtonSize.Small, ButtonStyle.Outlined, stringResource(R.string.signaturePadClear),
                    onClick = LeaveReminderReportScreenLeaveReminderReportScreenClosure5x1x1x3x1(reportViewModel))
                Spacer(modifier = Modifier.width(8.dp))
                IOButton(ButtonSize.Small, ButtonStyle.Outlined, stringResource(R.string.leave_reminder_my_signature),
                    onClick = LeaveReminderReportScreenLeaveReminderReportScreenClosure5x1x1x4x1(reportViewModel))
            }
            Spacer(modifier = Modifier.height(24.dp))
            IOButton(stringResource(R.string.leave_reminder_submit), enabled = canSubmit) {
                detail.value?.let {
                    if (it.submitStatus == LeaveReminderSubmitStatusType.WAIT_APPROVE) reportViewModel.modifyPlan(it.reminderId)
                    else reportViewModel.savePlan(it.reminderId)
                }
            }
        }
    }
}
