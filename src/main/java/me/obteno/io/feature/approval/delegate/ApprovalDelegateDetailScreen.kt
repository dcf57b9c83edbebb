package me.obteno.io.feature.approval.delegate

import androidx.activity.compose.BackHandler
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import config.ServerConfig
import app.util.format
import approval.delegate.state.ApprovalDelegateState
import jalderia.IOText
import me.obteno.core.common.legacy_config.ApprovalConst
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOProfileImage
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.ProfileImageSize
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.shared.approval.ApprovalDelegateRequest
import me.obteno.io.shared.user.User

/**
 * One delegation request: who asked, who is to approve in their place, the period, status and
 * memos, with the actions the viewer may take on it. [popBack] gets whether a process call went
 * through, so the list can reload.
 */
@Composable
fun ApprovalDelegateDetailScreen(
    viewModel: ApprovalDelegateDetailViewModel,
    popBack: (refresh: Boolean) -> Unit,
    showUserProfile: (User) -> Unit,
) {
    val state by viewModel.state.collectAsState()
    BackHandler { popBack(viewModel.isDone) }
    Scaffold(
        topBar = {
            IOTopBar(
                title = stringResource(R.string.approvalDelegateTitle),
                navigationAction = TopBarAction.Icon(R.drawable.back, { popBack(viewModel.isDone) })
            )
        },
        containerColor = ColorPalette.background,
    ) { padding ->
        when (val current = state) {
            ApprovalDelegateState.Loading -> Unit
            is ApprovalDelegateState.Success -> DelegateRequestDetail(
                request = current.request,
                modifier = Modifier.padding(padding),
                showUserProfile = showUserProfile,
                onApprove = viewModel::approve,
                onReject = viewModel::reject,
                onCancelByUser = viewModel::cancelByUser,
                onCancelByLeader = viewModel::cancelByLeader,
            )
        }
    }
}

@Composable
private fun DelegateRequestDetail(
    request: ApprovalDelegateRequest,
    modifier: Modifier,
    showUserProfile: (User) -> Unit,
    onApprove: () -> Unit,
    onReject: (String) -> Unit,
    onCancelByUser: () -> Unit,
    onCancelByLeader: (String) -> Unit,
) {
    // Memo given with a reject or a leader's cancel
    var memo by remember(request.delegationId) { mutableStateOf("") }
    val waiting = request.requestStatus == ApprovalConst.RequestStatus.WAIT && !request.isExpired
    val approved = request.requestStatus == ApprovalConst.RequestStatus.APPROVED && !request.isExpired
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        DelegateUserRow(stringResource(R.string.applicant), request.applicant, showUserProfile)
        DelegateUserRow(stringResource(R.string.delegationTargetUser), request.delegationTargetUser, showUserProfile)
        DetailRow(
            stringResource(R.string.period),
            "${request.startDate.format(DateTimePrintFormat.yyyyMMdd)} ~ ${request.endDate.format(DateTimePrintFormat.yyyyMMdd)}"
        )
        DetailRow(stringResource(R.string.approval_status), stringResource(request.requestStatus.statusRid()))
        request.requestMemo?.takeIf { it.isNotBlank() }?.let { DetailRow(stringResource(R.string.approval_request_memo), it) }
        request.rejectMemo?.takeIf { it.isNotBlank() }?.let { DetailRow(stringResource(R.string.approval_reject_memo), it) }
        request.cancelMemo?.takeIf { it.isNotBlank() }?.let { DetailRow(stringResource(R.string.approval_cancel_memo), it) }
        request.processor?.let { processor ->
            DetailRow(
                stringResource(R.string.approval_processor),
                listOfNotNull(processor.userName, request.processedDt?.format(DateTimePrintFormat.yyyyMMddEEEHHmm)).joinToString(" ")
            )
        }
        if (request.isDelegationRequestApprover && (waiting || approved)) {
            IOInput(
                outlineType = OutlineType.OUTLINE,
                value = memo,
                onValueChange = { memo = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.approval_memo_hint),
            )
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            when {
                request.isDelegationRequestApprover && waiting -> {
                    IOButton(ButtonSize.Large, ButtonStyle.Outlined, stringResource(R.string.reject), Modifier.weight(1f)) { onReject(memo) }
                    IOButton(ButtonSize.Large, ButtonStyle.Filled, stringResource(R.string.approve), Modifier.weight(1f)) { onApprove() }
                }
                request.isDelegationRequestApprover && approved ->
                    IOButton(ButtonSize.Large, ButtonStyle.Outlined, stringResource(R.string.cancel), Modifier.weight(1f)) { onCancelByLeader(memo) }
                waiting ->
                    IOButton(ButtonSize.Large, ButtonStyle.Outlined, stringResource(R.string.cancel), Modifier.weight(1f)) { onCancelByUser() }
            }
        }
    }
}

@Composable
internal fun DelegateUserRow(label: String, user: User, onClick: (User) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        IOText(label, color = ColorPalette.textSecondary, fontSize = 13.sp)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            IOProfileImage(ProfileImageSize.Medium, user.userId ?: "", user.userRegImg?.let { ServerConfig.imageBaseUrl() + it }) { onClick(user) }
            IOText(user.userName ?: "", fontSize = 15.sp, typeface = IOTypeface.SEMI_BOLD)
        }
    }
}

@Composable
private fun DetailRow(label: String, value: String) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        IOText(label, color = ColorPalette.textSecondary, fontSize = 13.sp)
        IOText(value, fontSize = 15.sp)
    }
}
