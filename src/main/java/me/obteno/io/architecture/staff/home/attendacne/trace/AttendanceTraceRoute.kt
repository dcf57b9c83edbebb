package me.obteno.io.architecture.staff.home.attendacne.trace

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import jalderia.IOText
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.IOTopBar
import me.obteno.design_system.TopBarAction
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.cps.R
import me.obteno.io.shared.attendance.AttTraceData
import theme.ThemeColors

/**
 * A user's attendance trace of one day: the day with previous/next, the map with the trace
 * markers, the schedule of the day (a tap opens the schedule), the records in order (a tap opens
 * the edit, or the edit request where the user may not modify), the deleted records, and the add
 * button, which checks first whether a record may be created. The close icon calls [onBackClick],
 * the history icon opens the change history.
 */
@Composable
fun AttendanceTraceRoute(
    viewModel: AttendanceTraceViewModel,
    mapView: IOMapViewV2,
    onBackClick: () -> Unit,
) {
    val selectedDate by viewModel.selectedDateFlow.collectAsState()
    val title by viewModel.titleFlow.collectAsState()
    val schedule by viewModel.scheduleDataFlow.collectAsState()
    val traces by viewModel.traceListFlow.collectAsState()
    val markers by viewModel.traceDataFlow.collectAsState()
    val deletedTraces by viewModel.deletedTracesFlow.collectAsState()
    val modifyPermit by viewModel.modifyPermitFlow.collectAsState()
    val loading by viewModel.loadingFlow.collectAsState()

    // The map follows the screen's lifecycle.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle, mapView) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                else -> Unit
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ThemeColors.backgroundColor())
    ) {
        IOTopBar(
            title = title,
            actions = listOf(TopBarAction.Icon(R.drawable.ic_history, viewModel::showHistoryDialog)),
            navigationAction = TopBarAction.Icon(R.drawable.ic_close, onBackClick)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable { viewModel.loadPrevDay() },
            )
            IOText(text = selectedDate, fontSize = 17.sp, typeface = IOTypeface.SEMI_BOLD)
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clickable { viewModel.loadNextDay() },
            )
        }
        Box(modifier = Modifier.weight(1f)) {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    AndroidView(
                        factory = { mapView },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(220.dp),
                        update = { it.setMarker(markers) },
                    )
                }
                item {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.clickSchedule() }
                            .padding(horizontal = 20.dp, vertical = 16.dp)
                    ) {
                        IOText(text = schedule.SCH_TYPE_NAME.orEmpty(), fontSize = 16.sp, typeface = IOTypeface.SEMI_BOLD)
                        schedule.SCH_WORKPLACE_NAME?.let {
                            IOText(text = it, color = ThemeColors.descText(), fontSize = 14.sp)
                        }
                    }
                }
                if (traces.isEmpty()) {
                    item {
                        IOText(
                            text = stringResource(R.string.trace_empty),
                            modifier = Modifier.padding(horizontal = 20.dp, vertical = 24.dp),
                            color = ThemeColors.descText(),
                        )
                    }
                }
                items(traces) { trace ->
                    TraceRow(trace) {
                        if (modifyPermit) viewModel.openModifyEdit(trace) else viewModel.openRequestModifyEdit(trace)
                    }
                }
                if (deletedTraces.isNotEmpty()) {
                    item {
                        IOText(
                            text = stringResource(R.string.trace_deleted),
                            modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 20.dp, bottom = 4.dp),
                            typeface = IOTypeface.SEMI_BOLD,
                        )
                    }
                    items(deletedTraces) { trace -> TraceRow(trace, null) }
                }
                item {
                    IOButton(
                        size = ButtonSize.Medium,
                        style = ButtonStyle.Outlined,
                        text = stringResource(R.string.trace_add),
                        modifier = Modifier.padding(20.dp),
                        textColor = ThemeColors.primaryText(),
                        backgroundColor = ThemeColors.backgroundColor(),
                        onClick = { viewModel.checkTraceCreationAvailability(traces.isEmpty()) },
                    )
                }
            }
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

/** One record: what it is, its time and workplace; [onClick] null draws it without a tap. */
@Composable
private fun TraceRow(trace: AttTraceData, onClick: (() -> Unit)?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable { onClick() } else Modifier)
            .padding(horizontal = 20.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            text = stringResource(
                when (trace.INOUT_TYPE) {
                    1 -> R.string.trace_punch_in
                    2 -> R.string.trace_punch_out
                    3 -> R.string.trace_away
                    else -> R.string.trace_return
                }
            ),
            fontSize = 15.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        Spacer(modifier = Modifier.width(12.dp))
        IOText(text = traceTime(trace), fontSize = 15.sp)
        Spacer(modifier = Modifier.width(12.dp))
        IOText(
            text = trace.workplaceName,
            modifier = Modifier.weight(1f),
            color = ThemeColors.descText(),
            fontSize = 14.sp,
            maxLines = 1,
        )
    }
}

/** The time a record stands for: punch in and out their times, away its start, return its end. */
private fun traceTime(trace: AttTraceData): String = when (trace.INOUT_TYPE) {
    1 -> trace.ATTENDANCE_TIME
    2 -> trace.QUITTING_TIME
    3 -> trace.awayStartTime
    4 -> trace.awayEndTime
    else -> trace.time
} ?: trace.time.orEmpty()
