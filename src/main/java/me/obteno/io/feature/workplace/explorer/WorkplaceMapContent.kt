/*
 * Draws the workplace explorer's map screen: a map view wrapped in Compose, a row of workplace
 * cards floating near the bottom, and a list/map switch at the top. WorkplaceMapContent lays these
 * out and hands the map to MapContent. MapContent ties the map to the screen lifecycle through
 * MapLifecycleEffect and moves the camera on drags. On each new workplace list it calls
 * setUpMapWorkplaces, which redraws the markers inside the map's setMapReady callback. Marker and
 * cluster taps come back as workplace ids, while card and bookmark taps come back as Workplace2
 * values. A crosshair button recenters on the given coordinates and stays highlighted until the
 * camera-change listener clears it.
 */
package me.obteno.io.feature.workplace.explorer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList
import mapview.MapUtils
import me.obteno.design_system.ext.customClickable
import me.obteno.domain.ext.me.obteno.io.shared.map.IOMapInfoviewType
import me.obteno.io.feature.workplace.explorer.component.SwitchListAndMap
import me.obteno.io.feature.workplace.explorer.model.enums.ExplorerMode
import me.obteno.io.shared.workplace.WorkplaceLegacy
import app.graphics.palette.ColorPalette
import card.ManagingWorkplaceCardContent
import resources.R
import shapes.BorderShape
import workplace.Workplace2
import workplace.toLegacy

/**
 * Stacks three layers in one Box, which draws its children in order, so the map is at the bottom
 * and the switch is drawn over everything else. The card row sits 38dp above the bottom edge,
 * centered.
 */
@Composable
internal fun WorkplaceMapContent(
    mapView: MapUtils,
    mapWorkplaces: PersistentList<Workplace2>,
    lat: Double,
    lng: Double,
    onToggleListMode: (ExplorerMode) -> Unit,
    floatingMapWorkplaces: PersistentList<Workplace2>,
    onClickWorkplaceCard: (Workplace2) -> Unit,
    onClickBookmark: (workplace: Workplace2, isEarsMode: Boolean) -> Unit,
    onClickMarker: (String) -> Unit,
    onClickClusteredMarker: (PersistentList<String>) -> Unit,
    onMapClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ColorPalette.background()
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        MapContent(
            mapView = mapView,
            mapWorkplaces = mapWorkplaces,
            lat = lat,
            lng = lng,
            onClickMarker = onClickMarker,
            onClickClusteredMarker = onClickClusteredMarker,
            onMapClick = onMapClick
        )

        LazyRow(
            modifier = Modifier
                .padding(
                    bottom = 38.dp
                )
                .align(Alignment.BottomCenter),
            contentPadding = PaddingValues(horizontal = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cards are keyed by workplace id, so LazyRow keeps each card's item state attached to
            // the same workplace when the floating list changes.
            items(
                items = floatingMapWorkplaces,
                key = { it.id.orEmpty() }
            ) {
                workplaceCardItem(
                    workplace = it,
                    onClickWorkplaceCard = onClickWorkplaceCard,
                    onClickBookmark = onClickBookmark,
                )
            }
        }
        // The switch is always given Map as the current mode here, and the requested mode is
        // passed up through onToggleListMode.
        SwitchListAndMap(
            modifier = Modifier
                .padding(
                    start = 8.dp,
                    top = 12.dp,
                )
                .align(Alignment.TopStart),
            explorerMode = ExplorerMode.Map,
            onToggleListMode = onToggleListMode,
        )
    }
}

