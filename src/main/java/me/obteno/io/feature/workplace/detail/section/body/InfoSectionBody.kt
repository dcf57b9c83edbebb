/*
 * Renders the workplace detail info card. It shows a map that can grow and shrink, with markers
 * for the workplace and the user, then the address with a copy action, the retailer, the
 * attendance auth method and the assigned user counts. The overload that takes
 * WorkplaceState.Success turns that state into plain values and wires the copy, QR viewer and map
 * callbacks, then hands off to the second overload, which lays out MapContent, AddressBody and
 * DetailInfoBody from top to bottom. MapContent shares one MapUtils instance between the
 * AndroidView, a lifecycle observer and a one-time marker setup. Assigned user rows appear only
 * when hasAssignedUserViewPermit allows the current user's role.
 */
package me.obteno.io.feature.workplace.detail.section.body

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.workplace.card.BaseSectionBodyCard
import coil.compose.AsyncImage
import component.IOIcon
import jalderia.IOTextStyled
import config.ServerConfig
import util2.formatInteger
import kotlinx.collections.immutable.persistentListOf
import mapview.MapUtils
import me.obteno.core.config.enums.AttWorkplaceAuth
import me.obteno.core.config.user.UserConfig
import me.obteno.design_system.IOIconTextAlignment
import me.obteno.design_system.IOIconText
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.core.feature.navigation.legacy.LegacyFeatureNavigation
import me.obteno.io.feature.workplace.detail.model.enums.AssignedUserViewPermitType
import me.obteno.io.feature.workplace.navigation.SelectedUserType
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.shared.workplace.Workplace
import me.obteno.io.ui.base.findActivity
import me.obteno.io.ui.util.IOToast
import navigation.NavigateToAssignedUser
import resource.R
import app.attendance4.WorkplaceState
import app.graphics.palette.ColorPalette
import util.Analysis

/**
 * Entry point for a loaded workplace. It reads the Compose context, clipboard and fragment
 * manager, builds the callbacks that need them, and wraps the stateless overload in
 * BaseSectionBodyCard. Every remaining value is copied straight from info, except distance, the
 * copy handler, the QR viewer action and onClickMap.
 */
@Composable
fun InfoSectionBody(
    workplaceId: String,
    mapView: MapUtils,
    info: WorkplaceState.Success,
    legacyNavigation: LegacyFeatureNavigation,
    onShowWorkStatusPopup: () -> Unit,
    navigateToAssignedUser: NavigateToAssignedUser,
    roleTypeForViewPermit: String,
    onClickMap: (Double) -> Unit,
    onClickExternalGeoApplication: (Double, Double) -> Unit,
) {
    val context = LocalContext.current
    // The hosting activity must be a FragmentActivity. The as cast throws otherwise, so this
    // composable cannot run in a plain ComponentActivity.
    val supportFragmentManager = (context.findActivity() as FragmentActivity).supportFragmentManager
    val clipboardManager = LocalClipboardManager.current
    // The image viewer receives a new Workplace with only workplaceName set, together with the QR
    // image path. No other Workplace field is filled here.
    val navigateToQRImageViewer = {
        legacyNavigation.navigateImageViewerDialogFragment(
            supportFragmentManager, info.qrImgPath,
            Workplace().apply { workplaceName = info.workplaceName })
    }
    BaseSectionBodyCard {
        // The address is the two parts joined by one space. For example "12 Main St" and "Unit 3"
        // become "12 Main St Unit 3". An empty addressDetail leaves a trailing space.
        InfoSectionBody(
            workplaceId = workplaceId,
            mapView = mapView,
            address = info.location.address + " " + info.location.addressDetail,
            workplaceCode = info.workplaceCode,
            isManager = UserConfig.isManagerRole(),
            retailerName = info.retailer.name,
            retailerLogoThumbnailUrl = info.retailer.logoThumbnailUrl,
            // The loaded state carries no second label for the workplace.
            secondaryLabel = null,
            authType = info.authType,
            assignedUserCount = info.workplaceUserCount,
            managingUserCount = info.managingWorkplaceUserCount,
            distance = info.distance?.toDoubleOrNull() ?: 0.0,
            lat = info.location.lat,
            lng = info.location.lng,
            userLat = info.location.userLat,
            userLng = info.location.userLng,
            onClickCopy = {
                clipboardManager.setText(AnnotatedString(it))
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    // The copy toast is shown only up to Android 12L (S_V2). From Android 13
                    // onward, the platform shows its own confirmation when the clipboard changes.
                    IOToast.makeFromResource(context, R.string.copied).show()
                }
            },
            navigateToQRImageViewer = navigateToQRImageViewer,
            onShowWorkStatusPopup = onShowWorkStatusPopup,
            navigateToAssignedUser = navigateToAssignedUser,
            roleTypeForViewPermit = roleTypeForViewPermit,
            // The map opens on the workplace with its radius.
            onClickMap = { onClickMap(info.workplaceRadius) },
            onClickExternalGeoApplication = onClickExternalGeoApplication
        )
    }
}

