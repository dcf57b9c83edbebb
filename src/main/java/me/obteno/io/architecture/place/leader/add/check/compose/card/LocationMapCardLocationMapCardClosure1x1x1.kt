/*
 * Waits 300 ms, then draws a single circle on the map view held in mapRememberDelegate and makes
 * the map draggable. The circle is centred on mapUiState's coordinates, and its radius comes from
 * attendanceAuthModeUiState.
 */
package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.runtime.MutableState
import app.geo.AttendanceAuthModeUiState
import geo.MapUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.shared.workplace.TraceData
import app.resources2.ResourceIds
import me.obteno.io.cps.R

/* Draws the draggable workplace circle on the map after a short delay */
fun LocationMapCardLocationMapCardClosure1x1x1(
    mapRememberDelegate: MutableState<IOMapViewV2>,
    mapUiState: MapUiState,
    attendanceAuthModeUiState: AttendanceAuthModeUiState
): suspend CoroutineScope.() -> Unit = {
    delay(300L)
    val mapView = getMapRemember(mapRememberDelegate)
    mapView.setCircle(
        listOf(TraceData().apply {
            // Longitude and latitude are copied from mapUiState into separate fields.
            WORKPLACE_LNG = mapUiState.longitude
            WORKPLACE_LAT = mapUiState.latitude
            markerSvgId = R.id.markerSvg
            // isDrag marks this circle as one that can be moved.
            isDrag = true
            radius = attendanceAuthModeUiState.radius
        })
    )
    mapView.setDraggable(true)
}
