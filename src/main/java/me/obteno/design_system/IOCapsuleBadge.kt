package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.ext.clickable
import me.obteno.design_system.util.IOTypeface

/**
 * A pill-shaped label (the status chips of the workplace's to-do and target pages): the label in
 * contentColor on backgroundColor, outlined when lineStyle is a Line, shapeSpacing to each side of
 * the label. A tap calls onClick only while clickable. Written from its callers, being declared
 * nowhere.
 */
@Composable
fun IOCapsuleBadge(
    clickable: Boolean,
    shapeSpacing: Dp,
    lineStyle: LineStyle,
    label: String,
    contentColor: Color,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    val shape = RoundedCornerShape(50)
    val outlined = when (lineStyle) {
        is LineStyle.Line -> Modifier.border(1.dp, lineStyle.lineColor, shape)
        LineStyle.None -> Modifier
    }
    Box(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor, shape)
            .then(outlined)
            .then(if (clickable) Modifier.clickable(true, contentColor) { onClick() } else Modifier)
            .padding(horizontal = shapeSpacing, vertical = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        IOText(
            text = label,
            color = contentColor,
            fontSize = 14.sp,
            typeface = IOTypeface.SEMI_BOLD,
            maxLines = 1,
        )
    }
}
