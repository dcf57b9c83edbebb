/*
 * Renders a card with the origin workplace name, an address that appears only when isSelected is
 * true, an embedded map view showing two markers, and pin guides for the origin and request
 * workplaces. WorkplaceLocationCard holds the state: an expanded flag that drives the map's
 * animated height, and origin/request flags that it passes down to the guide lists to tint the
 * pins. isSelected chooses between PinGuides, which lays out one PinGuide per workplace with its
 * address, and AddressLessPinGuides, which leaves the address out. A pin tap reports true for
 * origin or false for request, along with a TraceData from traceDataFor, so the card can highlight
 * that pin and move the camera to its coordinates. The highlight stays until the map reports a
 * camera change after a 1200 ms delay on a main-thread Handler.
 */
package me.obteno.io.architecture.approvalV2.history.workplace.compose.card

import android.os.Handler
import android.os.Looper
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import jalderia.IOTextStyled
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ExpandCollapseButton
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.MapLifecycleEffect
import me.obteno.io.shared.workplace.TraceData
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import app.resources2.StringIds
import me.obteno.io.cps.R

@Composable
internal fun PinGuides(
    modifier: Modifier = Modifier,
    isOriginSelected: Boolean,
    isRequestSelected: Boolean,
    originWorkplace: WorkplaceUiState,
    requestWorkplace: WorkplaceUiState,
    onPinClick: (Boolean, TraceData) -> Unit,
) {
    // Both rows pass their own flag to onPinClick, true for origin and false for request, so the
    // caller can tell them apart without inspecting the TraceData.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Origin workplace pin + label
        PinGuide(
            isSelected = isOriginSelected,
            state = originWorkplace,
            label = stringResource(R.string.originWorkplace),
            icon = {
                Canvas(Modifier.padding(2.dp).size(10.dp)) {
                    drawCircle(color = ColorPalette.indicator)
                }
            },
            onClick = { onPinClick(true, it) },
        )

        // The divider is inset by 20 dp on the left, the same start padding that PinGuide gives
        // its address row.
        HorizontalDivider(modifier = Modifier.padding(start = 20.dp), color = ColorPalette.divider)

        // Request workplace pin + label
        PinGuide(
            isSelected = isRequestSelected,
            state = requestWorkplace,
            label = stringResource(R.string.requestWorkplace),
            icon = {
                Image(
                    painter = painterResource(R.drawable.mapMarkerIcon),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ColorPalette.highlight),
                )
            },
            onClick = { onPinClick(false, it) },
        )
    }
}

