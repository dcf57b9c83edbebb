/*
 * Shows a card in which a map view displays a draggable pin and, when one exists, a workplace
 * marker, and reports where the pin ends up and whether it lies within the given radius. MapCard
 * creates one IOMapViewV2 per composition and shares it between the AndroidView host, the gesture
 * modifier and the event callbacks, so every marker and camera call acts on the view on screen.
 * Events from the view model's eventFlow reach MapCard through TrackSideEffect. Each callback
 * branches on FuncSet's current map type, because Google, Baidu and Naver maps are driven
 * differently. Marker drags, onPinMyLocation and recoverMap all end by calling onDragEnd with the
 * range result and coordinates, and PinGuides draws the legend under the map.
 */
package me.obteno.io.architecture.place.request.step2.card

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import me.obteno.design_system.ButtonSize
import me.obteno.design_system.ButtonStyle
import me.obteno.design_system.IOButton
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ExpandCollapseButton
import me.obteno.io.data.G.MAP.TYPE
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.util.FuncSet
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import jalderia.IOText
import component.lineAlignment
import me.obteno.io.cps.R

/**
 * Stacks the title, the map box, a map-type guide line, the legend and a button that asks the view
 * model for the current location. lat and lng are passed to the view model, and radius is the
 * bound given to isWithinRange. isDragging decides whether this composable installs its own drag
 * handler over the map. onDragStart fires when a marker drag begins, and onDragEnd receives the
 * range result first, then latitude and longitude.
 */