/**
 * Stateless layout of the card. The map fills the top edge to edge, and the address and detail
 * blocks sit below it with 16 dp side padding, split by a divider. All behaviour comes from the
 * passed callbacks, so this overload can be driven by any source of values.
 */
@Composable
fun InfoSectionBody(
    workplaceId: String,
    mapView: MapUtils,
    address: String,
    workplaceCode: String,
    onClickCopy: (String) -> Unit,
    retailerName: String,
    retailerLogoThumbnailUrl: String,
    authType: AttWorkplaceAuth,
    assignedUserCount: Int,
    managingUserCount: Int,
    isManager: Boolean,
    secondaryLabel: String?,
    navigateToQRImageViewer: () -> Unit,
    distance: Double,
    onShowWorkStatusPopup: () -> Unit,
    navigateToAssignedUser: NavigateToAssignedUser,
    roleTypeForViewPermit: String,
    lat: Double,
    lng: Double,
    userLat: Double,
    userLng: Double,
    onClickMap: () -> Unit,
    onClickExternalGeoApplication: (Double, Double) -> Unit,
) {
    // The surface background has rounded bottom corners only, so the top of the card joins the
    // section above it.
    Column(
        modifier = Modifier
            .background(
                ColorPalette.surface(),
                RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp)
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The map sits outside the padded column so that it spans the full card width.
        MapContent(
            mapView = mapView,
            lat = lat,
            lng = lng,
            userLat = userLat,
            userLng = userLng,
            onClickMap = onClickMap,
            onClickExternalGeoApplication = onClickExternalGeoApplication
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            AddressBody(
                address = address,
                workplaceCode = workplaceCode,
                onClickCopy = onClickCopy,
                secondaryLabel = secondaryLabel
            )
            HorizontalDivider(color = ColorPalette.border())
            DetailInfoBody(
                workplaceId = workplaceId,
                retailerName = retailerName,
                retailerLogoThumbnailUrl = retailerLogoThumbnailUrl,
                distance = distance,
                auth = authType,
                isManager = isManager,
                count = assignedUserCount,
                managingCount = managingUserCount,
                navigateToQRImageViewer = navigateToQRImageViewer,
                onShowStatus = onShowWorkStatusPopup,
                navigate = navigateToAssignedUser,
                roleType = roleTypeForViewPermit,
            )
        }
    }
}

/**
 * Shows the map as an AndroidView whose height animates between a 110 dp collapsed state and a 280
 * dp expanded state. It also holds the coordinates that were last placed on the map. A later tap
 * on the map buttons uses these stored values, not the incoming parameters.
 */