@Composable
fun WorkplaceLocationCard(
    modifier: Modifier = Modifier,
    mapView: IOMapViewV2,
    isSelected: Boolean,
    originWorkplace: WorkplaceUiState,
    requestWorkplace: WorkplaceUiState,
) {
    // The card starts expanded, so the map's first height is 280 dp, and the button overlay
    // switches between 280 dp and 110 dp.
    var expanded by remember { mutableStateOf(true) }
    val mapHeightAnim by animateDpAsState(if (expanded) 280.dp else 110.dp, label = "")
    // At most one of origin and request is true. The click handlers set one and clear the other,
    // and the delayed camera listener clears both.
    var origin by remember { mutableStateOf(false) }
    var request by remember { mutableStateOf(false) }
    // The Handler is remembered so every click uses the same instance, and
    // removeCallbacksAndMessages(null) can cancel a delay posted by an earlier click.
    val pinHandler = remember { Handler(Looper.getMainLooper()) }
    // The same 8 dp or 20 dp choice also sets the map box's bottom padding below, so the spacing
    // tightens in both places when isSelected is true.
    val cardPadding = if (isSelected) 8.dp else 20.dp
    // The state holds only the mapView from the first composition, and nothing writes to it again.
    // A later recomposition that passes a different mapView therefore still uses the first one.
    val mapRemember by remember { mutableStateOf(mapView) }

    MapLifecycleEffect(LocalLifecycleOwner.current, mapRemember)

    // Show origin and request markers on the map
    LaunchedEffect(originWorkplace, requestWorkplace) {
        // The effect reruns whenever either WorkplaceUiState key changes by equality. Each run
        // sends a new two-item list, origin first with originMarker and request second with
        // requestMarker.
        mapRemember.setMarker(
            listOf(
                traceDataFor(originWorkplace).apply { markerSvgId = R.id.originMarker },
                traceDataFor(requestWorkplace).apply { markerSvgId = R.id.requestMarker },
            )
        )
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.surface, RoundedCornerShape(20.dp))
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = cardPadding),
    ) {
        IOTextStyled(
            stringResource(R.string.workplaceLocation),
            color = ColorPalette.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD,
        )
        // Workplace full name
        IOTextStyled(
            originWorkplace.workplaceFullName,
            Modifier.padding(top = 8.dp),
            ColorPalette.textPrimary,
            16.sp,
        )
        // Address, shown only when isSelected
        if (isSelected) {
            // The address appears here only in the isSelected layout. This is why the guides below
            // use AddressLessPinGuides in that case rather than repeating the address on each row.
            IOTextStyled(
                addressText(originWorkplace),
                Modifier.padding(top = 8.dp),
                ColorPalette.textPrimary,
                16.sp,
            )
        }
        // Map with expand/collapse button overlay
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = if (isSelected) 8.dp else 20.dp),
        ) {
            // Map view with animated height; drags pan the map
            AndroidView(
                factory = {
                    val view = mapRemember
                    view.setMapReady {
                        // These settings are applied inside the setMapReady callback, so they wait
                        // until the map reports it is ready instead of running as soon as the view
                        // is created.
                        view.setZoomEnable(true)
                        view.setZoomControllerEnable(false)
                    }
                    view
                },
                modifier = Modifier
                    .height(mapHeightAnim)
                    .pointerInput(Unit) {
                        // The drag is consumed and forwarded to moveCameraBy, so the surrounding layout
                        // does not receive these drag events and the map moves by the same x/y
                        // deltas.
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            // pointerInput is keyed on Unit, so the drag detector is not restarted
                            // on recomposition. The lambda reads mapRemember, which never changes
                            // after the first composition.
                            mapRemember.moveCameraBy(dragAmount.x, dragAmount.y)
                        }
                    }
                    .fillMaxSize()
                    .background(ColorPalette.surface, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp)),
            )
            // The third and fourth arguments set expanded to false and true respectively. The
            // changed flag then retargets mapHeightAnim, which animates the AndroidView height.
            ExpandCollapseButton(
                Modifier.align(Alignment.TopEnd).padding(8.dp),
                expanded,
                { expanded = false },
                { expanded = true },
            )
        }
        // Both branches handle a pin click the same way; they differ only in which guide list they
        // render.
        when (isSelected) {
            true -> AddressLessPinGuides(
                isOriginSelected = origin,
                isRequestSelected = request,
                originWorkplace = originWorkplace,
                requestWorkplace = requestWorkplace,
                onPinClick = { originSelected: Boolean, traceData: TraceData ->
                    mapRemember.setOnCameraChangeListener(null)
                    if (originSelected) {
                        // Selecting origin clears request in the same step, so the two pins are
                        // never highlighted at once.
                        origin = true
                        request = false
                    } else {
                        request = true
                        origin = false
                    }
                    pinHandler.removeCallbacksAndMessages(null)
                    pinHandler.postDelayed({
                        // With a click at t = 0 ms, a change at 500 ms leaves the pin highlighted.
                        // A change at 1500 ms clears it, and later changes do nothing.
                        mapRemember.setOnCameraChangeListener {
                            request = false
                            origin = false
                            mapRemember.setOnCameraChangeListener(null)
                        }
                    }, 1200L)
                    mapRemember.moveCameraPosition(traceData.WORKPLACE_LAT, traceData.WORKPLACE_LNG)
                },
            )
            false -> PinGuides(
                isOriginSelected = origin,
                isRequestSelected = request,
                originWorkplace = originWorkplace,
                requestWorkplace = requestWorkplace,
                onPinClick = { originSelected: Boolean, traceData: TraceData ->
                    mapRemember.setOnCameraChangeListener(null)
                    if (originSelected) {
                        // This sets the same flags as the isSelected branch, but here they tint
                        // the pin inside each PinGuide.
                        origin = true
                        request = false
                    } else {
                        request = true
                        origin = false
                    }
                    pinHandler.removeCallbacksAndMessages(null)
                    pinHandler.postDelayed({
                        mapRemember.setOnCameraChangeListener {
                            request = false
                            origin = false
                            mapRemember.setOnCameraChangeListener(null)
                        }
                    }, 1200L)
                    mapRemember.moveCameraPosition(traceData.WORKPLACE_LAT, traceData.WORKPLACE_LNG)
                },
            )
        }
    }
}

/**
 * Pin guide rows without addresses, with a filled circle as color indicator.
 * Used when the card header already shows the address.
 */
