package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.util.format
import jalderia.IOText
import me.obteno.core.common.utils.DateTimePrintFormat
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.shared.attendance.AttTraceData
import me.obteno.io.shared.schedule.ScheduleData
import me.obteno.io.shared.workplace.TraceData
import theme.ThemeColors
import util2.parseDateTime

/**
 * The attendance history card: the day's scheduled hours, the map with the visited places marked,
 * then one row per record (time and place). points, when given, are the records to list (a
 * filtered view of allPlaces); null lists every record. The map view is owned by the caller and
 * follows this card's lifecycle.
 */
@Composable
fun renderHistoryCard(
    mapView: IOMapViewV2,
    data: ScheduleData,
    points: List<AttTraceData>?,
    allPlaces: List<AttTraceData>,
    visitedPlaces: List<TraceData>,
) {
    MapLifecycleEffect(LocalLifecycleOwner.current, mapView)
    // Markers are set again whenever the visited places change, once the map is ready.
    LaunchedEffect(mapView, visitedPlaces) {
        mapView.setMapReady {
            mapView.clearMarkers()
            if (visitedPlaces.isNotEmpty()) mapView.setMarker(visitedPlaces)
        }
    }
    val records = points ?: allPlaces
    // The day's scheduled hours, shown above the map when the schedule has them.
    val scheduled = listOfNotNull(data.SCH_ATTENDANCE_TIME, data.SCH_QUITTING_TIME)
        .mapNotNull { it.parseDateTime()?.format(DateTimePrintFormat.HHmm) }
        .joinToString(" ~ ")
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeColors.cardBackground())
    ) {
        if (scheduled.isNotEmpty()) {
            IOText(
                text = scheduled,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                color = ThemeColors.textPrimary(),
                fontSize = 15.sp,
                typeface = IOTypeface.BOLD,
            )
        }
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            factory = {
                // The same view may come back after a recomposition elsewhere; detach it first.
                (mapView.parent as? ViewGroup)?.removeView(mapView)
                mapView
            },
        )
        records.forEach { record -> HistoryRecordRow(record) }
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun HistoryRecordRow(record: AttTraceData) {
    // A record without a quitting time is an arrival; otherwise the span is shown.
    val time = listOfNotNull(record.ATTENDANCE_TIME, record.QUITTING_TIME)
        .mapNotNull { it.parseDateTime()?.format(DateTimePrintFormat.HHmm) }
        .joinToString(" ~ ")
    val place = record.WORKPLACE_NAME ?: record.TEMP_WORKPLACE_NAME ?: ""
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IOText(
            text = time,
            color = ThemeColors.textSecondary(),
            fontSize = 14.sp,
        )
        Spacer(modifier = Modifier.width(12.dp))
        IOText(
            text = place,
            color = ThemeColors.textPrimary(),
            fontSize = 15.sp,
            typeface = IOTypeface.BOLD,
            modifier = Modifier.weight(1f),
        )
    }
}