@Composable
private fun MapContent(
    mapView: MapUtils,
    lat: Double,
    lng: Double,
    userLat: Double,
    userLng: Double,
    onClickMap: () -> Unit,
    onClickExternalGeoApplication: (Double, Double) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberSaveable keeps the expanded state across configuration changes, so a rotated screen
    // keeps the map height the user chose.
    var mapExpanded by rememberSaveable { mutableStateOf(false) }
    // animateDpAsState turns each toggle of mapExpanded into a smooth height change, for example
    // 110 dp to 280 dp on expand.
    val animatedHeight by animateDpAsState(
        targetValue = if (mapExpanded) 280.dp else 110.dp,
        label = ""
    )
    // The MapUtils from the first composition is kept for the life of this composable. A different
    // mapView passed in later is not used.
    val mapRemember by remember { mutableStateOf(mapView) }
    var latitude by remember { mutableDoubleStateOf(0.0) }
    var longitude by remember { mutableDoubleStateOf(0.0) }
    var userLatitude by rememberSaveable { mutableDoubleStateOf(0.0) }
    var userLongitude by rememberSaveable { mutableDoubleStateOf(0.0) }
    // mapRouteVisible only tints the user location button. It turns true when the camera is sent
    // to the user and false on the next camera change the listener sees.
    var mapRouteVisible by rememberSaveable { mutableStateOf(false) }

    // Registered before the marker setup so the map receives lifecycle calls for as long as this
    // composable is shown.
    MapLifecycleEffect(lifecycleOwner, mapRemember)

    // Place the workplace and user markers once the map is ready
    LaunchedEffect(Unit) {
        // Returns early when the stored coordinates already equal the incoming ones. latitude and
        // longitude are not saved across recreation, so a freshly built map is always set up. A
        // workplace whose coordinates are exactly 0.0, 0.0 matches the initial state, so its
        // markers are never placed.
        if (lat == latitude && lng == longitude) {
            return@LaunchedEffect
        }
        // The values are stored as state before setMapReady, because the ready block reads
        // latitude, longitude and the user values at the time it runs, not these parameters.
        latitude = lat
        longitude = lng
        userLatitude = userLat
        userLongitude = userLng
        mapRemember.setMapReady {
            // Old markers are removed first so that running the block again does not stack
            // duplicate markers.
            mapRemember.clearMarkers()
            // A persistent list is immutable. add returns a new list, which is why datas is a var
            // and is reassigned below.
            var datas = persistentListOf(
                TraceData().apply {
                    WORKPLACE_LAT = latitude
                    WORKPLACE_LNG = longitude
                    markerSvgId = R.drawable.ic_marker_workplace
                }
            )

            // The user marker is added only when both user coordinates are nonzero. For example,
            // userLat 37.5 with userLng 0.0 adds no user marker, and only the workplace is shown.
            if (userLatitude != 0.0 && userLongitude != 0.0) {
                val traceData = TraceData().apply {
                    WORKPLACE_LAT = userLatitude
                    WORKPLACE_LNG = userLongitude
                    markerSvgId = R.drawable.ic_marker_user
                }
                datas = datas.add(traceData)
            }
            // Markers are placed without moving the map, then the camera is centred on the
            // workplace. When the map first opens, the workplace is in view even if the user is
            // far away.
            mapRemember.setMarkerWithoutMoveMap(datas)
            mapRemember.moveCameraPosition(latitude, longitude)
            // Zoom gestures stay on while the on-screen zoom buttons are hidden.
            mapRemember.setZoomEnable(true)
            mapRemember.setZoomControllerEnable(false)
            // Any tap on the map is passed to onClickMap, which the outer overload binds to
            // opening the map with the workplace radius.
            mapRemember.setOnMapClick { _, _ ->
                onClickMap()
            }
        }
    }
    Box {
        // The factory casts mapRemember to View, so the MapUtils instance must also be an Android
        // View. The same view is reused rather than created again on recomposition.
        AndroidView(
            factory = { mapRemember as View },
            modifier = Modifier
                .background(ColorPalette.surface())
                .fillMaxWidth()
                .height(animatedHeight)
                .pointerInput(Unit) {
                    // Drag events are consumed so no other pointer handler acts on the same drag.
                    // Each drag delta in pixels, such as x = 12 and y = -30, pans the camera
                    // through moveCameraBy.
                    detectDragGestures { change, dragAmount ->
                        change.consume()
                        mapRemember.moveCameraBy(dragAmount.x, dragAmount.y)
                    }
                }
        )
        // The button calls onExpand when the map is already expanded and onCollapse when it is
        // collapsed, as ExpandCollapseButton dispatches. Here onExpand sets mapExpanded to false
        // and onCollapse sets it to true, so every click toggles the height.
        ExpandCollapseButton(
            modifier = Modifier
                .padding(8.dp)
                .align(Alignment.TopEnd),
            expanded = mapExpanded,
            onExpand = {
                Analysis.AttTracker.log(Analysis.Att.Action.AttendD, Analysis.Att.SubAction.MapCont)
                mapExpanded = false
                // Detach the camera listener while the map resizes, then attach it again
                mapRemember.setOnCameraChangeListener(null)
                Handler(Looper.getMainLooper()).postDelayed({
                    // The listener is attached again 1200 ms later through the main looper. Camera
                    // changes during that window, such as those from the height animation, leave
                    // mapRouteVisible unchanged. Later camera moves reset it to false.
                    mapRemember.setOnCameraChangeListener { _ ->
                        mapRouteVisible = false
                    }
                }, 1200)
            },
            onCollapse = {
                Analysis.AttTracker.log(Analysis.Att.Action.AttendD, Analysis.Att.SubAction.MapExp)
                mapExpanded = true
                // Detach the camera listener while the map resizes, then attach it again
                mapRemember.setOnCameraChangeListener(null)
                Handler(Looper.getMainLooper()).postDelayed({
                    // Same 1200 ms re-attach as in the other branch, so both directions of the
                    // toggle handle camera changes during the resize alike.
                    mapRemember.setOnCameraChangeListener { _ ->
                        mapRouteVisible = false
                    }
                }, 1200)
            }
        )
        // The external map and user location buttons exist only while the map is expanded. They
        // leave the composition when it collapses.
        if (mapExpanded) {
            // Buttons for an external map app and for the user's location
            Column(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomEnd),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                Image(
                    modifier = Modifier
                        .background(ColorPalette.surface(), CircleShape)
                        .clip(CircleShape)
                        .rippleClickable(showRipple = false) {
                            // The stored workplace coordinates are sent to the external geo
                            // application. These are the values set when the map was last set up.
                            onClickExternalGeoApplication(latitude, longitude)
                        }
                        .padding(10.dp),
                    painter = painterResource(R.drawable.ic_external_map),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ColorPalette.primaryText())
                )
                Image(
                    modifier = Modifier
                        .background(ColorPalette.surface(), CircleShape)
                        .clip(CircleShape)
                        .rippleClickable(showRipple = false) {
                            // The same nonzero check as the marker setup applies here. With no
                            // user position known, the tap does nothing and the tint stays
                            // unchanged.
                            if (userLatitude != 0.0 && userLongitude != 0.0) {
                                mapRemember.setMapReady {
                                    mapRemember.moveCameraPosition(
                                        userLatitude,
                                        userLongitude
                                    )
                                }
                                // The highlighted tint is set right away, while the camera move
                                // waits for the map to be ready.
                                mapRouteVisible = true
                            }
                        }
                        .padding(10.dp),
                    painter = painterResource(R.drawable.ic_user_location),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(
                        if (mapRouteVisible) ColorPalette.primary() else ColorPalette.primaryText()
                    )
                )

            }
        }
    }
}

