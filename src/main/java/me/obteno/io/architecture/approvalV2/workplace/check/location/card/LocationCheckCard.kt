/*
 * Draws a card comparing two workplaces. It shows the origin workplace's name, optionally its
 * address, a draggable map with an origin marker and a request marker, an expand/collapse toggle,
 * and a pin-guide section below the map. One remembered map view is shared by the map's factory,
 * update, drag and click handlers. Tapping a guide's locate button highlights that pin and moves
 * the camera to it. The highlight clears on the first camera change that happens once a 1200 ms
 * delay has passed after the tap. showAddress decides whether the origin address sits under the
 * title or each guide row carries its own address.
 */
package me.obteno.io.architecture.approvalV2.workplace.check.location.card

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import jalderia.IOText
import me.obteno.design_system.ext.ioClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.approvalV2.workplace.model.WorkplaceUiState
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ExpandCollapseButton
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.MapLifecycleEffect
import me.obteno.io.shared.workplace.TraceData
import res.R
import theme.IOColors

/**
 * Holds the expansion and highlight state locally. The caller supplies only the two workplaces and
 * the layout flag.
 */
@Composable
fun LocationCheckCard(
    modifier: Modifier = Modifier,
    showAddress: Boolean,
    originWorkplace: WorkplaceUiState,
    requestWorkplace: WorkplaceUiState
) {
    val context = LocalContext.current
    // The card starts expanded, so the map animates between 280dp (expanded) and 110dp
    // (collapsed).
    var isExpanded by remember { mutableStateOf(true) }
    val animatedHeight by animateDpAsState(targetValue = if (isExpanded) 280.dp else 110.dp, label = "")

    // These are highlight flags for the two locate buttons. The click handlers below keep at most
    // one of them true, and the delayed camera listener resets both.
    var isFirstPinVisible by remember { mutableStateOf(false) }
    var isSecondPinVisible by remember { mutableStateOf(false) }
    // The Handler is remembered so that every recomposition uses the same instance. This lets
    // removeCallbacksAndMessages(null) cancel a delayed post made by an earlier click.
    val pinHandler = remember { Handler(Looper.getMainLooper()) }

    // With showAddress true, the column and the map box both get 8dp bottom padding. With
    // showAddress false, they get 20dp.
    val verticalPaddingResource = if (showAddress){
        8.dp
    }else{
        20.dp
    }

    // The map view is created once, on first composition, and reused afterwards. The factory
    // returns this same instance, and every handler below talks to it directly.
    val mapRemember by remember { mutableStateOf(IOMapViewV2(context)) }

    val lifecycleOwner = LocalLifecycleOwner.current
    MapLifecycleEffect(lifecycleOwner, mapRemember)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = IOColors.cardBackground, shape = RoundedCornerShape(20.dp))
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = verticalPaddingResource)
    ) {
        IOText(
            text = originWorkplace.workplaceFullName,
            color = IOColors.textPrimary,
            fontSize = 16.sp,
            typeface = IOTypeface.SEMI_BOLD
        )
        // The origin's address is shown here only in address mode. In the other mode, each guide
        // row shows its own address instead.
        if (showAddress){
            IOText(
                text = originWorkplace.fullAddress(),
                modifier = Modifier.padding(top = 8.dp),
                color = IOColors.textPrimary,
                fontSize = 16.sp,
            )
        }

        Box(modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp, bottom = verticalPaddingResource)){
            // The map's height follows animatedHeight, so toggling isExpanded resizes it smoothly.
            AndroidView(
                modifier = Modifier
                    .height(animatedHeight)
                    .pointerInput(Unit) {
                        // Each drag change is consumed, so other pointer handlers that respect
                        // consumption ignore it. The raw x/y deltas are forwarded to moveCameraBy.
                        detectDragGestures { change, dragAmount ->
                            change.consume()
                            mapRemember.moveCameraBy(dragAmount.x, dragAmount.y)
                        }
                    }
                    .fillMaxSize()
                    .background(shape = RoundedCornerShape(16.dp), color = IOColors.cardBackground)
                    .clip(RoundedCornerShape(16.dp)),
                factory = {
                    val mapView = mapRemember
                    mapView.setMapReady {
                        // These calls run inside the map-ready callback, so markers are placed
                        // only after the map reports ready. The update block re-applies the
                        // markers whenever the workplaces it reads change.
                        mapView.setZoomEnable(true)
                        mapView.setZoomControllerEnable(false)
                        // The marker list is always origin first, then request. Each marker gets
                        // its own drawable on a freshly built TraceData.
                        mapView.setMarker(
                            listOf(
                                originWorkplace.toTraceData().apply { markerSvgId = R.drawable.ic_marker_origin },
                                requestWorkplace.toTraceData().apply { markerSvgId = R.drawable.ic_marker_request }
                            )
                        )
                    }
                    return@AndroidView mapView
                },
                update = {
                    mapRemember.setMarker(
                        listOf(
                            originWorkplace.toTraceData().apply { markerSvgId = R.drawable.ic_marker_origin },
                            requestWorkplace.toTraceData().apply { markerSvgId = R.drawable.ic_marker_request }
                        )
                    )
                }
            )
            // Passing onExpand sets isExpanded to false, and the trailing lambda sets it to true.
            // Either change animates the map height.
            ExpandCollapseButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(8.dp),
                expanded = isExpanded,
                onExpand = { isExpanded = false }
            ) { isExpanded = true }
        }
        // Address mode uses the compact guides, which have no per-row addresses. Otherwise, each
        // guide row shows its workplace's address.
        when (showAddress) {
            true -> AddressLessPinGuides(
                isOriginFocused = isFirstPinVisible,
                isRequestFocused = isSecondPinVisible,
                originWorkplace = originWorkplace,
                requestWorkplace = requestWorkplace,
            ) { isOrigin: Boolean, traceData: TraceData ->
                mapRemember.setOnCameraChangeListener(null)
                // Selecting one pin always clears the other, so only the tapped locate button is
                // tinted.
                if (isOrigin) {
                    isFirstPinVisible = true
                    isSecondPinVisible = false
                } else {
                    isSecondPinVisible = true
                    isFirstPinVisible = false
                }
                // Once the camera move has settled, the next camera change clears the highlight
                pinHandler.removeCallbacksAndMessages(null)
                // The clearing listener is attached only after 1200 ms. Camera changes caused by
                // the move issued below during that window leave the highlight in place. A second
                // tap within the window detaches any listener, cancels the pending post and
                // restarts the wait. For example, tapping origin at 0 s and request at 0.5 s
                // attaches the listener at 1.7 s, with request highlighted.
                pinHandler.postDelayed({
                    mapRemember.setOnCameraChangeListener {
                        isSecondPinVisible = false
                        isFirstPinVisible = false
                        // The listener removes itself, so it clears the highlight only once per
                        // tap.
                        mapRemember.setOnCameraChangeListener(null)
                    }
                }, 1200L)
                // The camera move comes last, after the old listener has been detached and the new
                // wait scheduled.
                mapRemember.moveCameraPosition(traceData.WORKPLACE_LAT, traceData.WORKPLACE_LNG)
            }

            // This branch runs the same select, delay and move sequence as the address-mode
            // branch, driven by rows that include addresses.
            false -> PinGuides(
                isOriginFocused = isFirstPinVisible,
                isRequestFocused = isSecondPinVisible,
                originWorkplace = originWorkplace,
                requestWorkplace = requestWorkplace,
            ) { isOrigin: Boolean, traceData: TraceData ->
                mapRemember.setOnCameraChangeListener(null)
                if (isOrigin) {
                    isFirstPinVisible = true
                    isSecondPinVisible = false
                } else {
                    isSecondPinVisible = true
                    isFirstPinVisible = false
                }
                // Once the camera move has settled, the next camera change clears the highlight
                pinHandler.removeCallbacksAndMessages(null)
                pinHandler.postDelayed({
                    mapRemember.setOnCameraChangeListener {
                        isSecondPinVisible = false
                        isFirstPinVisible = false
                        mapRemember.setOnCameraChangeListener(null)
                    }
                }, 1200L)
                mapRemember.moveCameraPosition(traceData.WORKPLACE_LAT, traceData.WORKPLACE_LNG)
            }
        }
    }
}

