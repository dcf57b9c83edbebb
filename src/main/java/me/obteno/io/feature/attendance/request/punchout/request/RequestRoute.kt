package me.obteno.io.feature.attendance.request.punchout.request

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimeInput
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import attendance.popup.AttendanceCloseAlertPopup
import attendance.popup.AttendanceCloseInfo
import jalderia.IOText
import me.obteno.io.cps.R
import me.obteno.io.feature.attendance.request.punchout.request.intent.RequestIntent
import me.obteno.io.ui.base.TrackBaseViewEvent
import me.obteno.io.ui.popup.AttendanceCloseAlertPopupType
import org.joda.time.DateTime

/**
 * The punch-out request page: the screen, the time popup its time row opens, and the closure popup
 * a closed period brings back.
 */
@Composable
internal fun RequestRoute(
    model: RequestViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onCloseWithResult: (Int) -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    var timePopup by remember { mutableStateOf(false) }
    var closeInfos by remember { mutableStateOf<List<AttendanceCloseInfo>?>(null) }
    TrackBaseViewEvent(LocalContext.current, model.uiEvents, {}, {})
    LaunchedEffect(Unit) {
        model.sideEffects.collect(
            SideEffectCollector(onBack, onCloseWithResult, { timePopup = true }, {}, { closeInfos = it })
        )
    }
    RequestScreen(uiState, model::sendIntent)
    if (timePopup) {
        TimeSelectPopup(model.currentDateTime(), { timePopup = false }) {
            timePopup = false
            model.sendIntent(RequestIntent.SelectTime(it))
        }
    }
    closeInfos?.let {
        AttendanceCloseAlertPopup(AttendanceCloseAlertPopupType.PUNCH_OUT_REQUEST, it) { closeInfos = null }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimeSelectPopup(initial: DateTime, onDismiss: () -> Unit, onSelect: (DateTime) -> Unit) {
    val state = rememberTimePickerState(initialHour = initial.hourOfDay, initialMinute = initial.minuteOfHour, is24Hour = true)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({ onSelect(initial.withTime(state.hour, state.minute, 0, 0)) }) { IOText(stringResource(R.string.ok)) }
        },
        text = { TimeInput(state = state) }
    )
}