/**
 * Forwards host lifecycle events to the map. DisposableEffect is keyed on the owner, so a new
 * owner removes the old observer and adds a fresh one. Because a lifecycle replays past events to
 * a newly added observer, a map added while the host is already resumed still gets onStart and
 * onResume.
 */
@Composable
private fun MapLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    mapView: MapUtils,
) {
    // Lifecycle callback
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    mapView.onResume()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    mapView.onPause()
                }

                Lifecycle.Event.ON_START -> {
                    mapView.onStart()
                }

                Lifecycle.Event.ON_STOP -> {
                    mapView.onStop()
                }

                Lifecycle.Event.ON_DESTROY -> {
                    mapView.onDestroy()
                }

                // ON_CREATE is not forwarded, so the map's create step must happen before it
                // reaches this composable. ON_ANY is listed only to make the when exhaustive.
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_ANY -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops lifecycle calls from reaching the map after this
        // composable leaves the composition.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Circular icon button. It shows a collapse icon when expanded and an expand icon otherwise, and
 * sends the click to one of two callbacks based on the current expanded value.
 */
@Composable
private fun ExpandCollapseButton(
    modifier: Modifier = Modifier,
    expanded: Boolean,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
) {
    val image = if (expanded) R.drawable.ic_map_collapse else R.drawable.ic_map_expand
    Image(
        modifier = modifier
            .background(ColorPalette.surface(), CircleShape)
            .clip(CircleShape)
            .rippleClickable(showRipple = true, rippleColor = ColorPalette.tertiaryText()) {
                // The callback is chosen from expanded at the time of the click, so a tap calls
                // exactly one of onExpand or onCollapse.
                if (expanded) {
                    onExpand()
                } else {
                    onCollapse()
                }
            }
            .padding(10.dp),
        colorFilter = ColorFilter.tint(ColorPalette.primaryText()),
        painter = painterResource(image),
        contentDescription = null
    )
}