/**
 * Shows two compact rows, origin and request, separated by a divider. Each row ends in a locate
 * button whose click reports which workplace was chosen along with its coordinates.
 */
@Composable
private fun AddressLessPinGuides(
    modifier: Modifier = Modifier,
    isOriginFocused: Boolean,
    isRequestFocused: Boolean,
    originWorkplace: WorkplaceUiState,
    requestWorkplace: WorkplaceUiState,
    onPinClick: (Boolean, TraceData) -> Unit
) {
    // A button turns accent-tinted only while its flag is set. Otherwise it uses the primary text
    // colour.
    val originTint = if (isOriginFocused) IOColors.accent else IOColors.textPrimary
    val requestTint = if (isRequestFocused) IOColors.accent else IOColors.textPrimary
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Canvas(modifier = Modifier
                .padding(2.dp)
                .size(10.dp)) {
                drawCircle(color = IOColors.pinDot)
            }
            IOText(
                text = stringResource(R.string.workplace_origin),
                modifier = Modifier.weight(1f),
                color = IOColors.textPrimary,
                fontSize = 12.sp
            )
            // The origin button reports true together with freshly built trace data for the origin
            // workplace.
            Image(
                painter = painterResource(R.drawable.ic_pin_locate),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .ioClickable(false) { onPinClick(true, originWorkplace.toTraceData()) },
                colorFilter = ColorFilter.tint(originTint)
            )
        }
        // The divider starts 20dp in.
        HorizontalDivider(modifier = Modifier.padding(start = 20.dp), color = IOColors.divider)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_request_pin),
                contentDescription = null,
                colorFilter = ColorFilter.tint(IOColors.accent)
            )
            IOText(
                text = stringResource(R.string.workplace_request),
                modifier = Modifier.weight(1f),
                color = IOColors.textPrimary,
                fontSize = 12.sp
            )
            // The request button reports false, so the card highlights the request pin.
            Image(
                painter = painterResource(R.drawable.ic_pin_locate),
                contentDescription = null,
                modifier = Modifier
                    .padding(10.dp)
                    .ioClickable(false) { onPinClick(false, requestWorkplace.toTraceData()) },
                colorFilter = ColorFilter.tint(requestTint)
            )
        }
    }
}

