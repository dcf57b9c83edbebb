package me.obteno.io.architecture.staff.home.attendacne.trace.compose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.graphics.palette.ColorPalette
import me.obteno.design_system.ext.rippleClickable
import me.obteno.io.cps.R

/**
 * The map card's button that brings the camera back to the user's point, beside
 * [ExpandCollapseButton]; while [loading] (the camera still moving) it shows a progress circle and
 * takes no taps. Written from its caller, the not-found location check's map.
 */
@Composable
fun renderLocationButton(
    modifier: Modifier = Modifier,
    loading: Boolean,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .background(ColorPalette.surface(), CircleShape)
            .clip(CircleShape)
            .rippleClickable(showRipple = !loading, rippleColor = ColorPalette.tertiaryText()) {
                if (!loading) onClick()
            }
            .padding(10.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        } else {
            Image(
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(ColorPalette.primaryText()),
                painter = painterResource(R.drawable.ic_my_location),
                contentDescription = null
            )
        }
    }
}