@Composable
internal fun AddressLessPinGuides(
    modifier: Modifier = Modifier,
    isOriginSelected: Boolean,
    isRequestSelected: Boolean,
    originWorkplace: WorkplaceUiState,
    requestWorkplace: WorkplaceUiState,
    onPinClick: (Boolean, TraceData) -> Unit,
) {
    // Only the trailing pin icons take these tints. The labels and leading indicators stay the
    // same whatever the selection.
    val originColor = if (isOriginSelected) ColorPalette.highlight else ColorPalette.textPrimary
    val requestColor = if (isRequestSelected) ColorPalette.highlight else ColorPalette.textPrimary

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Origin workplace row: filled circle + label + pin icon (no address)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Filled circle as color indicator
            Canvas(Modifier.padding(2.dp).size(10.dp)) {
                // The circle is 10 dp plus 2 dp padding on each side, so it takes 14 dp. In the
                // request row, the map marker image sits in that position instead.
                drawCircle(color = ColorPalette.indicator)
            }
            IOTextStyled(
                stringResource(R.string.originWorkplace),
                Modifier.weight(1f),
                ColorPalette.textPrimary,
                12.sp,
            )
            // A new TraceData is built on each tap, so the callback receives the workplace's
            // current coordinates rather than a cached copy.
            Image(
                painter = painterResource(R.drawable.pinIcon),
                contentDescription = null,
                modifier = Modifier.padding(10.dp).ioClickable(onClick = {
                    onPinClick(true, traceDataFor(originWorkplace))
                }),
                colorFilter = ColorFilter.tint(originColor),
            )
        }

        HorizontalDivider(modifier = Modifier.padding(start = 20.dp), color = ColorPalette.divider)

        // Request workplace row: map marker icon + label + pin icon (no address)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.drawable.mapMarkerIcon),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ColorPalette.highlight),
            )
            IOTextStyled(
                stringResource(R.string.requestWorkplace),
                Modifier.weight(1f),
                ColorPalette.textPrimary,
                12.sp,
            )
            // Passing false here marks this tap as the request workplace for the card's selection
            // handler.
            Image(
                painter = painterResource(R.drawable.pinIcon),
                contentDescription = null,
                modifier = Modifier.padding(10.dp).ioClickable(onClick = {
                    onPinClick(false, traceDataFor(requestWorkplace))
                }),
                colorFilter = ColorFilter.tint(requestColor),
            )
        }
    }
}

/**
 * A single pin guide.
 * Layout: Row { icon, label } (top) + Row { address text, pin icon } (bottom)
 */
@Composable
internal fun PinGuide(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    state: WorkplaceUiState,
    label: String,
    icon: @Composable () -> Unit,
    onClick: (TraceData) -> Unit,
) {
    // Only the pin icon uses this color. The label and address text stay textPrimary when
    // selected.
    val color = if (isSelected) ColorPalette.highlight else ColorPalette.textPrimary

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Top row: icon + label
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon slot lets PinGuides supply a drawn circle for origin and a tinted marker
            // image for request, while the row layout stays the same.
            icon()
            IOTextStyled(label, Modifier.weight(1f), ColorPalette.textPrimary, 12.sp)
        }

        // Bottom row: address text + pin icon button
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight lets the address fill the row and wrap, including the second line that
            // addressText adds, while the pin keeps its size at the end.
            IOTextStyled(addressText(state), Modifier.weight(1f), ColorPalette.textPrimary, 16.sp)
            Image(
                painter = painterResource(R.drawable.pinIcon),
                contentDescription = null,
                modifier = Modifier.padding(10.dp).ioClickable(onClick = {
                    onClick(traceDataFor(state))
                }),
                colorFilter = ColorFilter.tint(color),
            )
        }
    }
}

/**
 * Builds a new TraceData on every call and copies only the latitude and longitude, so callers that
 * need a marker id set it afterwards, as the LaunchedEffect does.
 */
private fun traceDataFor(state: WorkplaceUiState): TraceData = TraceData().also { it: TraceData ->
    it.WORKPLACE_LNG = state.workplaceLng
    it.WORKPLACE_LAT = state.workplaceLat
}

/**
 * Address, plus the detail address on a second line when it is present. For example, with address
 * "A" and detail "B" the result is "A\nB". With no detail (null or blank), only the address is shown.
 */
private fun addressText(state: WorkplaceUiState): String {
    val addr = state.workplaceAddress
    val detail = state.workplaceDetailAddress
    // A detail made only of whitespace, such as "  ", counts as blank and leaves the address on
    // its own line. Otherwise a single newline joins the address and the detail.
    return if (detail.isNullOrBlank()) addr else ((addr + "\n") + detail)
}