/**
 * Shows the address with a copy action, and under it an optional line with the workplace code and
 * a second label divided by a dot.
 */
@Composable
private fun AddressBody(
    address: String,
    workplaceCode: String,
    onClickCopy: (String) -> Unit,
    secondaryLabel: String?,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row {
            // weight(1f, false) lets a long address wrap inside the row without pushing the copy
            // button out, while a short address does not stretch the row.
            IOTextStyled(
                modifier = Modifier
                    .weight(1f, false)
                    .align(Alignment.CenterVertically),
                text = address,
                color = ColorPalette.primaryText(),
                fontSize = 16.sp,
                typeface = IOTypeface.SEMI_BOLD,
                lineHeight = 20.sp
            )
            // The copy button passes the whole joined address string to onClickCopy.
            CopyButton(
                modifier = Modifier.padding(start = 4.dp, top = 4.dp),
                text = address,
                onClick = onClickCopy
            )
        }
        // The second line appears when the code or the label has text. The loaded-state overload
        // always passes a null label, so there the line depends on workplaceCode alone.
        if (workplaceCode.isNotBlank() || !secondaryLabel.isNullOrBlank()) {
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // The code is cut to one line with an ellipsis, so a long code cannot push the
                // label off screen.
                IOTextStyled(
                    modifier = Modifier.weight(1f, false),
                    text = workplaceCode,
                    color = ColorPalette.primaryText(),
                    fontSize = 14.sp,
                    typeface = IOTypeface.REGULAR,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The 4 dp dot and the label are drawn only for a non-blank label. A blank label
                // leaves the code alone on the line.
                if (!secondaryLabel.isNullOrBlank()) {
                    Canvas(modifier = Modifier.size(4.dp), onDraw = {
                        drawCircle(
                            color = ColorPalette.disabled(),
                        )
                    })
                    IOTextStyled(
                        text = secondaryLabel,
                        color = ColorPalette.tertiaryText(),
                        fontSize = 14.sp,
                        typeface = IOTypeface.REGULAR
                    )
                }
            }
        }

    }
}

/**
 * Lists the retailer, the attendance auth method with its distance or QR access, and, when the
 * role permits, the assigned user summary, with 12 dp between items.
 */
