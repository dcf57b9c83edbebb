/*
 * Draws an upper half-circle gauge on a Canvas: a background arc and, over it, a progress arc
 * whose sweep follows the percent clamped to 0..100. An Animatable rises from 0 to 1 over 500 ms
 * on first composition, and each recomposition multiplies its current value by the clamped
 * percent, so the arc grows in from empty.
 */
package me.obteno.design_system

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun IOProgressHalfCircle(
    modifier: Modifier = Modifier,
    percent: Float,
    width: Dp,
    height: Dp,
    strokeWidth: Dp = 10.dp,
    progressColor: Color,
    backgroundColor: Color
) {
    // Remembered without keys, so its progress survives recompositions and the grow-in plays only
    // once.
    var percentAnimatable = remember { Animatable(0f) }
    // Percent clamped to the 0..100 range
    val percentAnimatableTarget = if (percent > 100f) {
        100f
    } else if (percent < 0f) {
        0f
    } else {
        percent
    }
    // Example: percent 80 with the animatable at 0.5 gives 40; reading value here recomposes and
    // redraws on each animation frame.
    var progressPercent = percentAnimatable.value * percentAnimatableTarget
    // Keyed on the Animatable, so a later percent change is drawn at once without replaying the
    // animation.
    LaunchedEffect(percentAnimatable) {
        percentAnimatable.animateTo(1f, tween(500, easing = FastOutSlowInEasing))
        progressPercent = percentAnimatableTarget * percentAnimatable.value
    }
    // Padding by half the stroke keeps the round-capped stroke inside the given size.
    Canvas(
        modifier = modifier
            .size(width, height)
            .padding(strokeWidth / 2),
        onDraw = {
            this.drawArcs(
                strokeWidth,
                backgroundColor,
                progressColor,
                progressPercent
            )
        }
    )
}

private fun DrawScope.drawArcs(
    strokeWidth: Dp,
    backgroundColor: Color,
    progressColor: Color,
    progressPercent: Float
) {
    val strokeWidthPixels = strokeWidth.toPx()
    // Both arcs fit a width-by-width square, so 180 to 360 degrees trace the upper half and height
    // does not shape the arc; percent 50 sweeps 90 degrees, to the top.
    this.drawArc(
        color = backgroundColor,
        startAngle = 180f,
        sweepAngle = 180f,
        useCenter = false,
        size = Size(size.width, size.width),
        style = Stroke(strokeWidthPixels, cap = StrokeCap.Round)
    )
    // Sweep of the upper half circle proportional to the percent
    this.drawArc(
        color = progressColor,
        startAngle = 180f,
        sweepAngle = 180f * progressPercent / 100f,
        useCenter = false,
        size = Size(size.width, size.width),
        style = Stroke(strokeWidthPixels, cap = StrokeCap.Round)
    )
}
