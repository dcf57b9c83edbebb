/*
 * Draws a screen for when no workplace matches the user's position. It shows a title, a resizable
 * map marking the user's location, and two tappable rows. The public composable holds the UI
 * state: the expanded flag, one map view instance and a loading flag. Taps on the private
 * LocationCheckButton rows go to the two private dialog helpers. Both helpers show fragments
 * through the supportFragmentManager of an IODaggerBaseActivity, so the screen must be hosted by
 * one.
 */
package me.obteno.io.architecture.zallalin.main.check.compose

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.graphics.palette.ColorPalette
import workplace.confirm.AddWorkplaceConfirmContent
import app.text.AppUtils
import me.obteno.design_system.MenuItem2
import me.obteno.design_system.ext.rippleClickable
import me.obteno.design_system.IOTopNaviBasic
import me.obteno.design_system.util.IOTypeface
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.common.dialog.ComposeConvertBottomDialog
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.view.IOMapViewV2
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.ExpandCollapseButton
import me.obteno.io.architecture.staff.home.attendacne.trace.compose.component.renderLocationButton
import me.obteno.io.data.G.AUTH_MODE
import me.obteno.io.shared.workplace.TraceData
import me.obteno.io.ui.base.findActivity
import resources.R
import jalderia.IOTextStyled
import util.Analysis

/**
 * Shows AddWorkplaceConfirmContent in a bottom dialog. Closing only dismisses it. Confirming
 * dismisses first and then runs function, so the sheet is already gone when the callback acts.
 */
private fun showAddWorkplaceConfirmPopup(activity: IODaggerBaseActivity, mode: AUTH_MODE, function: Function0<Unit>) {
    val dialog: ComposeConvertBottomDialog = ComposeConvertBottomDialog.create(
        baseActivity = activity,
        onDismiss = {
        },
    ) { dismiss ->
        AddWorkplaceConfirmContent(
            authMode = mode,
            onClickClose = dismiss,
        ) {
            dismiss()
            function()
        }
    }
    AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialog)
}

/**
 * Wraps the caller's composable in a dialog fragment and passes it the dialog's dismiss lambda, so
 * the content decides when to close.
 */
private fun showRetryLocationDialog(
    content: @Composable (dismiss: () -> Unit) -> Unit,
    activity: IODaggerBaseActivity,
    mode: AUTH_MODE
) {
    val dialog = ComposeConvertDialogFragment.create(
        onDismiss = {
        },
    ) { dismiss ->
        content(dismiss)
    }
    AppUtils.showFragmentIfAbsent(activity.supportFragmentManager, dialog)
}

/**
 * Draws a full-width 56dp row with a leading icon, text that fills the space between the two
 * images, and a trailing arrow tinted iconSecondary.
 */
@Composable
private fun LocationCheckButton(
    modifier: Modifier = Modifier,
    iconRes: Int,
    text: String,
    onClick: () -> Unit
) {
    // Clip comes before rippleClickable, so the ripple stays inside the 16dp rounded corners.
    // Horizontal padding comes last, inside the clickable modifier, so the padded edges still
    // respond to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.surface, RoundedCornerShape(16.dp))
            .rippleClickable(
                showRipple = true,
                rippleColor = ColorPalette.ripple,
                onClick = {
                    onClick()
                }
            )
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(end = 4.dp)
        )
        IOTextStyled(
            text = text,
            color = ColorPalette.textPrimary,
            fontSize = 14.sp,
            modifier = Modifier
                .padding(end = 12.dp)
                .weight(1f),
        )
        Image(
            painter = painterResource(R.drawable.ic_arrow_right),
            colorFilter = ColorFilter.tint(ColorPalette.iconSecondary),
            contentDescription = null
        )
    }
}

/**
 * When onRetryClick is null, confirming "add workplace" finishes the activity instead of calling
 * onRetryClick.
 */
