package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphics.palette.ColorPalette
import coil.compose.AsyncImage
import config.ServerConfig
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import me.obteno.domain.ext.me.obteno.io.shared.requset.ApprovalStatus
import me.obteno.io.architecture.approvalV2.history.workplace.WorkplaceApprovalHistoryViewModel
import me.obteno.io.architecture.approvalV2.workplace.model.UserUiState
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.cps.R
import me.obteno.io.shared.workplace.TraceData

/**
 * The history of one workplace change request: its status and dates, who requested and who
 * processed it, the reasons, the original and the requested workplace (both pinned on [mapView])
 * and the submitted picture. The close icon calls [onClose].
 */
@Composable
fun Route(
    viewModel: WorkplaceApprovalHistoryViewModel,
    mapView: IOMapViewV2,
    onClose: () -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Pins the original and the requested workplace whenever they change.
    LaunchedEffect(state.originWorkplaceInfo, state.requestWorkplaceInfo) {
        mapView.setMarker(
            listOf(
                traceData(state.originWorkplaceInfo).apply { markerSvgId = R.id.originMarker },
                traceData(state.requestWorkplaceInfo).apply { markerSvgId = R.id.requestMarker },
            )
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
                text = stringResource(R.string.workplace_approval_history_title),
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
                    .clickable(onClick = onClose)
            )
        }
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            state.approvalStatus?.let { HistoryRow(stringResource(R.string.workplace_approval_history_status), stringResource(statusText(it))) }
            HistoryRow(stringResource(R.string.workplace_approval_history_request_dt), state.requestDt)
            UserRow(stringResource(R.string.workplace_approval_history_request_user), state.requestUserInfo)
            state.requestReason?.takeIf { it.isNotBlank() }?.let {
                HistoryRow(stringResource(R.string.workplace_approval_history_request_reason), it)
            }
            state.resultDt?.takeIf { it.isNotBlank() }?.let {
                HistoryRow(stringResource(R.string.workplace_approval_history_result_dt), it)
                UserRow(stringResource(R.string.workplace_approval_history_approval_user), state.approvalUserInfo)
            }
            state.rejectReason?.takeIf { it.isNotBlank() }?.let {
                HistoryRow(stringResource(R.string.workplace_approval_history_reject_reason), it)
            }
            WorkplaceRow(stringResource(R.string.workplace_approval_history_origin), state.originWorkplaceInfo)
            WorkplaceRow(stringResource(R.string.workplace_approval_history_request), state.requestWorkplaceInfo)
            AndroidView(
                factory = { mapView },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(240.dp)
                    .clip(RoundedCornerShape(12.dp))
            )
            if (state.workplaceImage.isNotBlank()) {
                IOText(
                    text = stringResource(R.string.workplace_picture_title),
                    color = ColorPalette.TitleText,
                    fontSize = 16.sp,
                    typeface = IOTypeface.SEMI_BOLD
                )
                AsyncImage(
                    model = ServerConfig.imageBaseUrl() + state.workplaceImage,
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.dp)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }
}

private fun statusText(status: ApprovalStatus): Int = when (status) {
    ApprovalStatus.INCOMPLETE -> R.string.workplace_approval_history_incomplete
    ApprovalStatus.COMPLETE -> R.string.workplace_approval_history_complete
    ApprovalStatus.REJECT -> R.string.workplace_approval_history_reject
    ApprovalStatus.CANCEL -> R.string.workplace_approval_history_cancel
}

/**
 * A marker at the workplace's coordinates.
 */
private fun traceData(state: WorkplaceUiState): TraceData = TraceData().also {
    it.WORKPLACE_LAT = state.workplaceLat
    it.WORKPLACE_LNG = state.workplaceLng
}

@Composable
private fun HistoryRow(label: String, value: String) {
    Column(Modifier.fillMaxWidth()) {
        IOText(text = label, color = ColorPalette.BodyText, fontSize = 14.sp)
        IOText(text = value, modifier = Modifier.padding(top = 4.dp), color = ColorPalette.TitleText, fontSize = 16.sp)
    }
}

@Composable
private fun UserRow(label: String, user: UserUiState) {
    HistoryRow(label, if (user.groupName.isBlank()) user.userName else user.userName + " (" + user.groupName + ")")
}

/**
 * Name (with code), address, and the detail address on a second line when there is one.
 */
@Composable
private fun WorkplaceRow(label: String, workplace: WorkplaceUiState) {
    val address = workplace.workplaceDetailAddress?.takeIf { it.isNotBlank() }?.let { workplace.workplaceAddress + "\n" + it } ?: workplace.workplaceAddress
    HistoryRow(label, workplace.workplaceFullName + "\n" + address)
}