@Composable
private fun DetailInfoBody(
    workplaceId: String,
    retailerName: String,
    retailerLogoThumbnailUrl: String,
    distance: Double,
    auth: AttWorkplaceAuth,
    isManager: Boolean,
    count: Int,
    managingCount: Int,
    navigateToQRImageViewer: () -> Unit,
    onShowStatus: () -> Unit,
    navigate: NavigateToAssignedUser,
    roleType: String,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The whole retailer row, logo included, is hidden when the retailer name is blank.
        if (retailerName.isNotBlank()) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                IOIconText(
                    modifier = Modifier,
                    isBold = false,
                    text = retailerName,
                    textColor = ColorPalette.secondaryText(),
                    maxLines = 1,
                    typeface = IOTypeface.REGULAR,
                    fontSize = 14.sp,
                    iconSpacing = 8.dp,
                    alignment = IOIconTextAlignment.FIRST_LINE,
                    iconTint = ColorPalette.secondaryText(),
                    iconRes = R.drawable.ic_retailer,
                )
                Box(
                    modifier = Modifier
                        .size(52.dp, 20.dp)
                        .border(
                            1.dp,
                            ColorPalette.outline(),
                            RoundedCornerShape(4.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // A blank thumbnail path shows the retailer icon in outline colour. Otherwise
                    // the logo is loaded from the server base URL joined with the relative path.
                    if (retailerLogoThumbnailUrl.isBlank()) {
                        IOIcon(
                            resId = R.drawable.ic_retailer,
                            tint = ColorPalette.outline(),
                            modifier = Modifier.clip(RoundedCornerShape(4.dp))
                        )
                    } else {
                        AsyncImage(
                            model = ServerConfig.baseUrl() + retailerLogoThumbnailUrl,
                            contentDescription = null,
                            modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The auth label is looked up from the auth type through
            // WorkplaceState.Loading.authLabelRes, and both message forms reuse it.
            val statusMessage =
                stringResource(WorkplaceState.Loading.authLabelRes(auth))

            // In GPS mode the message includes the distance truncated to an integer. For example,
            // 87.9 becomes 87, and a missing or unparsable distance shows 0. Other modes show the
            // auth method title, a colon and the label.
            val message = if (AttWorkplaceAuth.GPS == auth) {
                stringResource(
                    R.string.auth_gps_with_distance,
                    statusMessage,
                    distance.toInt()
                )
            } else {
                stringResource(R.string.auth_method) + " : " + statusMessage
            }

            IOIconText(
                modifier = Modifier.weight(1f),
                text = message,
                textColor = ColorPalette.secondaryText(),
                maxLines = 2,
                typeface = IOTypeface.REGULAR,
                fontSize = 14.sp,
                iconSpacing = 8.dp,
                alignment = IOIconTextAlignment.FIRST_LINE,
                iconTint = ColorPalette.secondaryText(),
                iconRes = if (auth == AttWorkplaceAuth.QR) R.drawable.ic_auth_qr else R.drawable.ic_auth_gps,
            )
            // Only QR mode shows the arrow that opens the QR image viewer. The icon beside the
            // message also switches between the QR and GPS drawables.
            if (auth == AttWorkplaceAuth.QR) {
                IOIcon(
                    resId = R.drawable.ic_arrow_right,
                    tint = ColorPalette.tertiaryText(),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .padding(vertical = 5.dp)
                        .align(Alignment.Top)
                        .clickable { navigateToQRImageViewer() }
                )
            }
        }
        // The role string is mapped to a permit type, and the assigned user block is shown only
        // when the current user passes that permit.
        val permitType = AssignedUserViewPermitType.from(roleType)
        if (hasAssignedUserViewPermit(permitType)) {
            AssignedUser(
                workplaceId = workplaceId,
                count = count,
                managingCount = managingCount,
                navigate = navigate,
                flag = isManager,
                onClick = onShowStatus
            )
        }
    }
}

/**
 * Shows the assigned user header, then one row for fixed users and one for managing users when
 * their count is above zero. When both counts are zero, a single empty row is shown instead.
 */
@Composable
private fun AssignedUser(
    workplaceId: String,
    count: Int,
    managingCount: Int,
    navigate: NavigateToAssignedUser,
    flag: Boolean,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            IOIconText(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.assigned_user),
                textColor = ColorPalette.secondaryText(),
                typeface = IOTypeface.REGULAR,
                fontSize = 14.sp,
                iconSpacing = 8.dp,
                alignment = IOIconTextAlignment.FIRST_LINE,
                iconTint = ColorPalette.secondaryText(),
                iconRes = R.drawable.ic_assigned_user,
            )
            // flag carries isManager. Only managers see the work status icon, which opens the work
            // status popup.
            if (flag) {
                IOIcon(
                    resId = R.drawable.ic_work_status,
                    tint = ColorPalette.disabled(),
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .padding(vertical = 5.dp)
                        .rippleClickable(showRipple = false) { onClick() }
                )
            }
        }
        if (count > 0) {
            // The title puts the formatted count in parentheses after the label. For example, a
            // count of 3 gives the fixed label followed by "(3)".
            val title = stringResource(R.string.fixed_assigned_user) + "(${count.formatInteger()})"
            AssignedUserRow(
                title = title,
                workplaceId = workplaceId,
                count = count,
                fixedCount = count,
                managingCount = managingCount,
                selectedUserType = SelectedUserType.FixedAssignedUser,
                navigateToAssignedUser = navigate
            )
        }
        if (managingCount > 0) {
            val title = stringResource(R.string.managing_assigned_user) + "(${managingCount.formatInteger()})"
            AssignedUserRow(
                title = title,
                workplaceId = workplaceId,
                count = managingCount,
                fixedCount = count,
                managingCount = managingCount,
                selectedUserType = SelectedUserType.ManagingAssignedUser,
                navigateToAssignedUser = navigate
            )
        }
        // The empty row appears only when both counts are exactly zero. A single positive count
        // shows its own row and hides this one.
        if (count == 0 && managingCount == 0) {
            EmptyAssignedUserRow()
        }
    }
}