@Composable
fun MapCard(
    modifier: Modifier = Modifier,
    viewModel: MapCardViewModel = hiltViewModel(),

    lat: Double,
    lng: Double,
    radius: Double,
    isDragging: Boolean,

    onDragStart: () -> Unit,
    onDragEnd: (Boolean, Double, Double) -> Unit,
) {
    val context = LocalContext.current
    // Starts as true; ExpandCollapseButton toggles it and the animation below reads it.
    val isMapExpanded = remember { mutableStateOf(true) }
    // Used as the map box's height: 280 dp while isMapExpanded is true and 110 dp otherwise,
    // animated on each toggle.
    val historyCardAniWidth = animateDpAsState(targetValue = (if (isMapExpanded.value) 280 else 110).dp, label = "")
    // Built once and kept across recompositions. The AndroidView factory returns this same
    // instance, so callbacks that reach it through mapRemember.value touch the displayed view.
    val mapRemember = remember { mutableStateOf(IOMapViewV2(context)) }
    // Lifecycle-aware state from the view model that shows the loading overlay and blocks camera
    // drags while true.
    val isMapLoading by viewModel.loadingFlow.collectAsStateWithLifecycle()
    // Set to true when a new my-location is applied, and cleared by the first camera change after
    // the delayed listener is attached.
    val isFragmentBottom = remember { mutableStateOf(false) }

    // Scope tied to this composition, used to launch the closures for map types other than Google.
    val coroutineScope = rememberCoroutineScope()
    // Keyed on both coordinates, so a change in either one re-sends the pair to the view model.
    LaunchedEffect(key1 = lng, key2 = lat) {
        viewModel.updateWorkplaceLocation(lat, lng)
    }

    // The four callbacks below run when the collector dispatches view model events. They only
    // reach the map through mapRemember, so they never hold a separate view reference.
    TrackSideEffect(
        context = context,
        sideEffect = viewModel.eventFlow,
        onPinMyLocation = { locationData ->
            when(FuncSet.getInstance().mapType){
                // Google and Baidu: replace all markers with the pin alone and make it draggable.
                TYPE.GOOGLE, TYPE.BAIDU -> {
                    mapRemember.value.clearMarkers()
                    mapRemember.value.setMarker(viewModel.buildPinTrace())
                    mapRemember.value.setDraggable(true)
                }
                // Naver: place the pin without moving the map, then center the camera on the new
                // location explicitly.
                TYPE.NAVER -> {
                    mapRemember.value.clearMarkers()
                    mapRemember.value.setMarkerWithoutMoveMap(viewModel.buildPinTrace())
                    mapRemember.value.moveCameraPosition(locationData.WORKPLACE_LAT,locationData.WORKPLACE_LNG)
                }
                else -> {}
            }

            val myLocationData = mapRemember.value.getMyLocation()
            if (myLocationData != null) {
                // The my-location marker is replaced only when both latitude and longitude differ
                // from the current one. A change in just one coordinate leaves it as it is.
                if (myLocationData.WORKPLACE_LAT != locationData.WORKPLACE_LAT && myLocationData.WORKPLACE_LNG != locationData.WORKPLACE_LNG) {
                    mapRemember.value.setMyLocation(locationData)
                    isFragmentBottom.value = true
                    // The listener is attached 1200 ms later, so camera changes inside that window
                    // do not clear the flag. The first change after it clears the flag and removes
                    // the listener, so the listener fires only once.
                    Handler(Looper.getMainLooper()).postDelayed({
                        mapRemember.value.setOnCameraChangeListener {
                            isFragmentBottom.value = false
                            mapRemember.value.setOnCameraChangeListener(null)
                        }
                    }, 1200)
                }
            } else {
                // When no my-location exists yet, the location is set unconditionally and the same
                // delayed one-shot listener is installed.
                mapRemember.value.setMyLocation(locationData)
                isFragmentBottom.value = true
                Handler(Looper.getMainLooper()).postDelayed({
                    mapRemember.value.setOnCameraChangeListener {
                        isFragmentBottom.value = false
                        mapRemember.value.setOnCameraChangeListener(null)
                    }
                }, 1200)
            }
            onDragEnd(viewModel.isWithinRange(radius), locationData.WORKPLACE_LAT, locationData.WORKPLACE_LNG)
        },

        initMyLocation = {
            mapRemember.value.clearMarkers()
            mapRemember.value.setMarker(listOf(viewModel.buildPinTrace(), it))
            if (FuncSet.getInstance().mapType == TYPE.GOOGLE) {
                // On Google the pin becomes draggable at once. Every other map type runs
                // MapCardMapCardClosure3x1x1 on the composition's scope instead.
                mapRemember.value.setDraggable(true)
            } else {
                coroutineScope.launch(block = MapCardMapCardClosure3x1x1(mapRemember))
            }
        },

        onCoordinateChanged = {
            when(FuncSet.getInstance().mapType){
                // Redraws the pin and adds the workplace marker only when buildWorkplaceTrace
                // returns non-null, then re-enables dragging.
                TYPE.GOOGLE, TYPE.BAIDU -> {
                    mapRemember.value.clearMarkers()
                    mapRemember.value.setMarker(viewModel.buildWorkplaceTrace()?.let { listOf(viewModel.buildPinTrace(), it) } ?: listOf(viewModel.buildPinTrace()))
                    mapRemember.value.setDraggable(true)
                }
                TYPE.NAVER -> {
                    // Naver turns dragging off and removes all markers, then calls
                    // loadCurrentLocation with true, unlike the button's call without arguments.
                    mapRemember.value.setDraggable(false)
                    mapRemember.value.clearMarkers()
                    viewModel.loadCurrentLocation(true)
                }
                else -> {}
            }
        },

        recoverMap = {
            mapRemember.value.clearMarkers()

            val markerList: ArrayList<TraceData> = arrayListOf()
            markerList.add(viewModel.buildPinTrace())
            viewModel.buildWorkplaceTrace()?.let { markerList.add(it) }
            mapRemember.value.setMarker(markerList)

            if (FuncSet.getInstance().mapType == TYPE.GOOGLE) {
                // Markers are rebuilt with the pin first and the workplace second when it is
                // present. Google gets dragging directly, while other types launch
                // MapCardMapCardClosure5x1x1.
                mapRemember.value.setDraggable(true)
            } else {
                // After either branch, recoverMap reports the range result together with the pin's
                // own coordinates, read from buildPinTrace.
                coroutineScope.launch(block = MapCardMapCardClosure5x1x1(mapRemember))
            }

            onDragEnd(viewModel.isWithinRange(radius), viewModel.buildPinTrace().WORKPLACE_LAT, viewModel.buildPinTrace().WORKPLACE_LNG)
        })


    // Card body: a 20 dp rounded surface that holds its children stacked from the top.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.surface, RoundedCornerShape(20.dp))
            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
        verticalArrangement = Arrangement.Top, content = {
            IOText(
                modifier = Modifier.padding(vertical = 5.dp),
                text = stringResource(R.string.map_card_title),
                color = ColorPalette.textPrimary,
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
            )
            Box(
                modifier = Modifier.fillMaxWidth().height(historyCardAniWidth.value).padding(top = 8.dp, bottom = 10.dp),
                content = {
                    AndroidView(
                        factory = {
                            mapRemember.value.setMapReady {
                                // Runs once the map reports ready: zoom gestures are on, on-screen
                                // zoom controls are off, and both marker drag listeners are
                                // registered.
                                mapRemember.value.setZoomEnable(true)
                                mapRemember.value.setZoomControllerEnable(false)
                                // setPinLocation runs before onDragEnd, so isWithinRange is
                                // evaluated after the view model already holds the dropped
                                // coordinates.
                                mapRemember.value.setOnMarkerDragEnd { latitude, longitude ->
                                    viewModel.setPinLocation(latitude, longitude)
                                    onDragEnd(
                                        viewModel.isWithinRange(radius),
                                        latitude,
                                        longitude
                                    )

                                    // Naver also recenters the camera on the drop point, while
                                    // other map types leave the camera where it is.
                                    when (FuncSet.getInstance().mapType) {
                                        TYPE.NAVER -> {
                                            mapRemember.value.setCameraPosition(latitude, longitude)
                                        }
                                        else -> {}
                                    }
                                }
                                mapRemember.value.setOnMarkerDragStart {
                                    onDragStart()
                                }
                            }
                            mapRemember.value
                        },
                        modifier = Modifier
                            .pointerInput(isDragging) {
                                // Forward drags to the map view while no marker drag is running and the map has loaded
                                if (!isDragging) {
                                    // Keyed on isDragging, so the detector is rebuilt when that
                                    // value flips. While it is true no detector is installed and
                                    // touches reach the map view unconsumed.
                                    detectDragGestures { change, dragAmount ->
                                        if (!isMapLoading) {
                                            // isMapLoading is read on every drag event. While it
                                            // is true the change is left unconsumed and the camera
                                            // stays put; otherwise the pixel drag offset goes to
                                            // moveCameraBy.
                                            change.consume()
                                            mapRemember.value.moveCameraBy(dragAmount.x, dragAmount.y)
                                        }
                                    }
                                }
                            }
                            .fillMaxSize()
                            .background(ColorPalette.surface, RoundedCornerShape(16.dp))
                            .clip(RoundedCornerShape(16.dp)),
                        update = {
                            if (FuncSet.getInstance().mapType == TYPE.GOOGLE) {
                                // update runs on recomposition, and only for Google maps it
                                // redraws the markers from the view model's current pin and
                                // workplace traces and re-enables dragging.
                                mapRemember.value.clearMarkers()
                                mapRemember.value.setMarker(viewModel.buildWorkplaceTrace()?.let { listOf(viewModel.buildPinTrace(), it) } ?: listOf(viewModel.buildPinTrace()))
                                mapRemember.value.setDraggable(true)
                            }
                        })
                    ExpandCollapseButton(
                        modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
                        expanded = isMapExpanded.value,
                        onExpand = { isMapExpanded.value = false },
                        onCollapse = { isMapExpanded.value = true })
                    androidx.compose.animation.AnimatedVisibility(
                        visible = isMapLoading,
                        content = MapCardSingletons.MapCardContent
                    )
                }
            )

            IOText(
                modifier = Modifier.padding(bottom = 12.dp),
                text = stringResource(FuncSet.getInstance().mapType.guide2),
                color = ColorPalette.textSecondary,
                fontSize = 12.sp,
            )

            PinGuides(
                modifier = Modifier.padding(bottom = 20.dp),
            )

            IOButton(
                size = ButtonSize.Large,
                style = ButtonStyle.Outline(ColorPalette.line),
                text = stringResource(R.string.load_current_location),
                modifier = Modifier.fillMaxWidth(),
                textColor = ColorPalette.textPrimary, backgroundColor = ColorPalette.surface,
                enabled = true,
                onClick = { viewModel.loadCurrentLocation() })
        })
}

