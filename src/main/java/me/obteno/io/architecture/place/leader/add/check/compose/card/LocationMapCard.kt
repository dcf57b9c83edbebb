/*
 * Renders a card where the user places a workplace pin on a map and picks an attendance
 * authentication mode. LocationMapCard keeps one IOMapViewV2 in remembered state and hands it
 * either to GoogleMap, when the configured map type is GOOGLE, or to its own AndroidView for other
 * map types. Both paths wire marker drag start and end callbacks once the map is ready, and redraw
 * the pin from mapUiState in their update blocks. Where the user drops the pin is mirrored into
 * local pinLat/pinLng, so a radius change can re-add the marker at that spot on NAVER maps. A
 * guide text and AttendanceModeSelector sit below the map and forward mode, focus and radius input
 * events to the caller.
 */
package me.obteno.io.architecture.place.leader.add.check.compose.card

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.launch
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ExpandToggleButton
import me.obteno.io.data.G
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.util.FuncSet
import app.geo.AttendanceAuthModeUiState
import model.MapUiState
import res.R
import theme.Palette
import widget.Text

@Composable
fun LocationMapCard(
    modifier: Modifier = Modifier,
    isDragging: Boolean,
    mapUiState: MapUiState,
    attendanceAuthModeUiState: AttendanceAuthModeUiState,
    onModeClick: (AttendanceAuthModeUiState) -> Unit,
    onInputChanged: (Int) -> Unit,
    onDragStart: () -> Unit,
    onDragEnd: (Double, Double) -> Unit,
    onRadiusInputFocused: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The map view is built once and held in a state holder, so the startup coroutine, the radius
    // effect, the drag gesture and the AndroidView factory all work on the same instance across
    // recompositions.
    val mapRememberState = remember {
        mutableStateOf(
            IOMapViewV2(context),
        )
    }
    val mapRemember by mapRememberState

    var expanded by remember { mutableStateOf(false) }

    // The card animates between 110.dp collapsed and 280.dp expanded; ExpandToggleButton below
    // flips expanded.
    val heightAnim by animateDpAsState(targetValue = if (expanded) 280.dp else 110.dp, label = "")
    // These are seeded from mapUiState only on first composition, since remember has no key; after
    // that only the marker drag-end callbacks overwrite them.
    var pinLat: Double by remember { mutableDoubleStateOf(mapUiState.latitude) }
    var pinLng: Double by remember { mutableDoubleStateOf(mapUiState.longitude) }

    val mapModifier = Modifier
        .pointerInput(isDragging) {
            if (!isDragging) {
                detectDragGestures(
                    onDrag = { change, dragAmount ->
                        change.consume()
                        mapRemember.setPosition(dragAmount.x, dragAmount.y)
                    },
                )
            }
        }
        .fillMaxSize()
        .background(color = Palette.surface, shape = RoundedCornerShape(16.dp))
        .clip(RoundedCornerShape(16.dp))

    // Keyed on Unit, so this runs once on entering composition and captures the map state and the
    // two UI states as they are at that moment.
    LaunchedEffect(Unit) {
        scope.launch(
            block = LocationMapCardLocationMapCardClosure1x1x1(
                mapRememberState,
                mapUiState,
                attendanceAuthModeUiState,
            ),
        )
    }

    // Runs on first composition and again on each radius change, and only for NAVER maps. It uses
    // pinLat/pinLng rather than mapUiState, so the re-added marker and camera stay where the user
    // last dropped the pin.
    LaunchedEffect(attendanceAuthModeUiState.radius) { // re-add the marker with the current radius
        if (FuncSet.getInstance().mapType == G.MAP.TYPE.NAVER) {
            mapRemember.addMarker(TraceData().apply {
                WORKPLACE_LNG = pinLng
                WORKPLACE_LAT = pinLat
                markerSvgId = R.drawable.ic_map_pin
                isDrag = true
                radius = attendanceAuthModeUiState.radius
            })
            mapRemember.moveTo(pinLat, pinLng)
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Palette.surface, shape = RoundedCornerShape(20.dp))
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 24.dp),
    ) {
        Text(
            text = stringResource(R.string.input_location_header),
            modifier = Modifier.padding(vertical = 5.dp),
            color = Palette.text,
            fontSize = 16.sp,
            fontWeight = IOTypeface.SEMI_BOLD,
        )
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(heightAnim)
                .padding(top = 8.dp)
        ) {
            // The map type is read from the FuncSet singleton on every recomposition.
            if (FuncSet.getInstance().mapType == G.MAP.TYPE.GOOGLE) {
                GoogleMap(
                    modifier = mapModifier,
                    view = mapRemember,
                    mapUiState = mapUiState,
                    attendanceAuthModeUiState = attendanceAuthModeUiState,
                    onDragEnd = { lat, lng ->
                        pinLat = lat
                        pinLng = lng
                        onDragEnd(lat, lng)
                    },
                    onDragStart = onDragStart,
                )
            } else {
                AndroidView(
                    factory = {
                        mapRemember.setMapReady {
                            mapRemember.setZoomEnable(true)
                            mapRemember.setZoomControllerEnable(false)
                            // The local pin is updated before the caller is notified. Afterwards
                            // only the NAVER branch moves the camera to the dropped point; the
                            // other branches leave it where it is.
                            mapRemember.setOnMarkerDragEnd { lat, lng ->
                                pinLat = lat
                                pinLng = lng
                                onDragEnd(lat, lng)

                                when (FuncSet.getInstance().mapType) {
                                    G.MAP.TYPE.GOOGLE -> {}
                                    G.MAP.TYPE.NAVER -> {
                                        mapRemember.moveTo(lat, lng)
                                    }
                                    else -> {}
                                }
                            }
                            mapRemember.setOnMarkerDragStart {
                                onDragStart()
                            }
                        }
                        return@AndroidView mapRemember
                    },
                    modifier = mapModifier,
                    update = {
                        Logger.instance.logDebug("update map")
                        if (FuncSet.getInstance().mapType == G.MAP.TYPE.GOOGLE) {
                            mapRemember.clearMarkers()
                            val info = TraceData()
                            info.WORKPLACE_LNG = mapUiState.longitude
                            info.WORKPLACE_LAT = mapUiState.latitude
                            info.markerSvgId = R.drawable.ic_map_pin
                            info.isDrag = true
                            mapRemember.setCircle(listOf(info))
                            mapRemember.setDraggable(true)
                        } else if (!isDragging) {
                            // Redrawing is skipped while isDragging is true, so a recomposition
                            // mid-drag does not clear the marker the user is holding. Unlike the
                            // marker added by the radius effect, this one sets no radius.
                            val markers = arrayOf(TraceData().apply {
                                WORKPLACE_LNG = mapUiState.longitude
                                WORKPLACE_LAT = mapUiState.latitude
                                markerSvgId = R.drawable.ic_map_pin
                                isDrag = true
                            })
                            // Clearing first leaves a single pin after each update instead of
                            // stacking markers.
                            mapRemember.clearMarkers()
                            mapRemember.setMarker(markers)
                        }
                    })
            }

            // The first lambda collapses the card and the second expands it; either change drives
            // heightAnim.
            ExpandToggleButton(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(8.dp),
                expanded,
                {
                    expanded = false
                },
                {
                    expanded = true
                },
            )
        }

        // The guide string resource comes from the current map type, so the hint text follows the
        // same FuncSet value used to pick the map.
        Text(
            text = stringResource(FuncSet.getInstance().mapType.guide),
            modifier = Modifier.padding(top = 10.dp),
            color = Palette.textSecondary,
            fontSize = 12.sp,
        )

        // Mode, focus and input callbacks pass straight through; this card keeps no state of its
        // own for them.
        AttendanceModeSelector(
            Modifier.padding(top = 16.dp),
            attendanceAuthModeUiState,
            onModeClick,
            onRadiusInputFocused,
            onInputChanged,
        )
    }
}

