/*
 * Draws a pill-shaped chip with a text label whose background, border and text colours depend on
 * isSelected. Each colour animates separately over the same 300 ms curve, so they fade together,
 * and a tap sends the chip's text and id to onClick.
 */
package me.obteno.ui.compose

import androidx.compose.animation.animateColorAsState
import jalderia.IOText
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.ext.clickableWithRipple
import theme.ThemeColors

/**
 * The caller owns selection: the chip never changes isSelected itself, so the caller must update
 * it for the colours to change. id and onClick may be null; with a null onClick a tap invokes
 * nothing.
 */
@Composable
fun IOChipBasic(
    text: String, id: String? = null, isSelected: Boolean = false, hasRipple: Boolean = false,
    margin: PaddingValues = PaddingValues(0.dp, 0.dp),
    textMargin: PaddingValues = PaddingValues(16.dp, 0.dp),
    defaultBackgroundColor: Color = ThemeColors.background(),
    selectedBackgroundColor: Color = ThemeColors.primary(),
    defaultStrokeColor: Color = ThemeColors.stroke(),
    selectedStrokeColor: Color = ThemeColors.primary(),
    defaultTextColor: Color = ThemeColors.text(),
    selectedTextColor: Color = ThemeColors.background(),
    onClick: ((String?, String?) -> Unit)? = null
) {
    // The colour moves smoothly to the new target whenever isSelected or the supplied colours
    // change.
    val backgroundColor: Color by animateColorAsState(
        targetValue = if (isSelected) selectedBackgroundColor else defaultBackgroundColor,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )
    val strokeColor: Color by animateColorAsState(
        targetValue = if (isSelected) selectedStrokeColor else defaultStrokeColor,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )

    val textColor: Color by animateColorAsState(
        targetValue = if (isSelected) selectedTextColor else defaultTextColor,
        animationSpec = tween(300, easing = FastOutSlowInEasing)
    )

    // Modifier order matters: margin comes first, so it lies outside the border and click area. A
    // 17 dp corner on a 34 dp height gives fully round ends. The background follows clip, so it is
    // cut to the pill shape, and textMargin is innermost, spacing the label from the edges.
    Row(
        modifier = Modifier
            .padding(margin)
            .wrapContentWidth()
            .height(34.dp)
            .clip(RoundedCornerShape(17.dp))
            .border(1.dp, strokeColor, RoundedCornerShape(17.dp))
            .clickableWithRipple(hasRipple, ThemeColors.ripple()) { onClick?.invoke(text, id) }
            .background(backgroundColor)
            .padding(textMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Receives the animated textColor, so the label fades in step with the chip.
        IOText(
            text, Modifier, textColor,
            14.sp, textAlign = TextAlign.Center
        )
    }
}
