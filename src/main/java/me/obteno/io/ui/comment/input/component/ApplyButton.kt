/*
 * Draws a tinted apply icon on a shaped button whose background fades between the palette's
 * enabled and disabled colors as enabled changes. Click handling and its ripple are attached only
 * while enabled, so a disabled button ignores taps. The private unwrapColor extension reads the
 * animated color's current value for the background call.
 */
package me.obteno.io.ui.comment.input.component

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.rippleClickable
import app.graphics.palette.ColorPalette
import app.resources2.ResourceIds
import shape.buttonShape
import me.obteno.io.cps.R

@Composable
fun ApplyButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters: background then clip keeps the ripple inside buttonShape, and
    // padding comes last so the 8dp around the icon is still inside the clickable, rippling area.
    Image(
        modifier = modifier.background(
            color = animateColorAsState(
                targetValue = if (enabled) {
                    ColorPalette.enabledBackground
                } else {
                    ColorPalette.disabledBackground
                },
                label = "ApplyButtonBgColor",
            ).unwrapColor(),
            shape = buttonShape
        ).clip(
            shape = buttonShape
        ).then(
            if (enabled) {
                Modifier.rippleClickable(
                    showRipple = true,
                    rippleColor = ColorPalette.ripple,
                    onClick = { onClick() },
                )
            } else {
                // An empty Modifier passed to then leaves the chain unchanged, which is how the
                // disabled state drops click handling.
                Modifier
            }
        ).padding(
            all = 8.dp
        ),
        painter = painterResource(id = R.drawable.applyIcon),
        contentDescription = null,
        colorFilter = ColorFilter.tint(
            color = ColorPalette.iconTint
        ),
    )
}

private fun State<Color>.unwrapColor(): Color {
    // Reading value during composition subscribes this composable, so it recomposes on each
    // animation frame while the color changes.
    return value
}
