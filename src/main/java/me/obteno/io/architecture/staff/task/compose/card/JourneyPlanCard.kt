/*
 * Builds the Compose pieces of a journey plan timeline. Each stop is a row with a status badge on
 * a vertical line, a card showing the workplace name, an optional time range and a location
 * button, and a connector line below it. Colors, badges and analytics sub-actions are chosen from
 * the VISIT_STATE string: "1", "2" or any other value. The Map composable wraps an IOMapViewV2 in
 * an AndroidView, forwards lifecycle events and drag gestures to it, and routes map taps to
 * analytics and a callback. DisplayJourneyPlanMapView turns each StaffViewModel.LocationState into
 * loading flags and camera moves on the map view it is given.
 */
package me.obteno.io.architecture.staff.task.compose.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import jalderia.IOText
import me.obteno.design_system.ext.clickableWithRipple
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.R
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.StaffViewModel
import me.obteno.io.shared.journeyplan.JPData
import me.obteno.io.shared.journeyplan.JPMapData
import me.obteno.io.shared.workplace.TraceData
import app.graphics.palette.ColorPalette
import util.Analysis
import app.text.AppUtils

/**
 * Emits nothing when displayValue is null. Otherwise it puts a 4 dp gap above the text.
 * IntrinsicSize.Max sizes the text to its widest unwrapped width rather than stretching it across
 * the column.
 */
@Composable
fun DisplayJourneyTime(
    displayValue: String?
) {
    displayValue?.apply {
        Spacer(modifier = Modifier.height(4.dp))

        IOText(
            text = this,
            modifier = Modifier.width(IntrinsicSize.Max),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp
        )
    }
}

/**
 * Draws the timeline badge over a full-height line. The line spans the whole row only because the
 * calling Row is measured with IntrinsicSize.Max height. The defaults are order -1 and state "2",
 * so a call without arguments shows the incomplete icon.
 */
@Composable
private fun DisplayStatusLogo(order: Int = -1, state: String = "2") {
    Box(
        modifier = Modifier.fillMaxHeight(),
        contentAlignment = Alignment.Center
    ) {
        // vertical timeline line behind the badge
        Spacer(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(ColorPalette.divider)
        )

        // For state "1" with order 3, the text "3" is drawn in a 16 dp circle. The 2 dp padding
        // comes after the background, leaving 12 dp for the digit, and lineHeight is held at 10 sp
        // so the digit fits. Any state other than "1" or "2" draws a plain scheduled circle with
        // no content.
        when (state) {
            "1" -> {
                IOText(
                    text = order.toString(),
                    modifier = Modifier
                        .size(16.dp)
                        .background(ColorPalette.completedBadge, CircleShape)
                        .padding(2.dp),
                    color = ColorPalette.surface,
                    fontSize = 10.sp,
                    typeface = IOTypeface.SEMI_BOLD,
                    textAlign = TextAlign.Center,
                    lineHeight = 10.sp
                )
            }
            "2" -> {
                Image(
                    painter = painterResource(id = R.drawable.ic_visit_state_incomplete),
                    contentDescription = "",
                    modifier = Modifier
                        .size(16.dp)
                        .background(ColorPalette.incompleteBadge, CircleShape)
                        .padding(2.dp),
                    colorFilter = ColorFilter.tint(ColorPalette.surface)
                )
            }
            else -> {
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .background(ColorPalette.scheduledBadge, CircleShape)
                )
            }
        }
    }
}

/**
 * The name is limited to one ellipsized line, so a long name cannot push the location icon out of
 * the card.
 */
