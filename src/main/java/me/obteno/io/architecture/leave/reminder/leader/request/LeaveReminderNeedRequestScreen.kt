package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.graphics.palette.ColorPalette
import app.text.AppUtils
import jalderia.IOText
import kotlinx.coroutines.launch
import me.obteno.design_system.IODialogLayout
import me.obteno.design_system.IOTopAppBar
import me.obteno.design_system.TopBarAction
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.leave.LeaveReminderStatus
import res.R

/**
 * The leader's list of leave reminders whose request failed (LeaveReminderNeedRequestViewModel's
 * paged list for the dialog's dates): a header with the date range and the count, one status card
 * a reminder. A card's badge asks the backend whether the reminder can be requested by hand; the
 * answer opens the request confirmation, the used-up notice or, when a request of the leave type
 * already waits, the offer to open the approvals filtered on that type.
 */
@Composable
fun LeaveReminderNeedRequestScreen(
    leaderLeaveReminderViewModel: LeaveReminderNeedRequestViewModel,
    onDismiss: () -> Unit,
    onSelectLeaveType: (LEAVE_TYPE) -> Unit,
) {
    val viewModel = leaderLeaveReminderViewModel
    val statusList = viewModel.listState.collectAsLazyPagingItems()
    val dateRangeText = viewModel.getDateRangeText().collectAsState()
    val selectedCount = viewModel.getSelectedCount().collectAsState()
    val headerCount = remember { derivedStateOf { selectedCount.value ?: 0 } }

    val showValidSuccess: MutableState<LeaveReminderStatus?> = remember { mutableStateOf(null) }
    val showValidFailedExhaustedGrant = remember { mutableStateOf(false) }
    val showValidFailedExistPendingApproval: MutableState<LEAVE_TYPE?> = remember { mutableStateOf(null) }

    val coroutineScope = rememberCoroutineScope()
    // Keyed on Unit: both collectors start once when the screen enters composition.
    LaunchedEffect(Unit) {
        coroutineScope.launch(block = LeaveReminderNeedRequestScreenLeaveReminderNeedRequestScreenClosure1x1x1(viewModel, statusList))
        coroutineScope.launch(
            block = LeaveReminderNeedRequestScreenLeaveReminderNeedRequestScreenClosure1x1x2(
                viewModel, showValidSuccess, showValidFailedExhaustedGrant, showValidFailedExistPendingApproval
            )
        )
    }

    Scaffold(
        topBar = {
            IOTopAppBar(
                title = stringResource(R.string.leave_reminder_need_request),
                navigation = TopBarAction.Icon(R.drawable.ic_back, { onDismiss() })
            )
        },
        backgroundColor = ColorPalette.divider
    ) {
        val header = remember(dateRangeText, headerCount) { LeaveReminderNeedRequestItemContent(dateRangeText, headerCount) }
        val row = remember(viewModel) { LeaveReminderNeedRequestStatusItemsContent(viewModel) }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            item { header(this) }
            items(statusList.itemCount, key = statusList.itemKey { it.reminderId }) { index ->
                row(this, statusList[index])
            }
        }
    }

    showValidSuccess.value?.let { status ->
        Dialog(onDismissRequest = { showValidSuccess.value = null }) {
            IODialogLayout(
                title = stringResource(R.string.leave_reminder_submit_manual),
                onDismiss = { showValidSuccess.value = null },
                onConfirm = {
                    showValidSuccess.value = null
                    viewModel.requestSubmitManualLeaveReminder(status.reminderId)
                }
            ) {
                IOText(status.userInfo.userName ?: "", Modifier.fillMaxWidth(), ColorPalette.primary, 14.sp)
            }
        }
    }

    if (showValidFailedExhaustedGrant.value) {
        Dialog(onDismissRequest = { showValidFailedExhaustedGrant.value = false }) {
            IODialogLayout(
                onDismiss = { showValidFailedExhaustedGrant.value = false },
                onConfirm = { showValidFailedExhaustedGrant.value = false }
            ) {
                IOText(stringResource(R.string.leave_reminder_exhausted), Modifier.fillMaxWidth(), ColorPalette.primary, 14.sp)
            }
        }
    }

    showValidFailedExistPendingApproval.value?.let { leaveType ->
        Dialog(onDismissRequest = { showValidFailedExistPendingApproval.value = null }) {
            IODialogLayout(
                title = stringResource(R.string.pending),
                onDismiss = { showValidFailedExistPendingApproval.value = null },
                onConfirm = {
                    showValidFailedExistPendingApproval.value = null
                    onSelectLeaveType(leaveType)
                }
            ) {
                IOText(leaveType.LEAVE_TYPE_NAME ?: "", Modifier.fillMaxWidth(), ColorPalette.primary, 14.sp)
            }
        }
    }
}

/** The list's header: the dialog's date range and how many reminders need a request. */
@Composable
internal fun LeaveReminderNeedRequestHeader(title: String, count: Int) {
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
        IOText(title, Modifier.weight(1f), ColorPalette.primary, 16.sp)
        IOText(AppUtils.formatInt(count), Modifier, ColorPalette.assigned, 16.sp)
    }
}
