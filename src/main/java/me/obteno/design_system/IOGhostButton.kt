package me.obteno.design_system

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface

/** Height and text size of a text-only button. */
enum class IOButtonSize(val height: Dp, val textSize: TextUnit) {
    Default(44.dp, 16.sp),
}

/**
 * A text-only (ghost) button taking [weight] of its row: [title] in [titleColor] with no
 * background; a tap shows a ripple and runs [onClick].
 */
@Composable
fun RowScope.RenderWeightedIOGhostButton(
    weight: Float,
    size: IOButtonSize = IOButtonSize.Default,
    title: String,
    titleColor: Color,
    titleTypeface: IOTypeface = IOTypeface.REGULAR,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .weight(weight)
            .height(size.height)
            .clip(RoundedCornerShape(8.dp))
            .clickable(rippleColor = titleColor) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        IOText(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = titleColor,
            fontSize = size.textSize,
            typeface = titleTypeface,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * A text-only (ghost) button sized to its [text] in [textColor]: no background; while [enabled] a
 * tap shows a ripple and runs [onClick].
 */
@Composable
fun IOGhostButton(
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    size: IOButtonSize = IOButtonSize.Default,
    text: String,
    textColor: Color,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .height(size.height)
            .clip(RoundedCornerShape(8.dp))
            .clickable(enabled = enabled, rippleColor = textColor) { onClick() },
        contentAlignment = Alignment.Center
    ) {
        IOText(
            text = text,
            modifier = Modifier.padding(horizontal = 8.dp),
            color = textColor,
            fontSize = size.textSize,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