@Composable
private fun DisplayWorkplaceName(workplaceName: String) {
    IOText(
        text = workplaceName,
        modifier = Modifier
            .fillMaxWidth(),
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Uses the given map view, or builds one from the current context when null. Because remember has
 * no keys, the first instance is kept for the life of this composition, so the lifecycle observer,
 * the factory and the drag handler all address the same view.
 */
@Composable
private fun Map(
    modifier: Modifier = Modifier,
    ioMapViewV2: IOMapViewV2?,
    trackList: ArrayList<TraceData>,
    onMapClicked: () -> Unit
) {
    val updateMapView: IOMapViewV2 = ioMapViewV2 ?: IOMapViewV2(LocalContext.current)

    val lifecycleOwner = LocalLifecycleOwner.current

    val mapRemember by remember { mutableStateOf(updateMapView) }

    // Keyed on lifecycleOwner: if the owner changes, the old observer is removed and a new one is
    // added. onDispose detaches it so the view gets no more events after this composable leaves
    // the composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event){
                Lifecycle.Event.ON_RESUME -> mapRemember.onResume()
                Lifecycle.Event.ON_PAUSE -> mapRemember.onPause()
                Lifecycle.Event.ON_START -> mapRemember.onStart()
                Lifecycle.Event.ON_STOP -> mapRemember.onStop()
                Lifecycle.Event.ON_DESTROY -> mapRemember.onDestroy()
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_ANY -> {}
            }
        }

        // An androidx lifecycle replays the events up to its current state to a newly added
        // observer. A screen that is already resumed therefore drives the map through onStart and
        // onResume right away.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // AndroidView calls the factory only once, when the view is created. The trackList captured
    // here sets the markers, and later changes to the list do not reach them because no update
    // block is given. The setup steps run inside the callback passed to setMapReady rather than at
    // creation.
    AndroidView(
        factory = {
            return@AndroidView mapRemember.apply {
                setMapReady {
                    setupMap()
                    setJPCustomMarker(trackList)
                    setDraggable(true)
                    setZoomControllerEnable(false)
                    // A tap logs the JourneyPlan/Map analytics event before the caller's
                    // onMapClicked runs.
                    setOnMapClick { _, _ ->
                        Analysis.StaffTaskTracker.log(Analysis.StaffTask.Action.JourneyPlan, Analysis.StaffTask.SubAction.Map)
                        onMapClicked()
                    }
                }
            }
        },
        modifier = modifier
            .background(ColorPalette.surface)
            .fillMaxWidth()
            .height(100.dp)
            .pointerInput(Unit) {
                // forward drag gestures to the map so it pans inside the card
                detectDragGestures { change, dragAmount ->
                    change.consume()
                    // dragAmount is the per-event change in pixels: a 12 px move to the right
                    // gives x=12, y=0. Consuming the change above keeps ancestors such as a
                    // scrolling list from also handling the drag. The pointerInput key is Unit, so
                    // the detector is not restarted on recomposition.
                    mapRemember.moveCameraBy(dragAmount.x, dragAmount.y)
                }
            }
    )
}

/**
 * The Column's weight(1f) takes the width left after the 8 dp spacer and the icon, so the name
 * ellipsizes before it reaches the icon. Tapping the icon passes the workplace coordinates to
 * AppUtils.openLocation.
 */
@Composable
private fun DisplayJourneyPlanDetail(state: String?, name: String, inTime: String?, outTime: String?, lat: Double, lng: Double) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            DisplayWorkplaceName(workplaceName = name)

            // The time line appears only when both times are non-null. Start "09:00" and end
            // "10:30" show as "09:00 ~ 10:30"; if either is null, only the name is shown.
            inTime?.let { start ->
                outTime?.let { end ->
                    DisplayJourneyTime(displayValue = "$start ~ $end")
                }
            }
        }

        // Inside a Row, this spacer adds 8 dp of horizontal space between the text column and
        // the icon.
        Spacer(modifier = Modifier.width(8.dp))

        // One state-to-color mapping is used for both the circle background and the ripple color.
        // "1" gives completed, "2" gives incomplete, and null or any other value gives the
        // scheduled color.
        Box(
            modifier = Modifier
                .background(
                    when (state) {
                        "1" -> ColorPalette.completed
                        "2" -> ColorPalette.incomplete
                        else -> ColorPalette.scheduledIcon
                    },
                    CircleShape
                )
                .padding(6.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_location),
                contentDescription = null,
                modifier = Modifier
                    .clickableWithRipple(
                        true,
                        when (state) {
                            "1" -> ColorPalette.completed
                            "2" -> ColorPalette.incomplete
                            else -> ColorPalette.scheduledIcon
                        }
                    ) {
                        AppUtils.openLocation(lat, lng)
                    }
            )
        }
    }
}

/**
 * The whole item, card plus connector, expands and shrinks vertically with isExpanded. The Row's
 * IntrinsicSize.Max height lets the badge's full-height line match the card's height. When
 * VISIT_STATE is null, no badge is drawn, but the 8 dp spacer still is.
 */
