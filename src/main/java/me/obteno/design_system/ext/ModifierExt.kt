package me.obteno.design_system.ext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.clickable as foundationClickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/** Time after a click during which further clicks are ignored. */
private const val CLICK_DEBOUNCE_MILLS = 300L

/**
 * Clickable with an optional ripple in [rippleColor]; after a click, further clicks are ignored
 * for [debounceTimeMills] so a double tap does not run [onClick] twice.
 */
fun Modifier.clickable(
    showRipple: Boolean = true,
    rippleColor: Color = Color.Unspecified,
    enabled: Boolean = true,
    role: Role? = null,
    debounceTimeMills: Long = CLICK_DEBOUNCE_MILLS,
    onClick: () -> Unit
): Modifier = composed {
    val isClickable = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    foundationClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = if (showRipple) ripple(color = rippleColor) else null,
        enabled = enabled,
        role = role
    ) {
        if (isClickable.value) {
            isClickable.value = false
            onClick()
            scope.launch { ModifierExtClickableHandleClickClosure2x1x1x1(debounceTimeMills, isClickable).invoke(this) }
        }
    }
}

fun Modifier.customClickable(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.ioClickable(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, role: Role? = null, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, role = role, onClick = onClick)

fun Modifier.rippleClickable(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.clickableWithRipple(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.clickableRipple(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.appClickable(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.clickableItem(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.cardClickable(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.singleClickable(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, onClick = onClick)

fun Modifier.iconClickable(showRipple: Boolean = true, rippleColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showRipple, rippleColor, role = Role.Button, onClick = onClick)

/** Clickable surface; [tonalElevation] shows the press as a ripple in [color]. */
fun Modifier.clickableSurface(tonalElevation: Boolean = true, color: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(tonalElevation, color, onClick = onClick)

/** Clickable with no ripple unless the caller asks for one. */
fun Modifier.noRippleClickable(showRipple: Boolean = false, onClick: () -> Unit): Modifier =
    clickable(showRipple, onClick = onClick)

fun Modifier.clickableNoRipple(showRipple: Boolean = false, onClick: () -> Unit): Modifier =
    clickable(showRipple, onClick = onClick)

fun Modifier.clickableWithoutRipple(showRipple: Boolean = false, onClick: () -> Unit): Modifier =
    clickable(showRipple, onClick = onClick)

/** A soft shadow under the shape. */
fun Modifier.softShadow(shape: Shape = RoundedCornerShape(12.dp), elevation: Dp = 4.dp): Modifier =
    shadow(elevation = elevation, shape = shape, ambientColor = Color(0x14000000), spotColor = Color(0x14000000))

fun Modifier.dropShadow(shape: Shape = RoundedCornerShape(12.dp), elevation: Dp = 4.dp): Modifier =
    shadow(elevation = elevation, shape = shape)

/**
 * A shadow of [color] under the shape; the offsets shift it no further than the elevation shows.
 */
fun Modifier.ioShadow(
    shape: Shape,
    color: Color = Color(0x1F000000),
    elevation: Dp = 4.dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp
): Modifier = shadow(elevation = elevation + maxOf(offsetX, offsetY), shape = shape, ambientColor = color, spotColor = color)

/** Clickable that ignores further clicks for [interval] milliseconds after one. */
fun Modifier.throttleClick(showRipple: Boolean = true, interval: Long = CLICK_DEBOUNCE_MILLS, onClick: () -> Unit): Modifier =
    clickable(showRipple, debounceTimeMills = interval, onClick = onClick)

fun Modifier.throttledClickable(showRipple: Boolean = true, interval: Long = CLICK_DEBOUNCE_MILLS, onClick: () -> Unit): Modifier =
    clickable(showRipple, debounceTimeMills = interval, onClick = onClick)

/** Clickable whose press shows in [highlightColor] when [showHighlight] is set. */
fun Modifier.clickableHighlight(showHighlight: Boolean = true, highlightColor: Color = Color.Unspecified, onClick: () -> Unit): Modifier =
    clickable(showHighlight, highlightColor, onClick = onClick)

/** Clickable for a pressable picture, with the default ripple. */
fun Modifier.pressClickable(onClick: () -> Unit): Modifier =
    clickable(true, onClick = onClick)
