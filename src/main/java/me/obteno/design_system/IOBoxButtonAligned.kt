package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import jalderia.IOText
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface

/**
 * A box button placed at [alignment] of its box, inside [boxPaddingValues]: [title] in [fontColor]
 * on [backgroundColor], sized by [boxStyle] and bordered by [lineStyle]. With [fullWidth] it spans
 * the box; otherwise it wraps its title.
 */
@Composable
fun BoxScope.IOBoxButtonAligned(
    alignment: Alignment,
    fullWidth: Boolean,
    title: String,
    backgroundColor: Color,
    fontColor: Color,
    boxStyle: IOSizeSpec,
    lineStyle: LineStyle2,
    boxPaddingValues: PaddingValues = PaddingValues(),
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(boxStyle.height / 2)
    Box(
        modifier = Modifier
            .align(alignment)
            .padding(boxPaddingValues)
    ) {
        Box(
            modifier = Modifier
                .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
                .height(boxStyle.height)
                .clip(shape)
                .background(backgroundColor, shape)
                .then(
                    when (lineStyle) {
                        LineStyle2.NoLine -> Modifier
                        is LineStyle2.SolidLine -> Modifier.border(1.dp, lineStyle.lineColor, shape)
                    }
                )
                .clickable(rippleColor = fontColor) { onClick() }
                .padding(horizontal = boxStyle.paddingHorizontal),
            contentAlignment = Alignment.Center
        ) {
            IOText(
                text = title,
                color = fontColor,
                fontSize = boxStyle.textSize,
                typeface = IOTypeface.SEMI_BOLD,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