@Composable
fun PinGuides(
    modifier: Modifier = Modifier,
) {
    // Last text layout of each label, null until the first layout pass completes.
    val startLabel = remember { mutableStateOf<TextLayoutResult?>(null) }
    val endLabel = remember { mutableStateOf<TextLayoutResult?>(null) }

    Column(
        modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp),
        content = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                content = {
                    // Align the icon with the first line of the label
                    val startAlignment = remember(startLabel.value) { lineAlignment(startLabel.value, 0) }
                    Canvas(
                        modifier = Modifier
                            .padding(2.dp)
                            .size(10.dp)
                            .align(startAlignment),
                        onDraw = {
                            drawCircle(
                                color = ColorPalette.textPrimary,
                            )
                        }
                    )
                    IOText(modifier = Modifier.align(Alignment.CenterVertically),
                        text = stringResource(R.string.pin_guide_circle),
                        color = ColorPalette.textPrimary,
                        fontSize = 12.sp,
                        onTextLayout = { layout -> startLabel.value = layout })
                }
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                content = {
                    val endAlignment = remember(endLabel.value) { lineAlignment(endLabel.value, 0) }
                    Image(
                        painter = painterResource(R.drawable.ic_pin_guide),
                        contentDescription = null,
                        modifier = Modifier.align(endAlignment).padding(start = 1.dp),
                        colorFilter = ColorFilter.tint(ColorPalette.iconTint)
                    )
                    IOText(modifier = Modifier.align(Alignment.CenterVertically),
                        text = stringResource(R.string.pin_guide_marker),
                        color = ColorPalette.textPrimary,
                        fontSize = 12.sp,
                        onTextLayout = { layout -> endLabel.value = layout })
                }
            )
        }
    )
}

/**
 * Collects the view model's event flow and hands each event to a TrackSideEffectCollector built
 * from the context and the four callbacks. Because the effect is keyed on Unit, collection starts
 * on first composition and is cancelled only when this composable leaves the composition. The
 * collector is not rebuilt when the composable recomposes.
 */
@Composable
fun TrackSideEffect(
    context: Context,
    sideEffect: SharedFlow<MapCardViewModel.MapCardEvent>,
    onPinMyLocation: (TraceData) -> Unit,
    initMyLocation: (TraceData) -> Unit,
    onCoordinateChanged: () -> Unit,
    recoverMap: () -> Unit
) {
    LaunchedEffect(Unit,
        block = {
            sideEffect.collect(
                TrackSideEffectCollector(onPinMyLocation, context, initMyLocation, onCoordinateChanged, recoverMap)
            )
        })

}
