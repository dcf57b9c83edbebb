package me.obteno.io.feature.approval.attendance.screen.punchout.reject

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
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
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import app.popup.IOProgressPopup
import app.util.format
import jalderia.IOText
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOInput
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.cps.R
import me.obteno.io.feature.approval.attendance.AttendanceDetailRow
import me.obteno.io.feature.approval.attendance.AttendanceLoading
import me.obteno.io.ui.base.TrackBaseViewEvent
import org.joda.time.DateTime

/**
 * Rejecting a punch-out creation request: the reason (at most 100 characters) and the punch-out
 * time on the requested day. [onProcessed] runs once the request has been rejected.
 */
@Composable
fun PunchOutCreationRejectScreen(
    viewModel: PunchOutCreationRejectViewModel,
    onBack: () -> Unit,
    onProcessed: () -> Unit,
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
            IOTopBar(navigationAction = TopBarAction.Icon(R.drawable.ic_close, onBack))
        },
        containerColor = ColorPalette.background,
    ) { padding ->
        val current = request
        if (current == null) {
            AttendanceLoading(Modifier.padding(padding))
        } else {
            RejectForm(
                initialTime = viewModel.initialTime(current),
                modifier = Modifier.padding(padding),
                onReject = viewModel::reject
            )
        }
    }
    if (loading) IOProgressPopup()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun RejectForm(
    initialTime: DateTime,
    modifier: Modifier,
    onReject: (DateTime, String) -> Unit,
) {
    var reason by remember { mutableStateOf("") }
    val timeState = rememberTimePickerState(
        initialHour = initialTime.hourOfDay,
        initialMinute = initialTime.minuteOfHour,
        is24Hour = true
    )
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        IOText(stringResource(R.string.rejectTitle), fontSize = 18.sp, typeface = IOTypeface.SEMI_BOLD)
        IOText(stringResource(R.string.rejectDescription), color = ColorPalette.textSecondary, fontSize = 14.sp)
        IOInput(
            outlineType = OutlineType.OUTLINE,
            value = reason,
            // Longer input is not taken
            onValueChange = { if (it.length <= 100) reason = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = stringResource(R.string.apprnav_reject_reason_hint),
        )
        AttendanceDetailRow(stringResource(R.string.apprnav_punch_out_time), initialTime.format(DateTimePrintFormat.yyyyMMddEEE))
        TimeInput(state = timeState)
        IOButton(
            ButtonSize.Large, ButtonStyle.Filled, stringResource(R.string.reject), Modifier.fillMaxWidth(),
            enabled = reason.isNotBlank()
        ) {
            onReject(initialTime.withTime(timeState.hour, timeState.minute, 0, 0), reason)
        }
    }
}