@Composable
internal fun MapContent(
    mapView: MapUtils,
    mapWorkplaces: PersistentList<Workplace2>,
    lat: Double,
    lng: Double,
    onClickMarker: (String) -> Unit,
    onClickClusteredMarker: (PersistentList<String>) -> Unit,
    onMapClick: () -> Unit,
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // Holds the first mapView passed in. The remember has no key, so a later, different MapUtils
    // argument is not picked up, and every use below reads this one instance.
    val mapRemember = remember { mutableStateOf(mapView) }
    // Saveable, so the crosshair highlight survives activity recreation. It starts off and is set
    // only by the crosshair tap.
    val focusOnOrigin = rememberSaveable { mutableStateOf(false) }
    // Recomputed only when the list changes. It holds the first FixWorkplace in the list, or null
    // if there is none, and setUpMapWorkplaces centers the camera on it.
    val fixWorkplace = remember(key1 = mapWorkplaces) {
        mapWorkplaces.firstOrNull { it is Workplace2.FixWorkplace }
    }

    MapLifecycleEffect(
        lifecycleOwner = owner,
        mapView = mapRemember.value,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(shape = BorderShape.rounded(20.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The factory runs once and casts the MapUtils to View, so the MapUtils given here must
        // also be an Android View.
        AndroidView(
            factory = {
                mapRemember.value as View
            },
            modifier = Modifier
                .background(
                    color = ColorPalette.background()
                )
                .fillMaxSize()
                .pointerInput(Unit) {
                    // Each drag step is consumed and its x/y delta in pixels goes straight to
                    // moveCameraBy, so parents do not also react to the drag.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        mapRemember.value.moveCameraBy(dragAmount.x, dragAmount.y)
                    }
                }
        )

        Icon(
            painter = painterResource(R.drawable.ic_feather_crosshair),
            contentDescription = null,
            tint = if (focusOnOrigin.value) {
                ColorPalette.activeIcon()
            } else {
                ColorPalette.inactiveIcon()
            },
            modifier = Modifier
                .padding(
                    top = 12.dp,
                    end = 8.dp
                )
                .align(Alignment.TopEnd)
                .background(
                    color = ColorPalette.buttonBackground(),
                    shape = BorderShape.circle()
                )
                .clip(
                    shape = BorderShape.circle()
                )
                .customClickable(false) {
                    // 위경도 값이 있는 경우 지도 위치 이동
                    if (lat != 0.0 && lng != 0.0) {
                        // Routes the move through setMapReady, the same path setUpMapWorkplaces
                        // uses for its own camera move.
                        mapRemember.value.setMapReady {
                            mapRemember.value.moveCameraPosition(lat, lng)
                        }
                        // The highlight is set right after the move is requested, and only the
                        // camera-change listener registered below turns it off again.
                        focusOnOrigin.value = true
                    }
                }
                .padding(
                    all = 10.dp
                )
        )
    }

    // Runs on first composition and again whenever mapWorkplaces changes. The Handler post is not
    // part of the coroutine, so it still fires if the effect restarts, and each run registers the
    // listener again.
    LaunchedEffect(key1 = mapWorkplaces) {
        setUpMapWorkplaces(
            context,
            mapRemember.value,
            mapWorkplaces,
            onClickMarker,
            onClickClusteredMarker,
            onMapClick,
            fixWorkplace,
        )
        // The listener is registered only after 1200 ms. Camera changes before then, such as the
        // centering on fixWorkplace, do not reach it and so do not clear the highlight.
        Handler(Looper.getMainLooper()).postDelayed({
            mapRemember.value.setOnCameraChangeListener {
                //줌 이동시 업무 위치에 포커스 off
                focusOnOrigin.value = false
            }
        }, 1200)

    }
}

/**
 * All work happens inside setMapReady, in a fixed order: clear the old markers, configure the map,
 * add the new markers, attach listeners, then center on fixWorkplace.
 */
internal fun setUpMapWorkplaces(
    context: Context,
    mapRemember: MapUtils,
    mapWorkplaces: PersistentList<Workplace2>,
    onClickMarker: (String) -> Unit,
    onClickClusteredMarker: (PersistentList<String>) -> Unit,
    onMapClick: () -> Unit,
    fixWorkplace: Workplace2?,
) {
    mapRemember.setMapReady {
        mapRemember.run {
            // Clearing first keeps markers from the previous list from staying next to the new
            // ones.
            clearMarkers()
            setClusteringMode(true)
            setZoomControllerEnable(false)
            setInfoViewType(IOMapInfoviewType.BASIC)
            // The info windows are built with the screen's context; taps on the map are handled
            // through the marker click listener below, so an info-window tap does nothing more.
            setInfoWindowListener(context) { }

            // Each Workplace2 is turned into a WorkplaceLegacy, and the result of map is cast to
            // the ArrayList type that setMarkers takes.
            mapWorkplaces.map { it.toLegacy() }.let {
                setMarkers(it as ArrayList<WorkplaceLegacy>, false)
            }

            setOnMapClick { _, _ -> onMapClick() }
            // The marker argument is either a single WorkplaceLegacy or a List for a cluster. The
            // lat and lng values are not used.
            setOnMarkerClick { lat, lng, marker ->
                when (marker) {
                    //일반 마커를 클릭한 경우
                    is WorkplaceLegacy -> {
                        val workplaceId = marker.WORKPLACE_ID
                        // Markers with a null or empty id are ignored, so onClickMarker only ever
                        // receives a non-empty id.
                        if (workplaceId.isNullOrEmpty().not()) {
                            onClickMarker(workplaceId as String)
                        }
                    }
                    //클러스터 마커를 클릭한 경우
                    is List<*> -> {
                        // Only the first element's type is checked before the whole list is cast.
                        // For example, a cluster of three workplaces gives a list of their three
                        // ids in marker order.
                        if (marker.isNotEmpty()) {
                            val firstItem = marker.first()
                            if (firstItem is WorkplaceLegacy) {
                                onClickClusteredMarker(
                                    (marker as List<WorkplaceLegacy>).map { workplaceLegacy ->
                                        workplaceLegacy.WORKPLACE_ID
                                    }.toPersistentList()
                                )
                            }
                        }
                    }
                    else -> {
                        //ignore
                    }
                }
            }


            // With no FixWorkplace in the list, the camera stays where it was.
            if (fixWorkplace != null) {
                moveCameraPosition(fixWorkplace.lat, fixWorkplace.lng)
            }
        }
    }
}

/**
 * One card of the row floating over the map: the workplace's name, code and address, with a
 * bookmark button for the workplaces that can be bookmarked (basic and managing ones). A tap on the
 * card opens the workplace; the bookmark button reports the workplace and its current bookmark
 * state, and the caller decides the new one.
 */
@Composable
private fun workplaceCardItem(
    workplace: Workplace2,
    onClickWorkplaceCard: (Workplace2) -> Unit,
    onClickBookmark: (workplace: Workplace2, isBookmarked: Boolean) -> Unit,
) {
    // FixWorkplace and User get null here, so their cards show no bookmark icon.
    val bookmarked = when (workplace) {
        is Workplace2.BasicWorkplace -> workplace.isBookmarked
        is Workplace2.ManagingWorkplace -> workplace.isBookmarked
        else -> null
    }
    Row(
        modifier = Modifier
            .width(320.dp)
            .background(ColorPalette.cardBackground, RoundedCornerShape(16.dp)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (bookmarked != null) {
            Icon(
                painter = painterResource(if (bookmarked) R.drawable.ic_bookmark_on else R.drawable.ic_bookmark_off),
                contentDescription = null,
                tint = if (bookmarked) ColorPalette.primary else ColorPalette.textSecondary,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .customClickable(false) { onClickBookmark(workplace, bookmarked) }
                    .padding(5.dp)
                    .size(18.dp),
            )
        }
        // Weight 1 gives the card content whatever width the icon leaves in the 320dp row, or the
        // whole row when there is no icon.
        Box(modifier = Modifier.weight(1f)) {
            ManagingWorkplaceCardContent(
                workplaceId = workplace.id.orEmpty(),
                name = workplace.name.orEmpty(),
                code = workplace.codeOrEmpty(),
                address = workplace.addressOrEmpty(),
                isRefreshing = false,
                navigateWorkplaceDetail = { onClickWorkplaceCard(workplace) },
            )
        }
    }
}

/**
 * The when lists all four subtypes with no else branch, so adding a Workplace2 subtype stops this
 * from compiling until it is handled. A null code becomes "".
 */
private fun Workplace2.codeOrEmpty(): String = when (this) {
    is Workplace2.BasicWorkplace -> code
    is Workplace2.ManagingWorkplace -> code
    is Workplace2.FixWorkplace -> code
    is Workplace2.User -> code
}.orEmpty()

/**
 * Built the same way as codeOrEmpty: a null address becomes "", and every subtype must be listed.
 */
private fun Workplace2.addressOrEmpty(): String = when (this) {
    is Workplace2.BasicWorkplace -> address
    is Workplace2.ManagingWorkplace -> address
    is Workplace2.FixWorkplace -> address
    is Workplace2.User -> address
}.orEmpty()

/**
 * Forwards the owner's lifecycle events to the map. The effect is keyed only on the owner, so the
 * observer keeps calling the mapView it first captured; MapContent always passes the same
 * remembered instance.
 */
@Composable
private fun MapLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    mapView: MapUtils,
) {
    // If the owner changes, the old observer is removed in onDispose before one is added to the
    // new owner.
    DisposableEffect(key1 = lifecycleOwner) {
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                // When the observer is added, the androidx lifecycle replays events up to the
                // current state. An owner that is already resumed therefore sends ON_CREATE, which
                // is ignored here, and then ON_START and ON_RESUME, so the map gets onStart and
                // onResume at once.
                Lifecycle.Event.ON_CREATE -> Unit
                Lifecycle.Event.ON_ANY -> Unit
            }
        }

        // The observer stays registered for as long as this composable is in the composition, and
        // onDispose removes it.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}