/**
 * Builds one PinGuide per workplace, spaced 16dp apart. The single-argument callback is wrapped so
 * that the card still learns whether origin (true) or request (false) was tapped.
 */
@Composable
private fun PinGuides(
    modifier: Modifier = Modifier,
    isOriginFocused: Boolean,
    isRequestFocused: Boolean,
    originWorkplace: WorkplaceUiState,
    requestWorkplace: WorkplaceUiState,
    onPinClick: (Boolean, TraceData) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        PinGuide(
            isFocused = isOriginFocused,
            workplace = originWorkplace,
            title = stringResource(R.string.workplace_origin),
            icon = {
                Canvas(modifier = Modifier
                    .padding(2.dp)
                    .size(10.dp)) {
                    drawCircle(color = IOColors.pinDot)
                }
            },
            onPinClick = { onPinClick(true, it) }
        )
        HorizontalDivider(modifier = Modifier.padding(start = 20.dp), color = IOColors.divider)
        PinGuide(
            isFocused = isRequestFocused,
            workplace = requestWorkplace,
            title = stringResource(R.string.workplace_request),
            icon = {
                Image(
                    painter = painterResource(R.drawable.ic_request_pin),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(IOColors.accent)
                )
            },
            onPinClick = { onPinClick(false, it) }
        )
    }
}

/**
 * Stacks the icon and title above the workplace address, with a locate button at the end of the
 * row. The button's tint follows isFocused.
 */
@Composable
private fun PinGuide(
    modifier: Modifier = Modifier,
    isFocused: Boolean,
    workplace: WorkplaceUiState,
    title: String,
    icon: @Composable () -> Unit,
    onPinClick: (TraceData) -> Unit
) {
    val tint = if (isFocused) IOColors.accent else IOColors.textPrimary
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's modifier is applied to this inner column with weight 1, not to the outer
        // row. This keeps the locate button at its natural width on the right.
        Column(
            modifier = modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                icon()
                IOText(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = IOColors.textPrimary,
                    fontSize = 12.sp
                )
            }
            // The address is indented 20dp, and fullAddress may span two lines.
            IOText(
                text = workplace.fullAddress(),
                modifier = Modifier
                    .padding(start = 20.dp)
                    .fillMaxWidth(),
                color = IOColors.textPrimary,
                fontSize = 16.sp
            )
        }
        // Trace data is built at click time from the current workplace, so the camera moves to
        // up-to-date coordinates.
        Image(
            painter = painterResource(R.drawable.ic_pin_locate),
            contentDescription = null,
            modifier = Modifier
                .padding(10.dp)
                .ioClickable(false) { onPinClick(workplace.toTraceData()) },
            colorFilter = ColorFilter.tint(tint)
        )
    }
}

// Street address, followed by the detail address on a new line when one is set
private fun WorkplaceUiState.fullAddress(): String {
    val address = workplaceAddress
    val detailAddress = workplaceDetailAddress
    // A null or blank detail yields just the street address. For example, street "A" with detail "
    // " gives "A", while detail "B" gives "A\nB".
    if (!detailAddress.isNullOrBlank()) {
        return address + "\n" + workplaceDetailAddress
    }
    return address
}

/**
 * Every call returns a new TraceData with only longitude and latitude copied. Callers that set
 * markerSvgId therefore change only their own copy.
 */
private fun WorkplaceUiState.toTraceData(): TraceData {
    val data = TraceData()
    data.WORKPLACE_LNG = workplaceLng
    data.WORKPLACE_LAT = workplaceLat
    return data
}
