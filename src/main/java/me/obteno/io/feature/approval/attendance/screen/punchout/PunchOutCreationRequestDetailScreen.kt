package me.obteno.io.feature.approval.attendance.screen.punchout

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.viewinterop.AndroidView
import app.attendance.trace2.AttendanceModificationRequest
import app.graphics.palette.ColorPalette
import app.popup.IOProgressPopup
import app.util.format
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.domain.ext.me.obteno.io.shared.attendance.AttendanceTraceModificationRequestStatus
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.cps.R
import me.obteno.io.feature.approval.attendance.AttendanceDetailRow
import me.obteno.io.feature.approval.attendance.AttendanceLoading
import me.obteno.io.feature.approval.attendance.AttendanceRequestHeader
import me.obteno.io.shared.user.User
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.ui.base.TrackBaseViewEvent

/**
 * A punch-out creation request: the punch-out time and workplace asked for, with the place the
 * request was made from on the map. While it waits and the viewer is the approver, reject opens
 * the reject screen ([onReject] gets the request id and schedule date) and approve approves it;
 * [onProcessed] runs once it has been approved.
 */
@Composable
fun PunchOutCreationRequestDetailScreen(
    viewModel: PunchOutCreationRequestDetailViewModel,
    mapView: View,
    onClose: () -> Unit,
    onProcessed: () -> Unit,
    onReject: (requestId: Int, schDate: String) -> Unit,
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
            PunchOutCreationRequestDetail(
                request = current,
                isUserHistoryMode = viewModel.isUserHistoryMode,
                mapView = mapView,
                modifier = Modifier.padding(padding),
                showUserProfile = showUserProfile,
                onApprove = viewModel::approve,
                onReject = { onReject(viewModel.requestId, viewModel.schDate) },
            )
        }
    }
    if (loading) IOProgressPopup()
}

@Composable
private fun PunchOutCreationRequestDetail(
    request: AttendanceModificationRequest,
    isUserHistoryMode: Boolean,
    mapView: View,
    modifier: Modifier,
    showUserProfile: (User) -> Unit,
    onApprove: () -> Unit,
    onReject: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        AttendanceRequestHeader(request, isUserHistoryMode, showUserProfile)
        request.afterRecord?.time?.let {
            AttendanceDetailRow(stringResource(R.string.apprnav_punch_out_time), it.format(DateTimePrintFormat.yyyyMMddEEEHHmm))
        }
        request.afterRecord?.workplace?.workplaceName?.let {
            AttendanceDetailRow(stringResource(R.string.apprnav_workplace), it)
        }
        // A request made without a location has no point to show
        if (request.requestUserLat != 0.0 || request.requestUserLng != 0.0) {
            AndroidView(
                factory = {
                    // The one map view of the activity is moved into this screen
                    (mapView.parent as? ViewGroup)?.removeView(mapView)
                    mapView
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp),
                update = { view -> showOnMap(view, request.requestUserLat, request.requestUserLng) }
            )
        }
        if (!isUserHistoryMode && request.status == AttendanceTraceModificationRequestStatus.WAIT) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                IOButton(ButtonSize.Large, ButtonStyle.Outlined, stringResource(R.string.reject), Modifier.weight(1f)) { onReject() }
                IOButton(ButtonSize.Large, ButtonStyle.Filled, stringResource(R.string.approve), Modifier.weight(1f)) { onApprove() }
            }
        }
    }
}

/**
 * Marks where the request was made and moves the map there, once the map is ready.
 */
private fun showOnMap(view: View, lat: Double, lng: Double) {
    val mapView = view as? IOMapViewV2 ?: return
    mapView.setMapReady {
        mapView.setMarker(listOf(TraceData(lat, lng, R.drawable.markerIcon)))
        mapView.moveCameraPosition(lat, lng)
    }
}
