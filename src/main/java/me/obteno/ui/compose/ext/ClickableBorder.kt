package me.obteno.ui.compose.ext

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import me.obteno.design_system.ext.clickable

/**
 * A card's edge that takes the tap: a 1.dp border in [borderColor] round [shape] (the cards' 12.dp
 * rounding), clickable with a ripple when [showRipple] is set.
 */
fun Modifier.clickableBorder(
    showRipple: Boolean = true,
    borderColor: Color,
    shape: Shape = RoundedCornerShape(12.dp),
    onClick: () -> Unit
): Modifier = border(1.dp, borderColor, shape).clickable(showRipple, onClick = onClick)