@Composable
fun DisplayJourneyPlanItem(
    data: JPData,
    isExpanded: Boolean,
    onClick: (JPData) -> Unit
){
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(),
        exit = shrinkVertically(),
        content = {
            Column {
                Row(
                    modifier = Modifier
                        .padding(horizontal = defaultPadding)
                        .fillMaxWidth()
                        .background(ColorPalette.surface)
                        .padding(PaddingValues(horizontal = 16.dp))
                        .height(IntrinsicSize.Max)
                ) {
                    data.VISIT_STATE?.let { state ->
                        DisplayStatusLogo(order = data.order, state = state)
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // Completed and incomplete cards use the same color at rest and when pressed.
                    // Only scheduled cards switch to a separate pressed color for the ripple.
                    val startcolor = when (data.VISIT_STATE) {
                        "1" -> ColorPalette.completed
                        "2" -> ColorPalette.incomplete
                        else -> ColorPalette.scheduledCard
                    }

                    val endcolor = when (data.VISIT_STATE) {
                        "1" -> ColorPalette.completed
                        "2" -> ColorPalette.incomplete
                        else -> ColorPalette.scheduledCardPressed
                    }

                    // Modifier order matters here. The background is drawn first, then the clip
                    // keeps the ripple inside the 12 dp corners. Padding after clickableWithRipple
                    // keeps the padded area tappable.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .wrapContentHeight()
                            .background(startcolor, RoundedCornerShape(12.dp))
                            .clip(RoundedCornerShape(12.dp))
                            .clickableWithRipple(true, endcolor) {
                                // This mapping is not the same as the color mapping. "1" logs
                                // Card_Comp and "0" logs Card_Sched, while "2", null and any other
                                // value log Card_Incomp. The event is logged before onClick hands
                                // the item to the caller.
                                Analysis.StaffTaskTracker.log(
                                    Analysis.StaffTask.Action.JourneyPlan,
                                    when (data.VISIT_STATE) {
                                        "1" -> Analysis.StaffTask.SubAction.Card_Comp
                                        "0" -> Analysis.StaffTask.SubAction.Card_Sched
                                        else -> Analysis.StaffTask.SubAction.Card_Incomp
                                    }
                                )
                                onClick(data)
                            }
                            .padding(PaddingValues(horizontal = 12.dp, vertical = 8.dp))
                    ) {
                        DisplayJourneyPlanDetail(
                            state = data.VISIT_STATE,
                            name = data.WORKPLACE_NAME ?: "",
                            inTime = data.START_TIME,
                            outTime = data.END_TIME,
                            lat = data.WORKPLACE_LAT,
                            lng = data.WORKPLACE_LNG,
                        )
                    }
                }

                // The start padding centers the connector under the badge: 16 dp row padding plus
                // 8 dp (half the 16 dp badge) gives 24 dp, minus 0.5 dp (half the 1 dp line) gives
                // 23.5 dp. The last item gets a zero-height line, so the timeline ends at its
                // badge.
                Box(
                    modifier = Modifier
                        .padding(horizontal = defaultPadding)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .background(ColorPalette.surface)
                        .padding(start = 23.5.dp)
                ) {
                    Spacer(
                        Modifier
                            .width(1.dp)
                            .height((if (data.isLast) 0 else 10).dp)
                            .background(ColorPalette.divider),
                    )
                }
            }
        }
    )
}

/**
 * The map container is 110 dp tall while isMapExpanded is false and 280 dp once it is true. Both
 * the loading flags and the camera calls follow from the location argument.
 */
@Composable
fun DisplayJourneyPlanMapView(
    data: JPMapData,
    isExpanded: Boolean,
    mapView: IOMapViewV2?,
    location: StaffViewModel.LocationState?,
    onClick: (JPMapData) -> Unit,
) {
    var isMapExpanded by remember { mutableStateOf(false) }
    var fastLoadLocation by remember { mutableStateOf(false) }
    val mapTargetHeight = (if (isMapExpanded) 280 else 110).dp
    var currentTrace: TraceData? = null
    var isMapLoading by remember { mutableStateOf(false) }
    var isDetailOpen by rememberSaveable { mutableStateOf(false) }

    // This runs in the composable body, so it repeats on every recomposition with the current
    // location. Search sets the loading flag. Success clears it and remembers the trace, and any
    // other state, including null, clears it.
    when(location){
        is StaffViewModel.LocationState.Search -> {
            isMapLoading = true
        }
        is StaffViewModel.LocationState.Success -> {
            isMapLoading = false
            val dispatchTrace = location.locationData
            currentTrace = dispatchTrace
            // On the first Success, setMyLocation is called and fastLoadLocation is set to true.
            // Every later Success in this composition moves the camera to the trace's
            // WORKPLACE_LAT and WORKPLACE_LNG instead.
            if(!fastLoadLocation){
                mapView?.setMyLocation(dispatchTrace)
                fastLoadLocation = true
            }else{
                mapView?.moveCameraPosition(dispatchTrace.WORKPLACE_LAT, dispatchTrace.WORKPLACE_LNG)
            }
        }
        else -> isMapLoading = false
    }

    // The container keeps the same horizontal padding as the list items. Its height switches
    // between the two mapTargetHeight values with no animation; only the show and hide are
    // animated.
    AnimatedVisibility(
        visible = isExpanded,
        enter = expandVertically(),
        exit = shrinkVertically(),
        content = {
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = defaultPadding)
                    .fillMaxWidth()
                    .height(mapTargetHeight)
            ) {
            }
        },
    )
}
