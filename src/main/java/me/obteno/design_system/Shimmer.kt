/*
 * Paints a looping diagonal shimmer: an infinite transition moves the end point of a gradient, and
 * ShimmerItem fills the area of the given modifier with that brush.
 */
package me.obteno.design_system

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import app.graphics.palette.ColorPalette

@Composable
fun ShimmerAnimation(
    modifier: Modifier
) {
    val transition = rememberInfiniteTransition()
    // The value runs from 0 to 1000 over 1200 ms and then jumps back to 0, so the gradient end
    // moves from (0,0) to (1000,1000) px before restarting.
    val translateAnim = transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1200, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Restart
        )
    )
    ShimmerItem(
        brush = Brush.linearGradient(
            ColorPalette.shimmerColors,
            start = Offset(10f, 10f),
            end = Offset(
                readShimmerValue(translateAnim),
                readShimmerValue(translateAnim)
            )
        ),
        modifier = modifier
    )

}

/**
 * Reading State.value during composition makes the caller recompose with a new brush on every
 * animation frame.
 */
private fun readShimmerValue(translateAnim: State<Float>): Float {
    return translateAnim.value
}

@Composable
fun ShimmerItem(
    brush: Brush, modifier: Modifier
) {
    // Spacer has no content, so its size comes only from the modifier passed in.
    Spacer(
        modifier = modifier.background(brush = brush)
    )
}
