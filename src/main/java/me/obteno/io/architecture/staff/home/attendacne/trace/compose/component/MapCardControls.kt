package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.graphics.palette.ColorPalette
import mapview.MapUtils
import me.obteno.design_system.ext.rippleClickable
import resource.R

/**
 * Map cards' shared controls: the map view follows the host lifecycle, and the expand/collapse
 * button sits over the map.
 */
@Composable
fun MapLifecycleEffect(
    lifecycleOwner: LifecycleOwner,
    mapView: MapUtils,
) {
    DisposableEffect(lifecycleOwner) {
        // Each lifecycle event goes to the map view; ON_CREATE is ignored because the map is
        // already created when the effect is attached.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> mapView.onResume()
                Lifecycle.Event.ON_PAUSE -> mapView.onPause()
                Lifecycle.Event.ON_START -> mapView.onStart()
                Lifecycle.Event.ON_STOP -> mapView.onStop()
                Lifecycle.Event.ON_DESTROY -> mapView.onDestroy()
                Lifecycle.Event.ON_CREATE, Lifecycle.Event.ON_ANY -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}

/**
 * Shows collapse while expanded and expand otherwise; a click calls onExpand while expanded and
 * onCollapse otherwise.
 */
@Composable
fun ExpandCollapseButton(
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
                if (expanded) onExpand() else onCollapse()
            }
            .padding(10.dp),
        colorFilter = ColorFilter.tint(ColorPalette.primaryText()),
        painter = painterResource(image),
        contentDescription = null
    )
}
