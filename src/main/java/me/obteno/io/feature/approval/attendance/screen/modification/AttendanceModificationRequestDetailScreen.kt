package me.obteno.io.feature.approval.attendance.screen.modification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.attendance.trace2.AttendanceModificationRequest
import app.graphics.palette.ColorPalette
import app.popup.IOProgressPopup
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestStatus
import me.obteno.io.cps.R
import me.obteno.io.feature.approval.attendance.AttendanceDetailRow
import me.obteno.io.feature.approval.attendance.AttendanceLoading
import me.obteno.io.feature.approval.attendance.AttendanceRequestHeader
import me.obteno.io.feature.approval.attendance.describe
import me.obteno.io.shared.user.User
import me.obteno.io.ui.base.TrackBaseViewEvent

/**
 * An attendance time modification request: the record before and after the change, and, while it
 * waits and the viewer is the approver, a reject reason with the reject and approve buttons.
 * [onProcessed] runs once the request has been approved or rejected.
 */
@Composable
fun AttendanceModificationRequestDetailScreen(
    viewModel: AttendanceModificationRequestDetailViewModel,
    onClose: () -> Unit,
    onProcessed: () -> Unit,
    showUserProfile: (User) -> Unit,
) {
    val request by viewModel.request.collectAsState()
    var loading by remember { mutableStateOf(false) }
    TrackBaseViewEvent(
        context = LocalContext.current,
        viewEvent = viewModel.uiEvents,
        showProgress = { loading = true },
        dismissProgress = { loading = false }
    )
    LaunchedEffect(Unit) {
        viewModel.processed.collect { onProcessed() }
    }
    Scaffold(
        topBar = {
            IOTopBar(
                title = stringResource(R.string.requestTitle),
                navigationAction = TopBarAction.Icon(R.drawable.ic_close, onClose)
            )
        },
        containerColor = ColorPalette.background,
    ) { padding ->
        val current = request
        if (current == null) {
            AttendanceLoading(Modifier.padding(padding))
        } else {
            ModificationRequestDetail(
                request = current,
                isUserHistoryMode = viewModel.isUserHistoryMode,
                modifier = Modifier.padding(padding),
                showUserProfile = showUserProfile,
                onApprove = viewModel::approve,
                onReject = viewModel::reject,
            )
        }
    }
    if (loading) IOProgressPopup()
}

@Composable
private fun ModificationRequestDetail(
    request: AttendanceModificationRequest,
    isUserHistoryMode: Boolean,
    modifier: Modifier,
    showUserProfile: (User) -> Unit,
    onApprove: () -> Unit,
    onReject: (String) -> Unit,
) {
    var reason by remember(request.requestId) { mutableStateOf("") }
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AttendanceRequestHeader(request, isUserHistoryMode, showUserProfile)
        request.beforeRecord?.let { AttendanceDetailRow(stringResource(R.string.apprnav_before), it.describe()) }
        request.afterRecord?.let { AttendanceDetailRow(stringResource(R.string.apprnav_after), it.describe()) }
        if (!isUserHistoryMode && request.status == AttendanceTraceModificationRequestStatus.WAIT) {
            IOInput(
                outlineType = OutlineType.OUTLINE,
                value = reason,
                onValueChange = { reason = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.apprnav_reject_reason_hint),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A rejection needs its reason
                IOButton(
                    ButtonSize.Large, ButtonStyle.Outlined, stringResource(R.string.reject), Modifier.weight(1f),
                    enabled = reason.isNotBlank()
                ) { onReject(reason) }
                IOButton(ButtonSize.Large, ButtonStyle.Filled, stringResource(R.string.approve), Modifier.weight(1f)) { onApprove() }
            }
        }
    }
}