@Composable
fun WorkplaceNotFoundCheckLocationScreen(
    userLocation: TraceData,
    authMode: AUTH_MODE,
    retryLocationRoute: @Composable (dismiss: () -> Unit) -> Unit,
    onRetryClick: (() -> Unit)?,
    onBackClick: Function0<Unit>
) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the context's activity is any other type, and both
    // dialog helpers need this type.
    val activity = context.findActivity() as IODaggerBaseActivity

    val scrollState = rememberScrollState()
    var isExpanded by remember {
        mutableStateOf(true)
    }
    // Animates between 280dp expanded and 110dp collapsed, starting expanded. Both the Box and the
    // AndroidView read this value, so the map resizes with the animation.
    val height by animateDpAsState(targetValue = if (isExpanded) 280.dp else 110.dp, label = "")

    // remember keeps a single IOMapViewV2 across recompositions. The AndroidView factory, the
    // pointer handler and the camera callbacks all reach the same view through this holder.
    val mapView = remember {
        mutableStateOf(IOMapViewV2(context))
    }
    // Holds the loading flag passed to renderLocationButton. It starts false and is driven only by
    // the tap handler below.
    val mapLoad = remember {
        mutableStateOf(false)
    }

    Scaffold(
        topBar = {
            IOTopNaviBasic(
                backgroundColor = ColorPalette.background,
                backBtn = MenuItem2.BackButton(icon = R.drawable.ic_back, onClick = onBackClick, tint = ColorPalette.textPrimary),
            )
        },
        backgroundColor = ColorPalette.background,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 28.dp, vertical = 20.dp)
                .verticalScroll(scrollState)
        ) {
            IOTextStyled(
                text = stringResource(R.string.workplace_not_found_title),
                color = ColorPalette.textPrimary,
                fontSize = 18.sp,
                typeface = IOTypeface.SEMI_BOLD,
                textAlign = TextAlign.Center,
            )
            // Map
            Box(modifier = Modifier
                .padding(vertical = 32.dp)
                .fillMaxWidth()
                .height(height)
            ) {

                // The factory hands the remembered view to Compose and applies the zoom and drag
                // settings once the map is ready. The update block clears all markers before
                // placing one at userLocation, so re-runs never stack markers.
                AndroidView(factory = {
                    mapView.value.apply {
                        setMapReady {
                            setZoomEnable(true)
                            setZoomControllerEnable(false)
                            setDraggable(true)
                        }
                    }
                }, modifier = Modifier
                    .height(height)
                    .pointerInput(Unit, remember {
                        // Remembered so recompositions reuse one handler instance. With the key
                        // set to Unit, pointerInput keeps it for the life of this composition.
                        WorkplaceNotFoundCheckLocationScreenWorkplaceNotFoundCheckLocationScreenClosure2x1x1x1x1(mapView)
                    })
                    .fillMaxSize()
                    .background(ColorPalette.surface, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp)), update = {
                    mapView.value.clearMarkers()
                    mapView.value.setMarker(userLocation)
                })

                // expand button
                ExpandCollapseButton(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(8.dp),
                    isExpanded,
                    { isExpanded = false },
                    { isExpanded = true },
                )

                // The recenter button exists only while the map is expanded, so collapsing also
                // removes the only path that sets mapLoad.
                if (isExpanded) {
                    renderLocationButton(
                        Modifier
                            .align(Alignment.BottomEnd)
                            .padding(8.dp),
                        mapLoad.value,
                    ) {
                        // Set before the camera move so the location button shows its loading
                        // state for the whole move; it stays true until the 1200 ms delay ends.
                        mapLoad.value = true
                        // the loading state ends once the delay has passed, even if the move
                        // already finished and no further camera change is reported
                        Handler(Looper.getMainLooper()).postDelayed({
                            mapLoad.value = false
                            // Registered after the delay rather than immediately, so camera
                            // changes already in flight when the button is tapped do not reach it.
                            mapView.value.setOnCameraChangeListener {
                                mapLoad.value = false
                                // The listener removes itself after the first camera change it
                                // receives, so later user pans do not touch mapLoad.
                                mapView.value.setOnCameraChangeListener(null)
                            }
                        }, 1200L)
                        // The move starts at once, while the listener only attaches 1200 ms later.
                        // The target comes from userLocation's WORKPLACE_LAT and WORKPLACE_LNG
                        // fields.
                        mapView.value.moveCameraPosition(userLocation.WORKPLACE_LAT, userLocation.WORKPLACE_LNG)
                    }
                }
            }

            LocationCheckButton(
                modifier = Modifier.padding(bottom = 10.dp),
                iconRes = R.drawable.ic_add_workplace,
                text = stringResource(R.string.add_workplace)) {
                // The confirm callback always runs onBackClick first, then either onRetryClick or
                // finishing the activity.
                showAddWorkplaceConfirmPopup(activity, authMode) {
                    onBackClick()
                    if (onRetryClick != null) {
                        onRetryClick()
                    } else {
                        // With no onRetryClick, the activity finishes with result code 19 and an
                        // empty Intent, so the caller must check that code.
                        activity.finishWithResult(19, Intent())
                    }
                }
            }

            LocationCheckButton(
                modifier = Modifier,
                iconRes = R.drawable.ic_retry_location,
                text = stringResource(R.string.retry_location)) {
                // The Tap_DiffLoca sub-action is logged on every tap, before the dialog is
                // requested.
                Analysis.GpsErrorTracker.log(Analysis.GPSError.SubAction.Tap_DiffLoca)
                showRetryLocationDialog(retryLocationRoute, activity, authMode)
            }
        }

    }
}
