/*
 * Draws a 40 by 22 dp switch on a Canvas as a rounded track with a circular thumb, and reports
 * taps through a callback without keeping any checked state of its own. The thumb's horizontal
 * center is worked out in pixels from checked and density, then animated with animateFloatAsState.
 * The animated State is read inside the draw lambda, so the thumb slides on each frame while the
 * track color switches at once.
 */
package me.obteno.design_system

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import palette.Palette

@Composable
fun IOToggle(
    checked: Boolean,
    onCheckedChange: (() -> Unit)?,
    checkedColor: Color = Palette.checked,
    uncheckedColor: Color = Palette.unchecked,
    thumbColor: Color = Color.White,
    thumbPadding: Dp = 2f.dp,
    paddingValues: PaddingValues = PaddingValues()
) {
    val toggleWidth = 40.dp
    val toggleHeight = 22.dp
    // With the default 2 dp padding, 22 / 2 - 2 = 9 dp, leaving a 2 dp gap above and below the
    // thumb.
    val thumbRadius = toggleHeight / 2 - thumbPadding
    val density = LocalDensity.current
    // Horizontal center of the thumb in pixels: right end when checked, left end otherwise
    val toggleCoordinateTarget = remember(checked, density) {
        if (checked) {
            with(density) {
                (toggleWidth - thumbRadius - thumbPadding).toPx()
            }
        } else {
            with(density) {
                (thumbRadius + thumbPadding).toPx()
            }
        }
    }
    val toggleCoordinate: State<Float> = animateFloatAsState(toggleCoordinateTarget)
    // pointerInput is keyed on Unit and never restarts, so the tap handler reads the latest
    // callback through this state; a null callback makes taps do nothing.
    val currentOnCheckedChange = rememberUpdatedState(onCheckedChange)
    val tGesture = Modifier
        .padding(paddingValues)
        .size(toggleWidth, toggleHeight)
        .alpha(1f)
        .pointerInput(Unit) {
            detectTapGestures {
                currentOnCheckedChange.value?.invoke()
            }
        }
    Canvas(
        modifier = tGesture,
        onDraw = {
            drawToggle(
                checked = checked,
                checkedColor = checkedColor,
                uncheckedColor = uncheckedColor,
                thumbColor = thumbColor,
                thumbRadius = thumbRadius,
                toggleState = toggleCoordinate
            )
        }
    )
}

private fun DrawScope.drawToggle(
    checked: Boolean,
    checkedColor: Color,
    uncheckedColor: Color,
    thumbColor: Color,
    thumbRadius: Dp,
    toggleState: State<Float>
) {
    val bgTarget = if (checked) checkedColor else uncheckedColor
    // 11 dp is half the 22 dp track height, giving fully round ends.
    val bgRadius = 11.dp
    val radiusPixels = CornerRadius(bgRadius.toPx(), bgRadius.toPx())
    drawRoundRect(
        color = bgTarget,
        cornerRadius = radiusPixels
    )
    // The vertical center is half the canvas height; reading the State here ties redraws to the
    // animation.
    drawCircle(
        color = thumbColor,
        radius = thumbRadius.toPx(),
        center = Offset(toggleState.value, size.height / 2)
    )
}