/**
 * One clickable bordered row that opens the assigned user screen for a single user type. count
 * decides whether the row is active, while fixedCount and managingCount are passed through to the
 * navigation.
 */
@Composable
fun AssignedUserRow(
    title: String,
    workplaceId: String,
    count: Int,
    fixedCount: Int,
    managingCount: Int,
    selectedUserType: SelectedUserType,
    navigateToAssignedUser: NavigateToAssignedUser,
) {
    Row(
        modifier = Modifier
            .padding(start = 22.dp)
            .border(1.dp, ColorPalette.border(), RoundedCornerShape(10.dp))
            .clickable {
                // With a count of zero or below, a tap does nothing, which matches the disabled
                // text colour shown for a count of zero.
                if (count > 0) {
                    navigateToAssignedUser(workplaceId, selectedUserType, fixedCount, managingCount)
                }
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        val textColor = if (count == 0) ColorPalette.disabled() else ColorPalette.activeText()
        IOTextStyled(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp, horizontal = 12.dp),
            color = textColor,
            fontSize = 12.sp,
            typeface = IOTypeface.REGULAR
        )
        // The arrow appears only for a nonzero count, which marks the row as one that navigates.
        if (count != 0) {
            IOIcon(
                resId = R.drawable.ic_arrow_right,
                tint = ColorPalette.tertiaryText(),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 13.dp)
            )
        }
    }
}

/**
 * A row in the same style as AssignedUserRow, but with hint-coloured text and no click handler.
 */
@Composable
private fun EmptyAssignedUserRow() {
    Row(
        modifier = Modifier
            .padding(start = 22.dp)
            .border(1.dp, ColorPalette.border(), RoundedCornerShape(10.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IOTextStyled(
            text = stringResource(R.string.no_assigned_user),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 12.dp, horizontal = 12.dp),
            color = ColorPalette.hint(),
            fontSize = 12.sp,
            typeface = IOTypeface.REGULAR
        )
    }
}

/**
 * A copy icon and label in primary colour. A click passes the given text to onClick, and the
 * clipboard work is left to the caller.
 */
@Composable
private fun CopyButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (String) -> Unit,
) {
    Row(
        modifier = modifier.clickable { onClick(text) },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        IOIcon(
            resId = R.drawable.ic_copy,
            tint = ColorPalette.primary()
        )
        IOTextStyled(
            text = stringResource(R.string.copy),
            color = ColorPalette.primary(),
            fontSize = 12.sp,
            typeface = IOTypeface.REGULAR
        )
    }
}

/**
 * Each permit type widens the set of viewers: operators only, then approval leaders as well, then
 * admins as well, and for ALL_STAFF everyone. Manager role is enough for every level.
 */
private fun hasAssignedUserViewPermit(type: AssignedUserViewPermitType): Boolean =
    when (type) {
        AssignedUserViewPermitType.OPERATOR_ONLY -> UserConfig.isManagerRole()
        AssignedUserViewPermitType.OPERATOR_OR_APPROVAL_LEADERS -> UserConfig.isManagerRole() || UserConfig.isApprovalLeader
        AssignedUserViewPermitType.OPERATOR_OR_ALL_LEADERS -> UserConfig.isManagerRole() || UserConfig.isApprovalLeader || UserConfig.isAdminRole()
        AssignedUserViewPermitType.ALL_STAFF -> true
    }