/**
 * Hosts the shared map view for the GOOGLE map type. Its factory sets up zoom and drag listeners
 * once the map is ready. Its update block redraws a single draggable pin from the caller's state.
 * Drag end is only forwarded here, and the caller's lambda keeps pinLat/pinLng in sync.
 */
@Composable
fun GoogleMap(
    modifier: Modifier = Modifier,
    view: IOMapViewV2,
    mapUiState: MapUiState,
    attendanceAuthModeUiState: AttendanceAuthModeUiState,
    onDragEnd: (Double, Double) -> Unit,
    onDragStart: () -> Unit,
) {
    AndroidView(
        factory = {
            view.setMapReady {
                view.setZoomEnable(true)
                view.setZoomControllerEnable(false)
                view.setOnMarkerDragEnd { lat, lng ->
                    onDragEnd(lat, lng)
                }
                view.setOnMarkerDragStart {
                    onDragStart()
                }
            }
            return@AndroidView view
        },
        modifier = modifier,
        update = {
            view.clearMarkers()

            val info = TraceData().apply {
                // The pin is rebuilt from mapUiState after every clearMarkers call and carries the
                // current radius, so the drawn marker follows the caller's coordinates rather than
                // where a drag left it.
                WORKPLACE_LNG = mapUiState.longitude
                WORKPLACE_LAT = mapUiState.latitude
                markerSvgId = R.drawable.ic_map_pin
                isDrag = true
                radius = attendanceAuthModeUiState.radius
            }
            view.setCircle(listOf(info))
            view.setDraggable(true)
        },
    )
}
