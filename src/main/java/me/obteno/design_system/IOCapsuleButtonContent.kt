package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jalderia.IOText
import me.obteno.design_system.ext.clickable

/**
 * A capsule button of [size] (its outer size is the height): [text] centred on [backgroundColor],
 * outlined when [indicator] is a line, across the whole width with [fillMaxWidth], after the outer
 * [paddingValues]; a tap runs [onClick].
 */
@Composable
fun IOCapsuleButtonContent(
    fillMaxWidth: Boolean,
    size: ButtonSize,
    indicator: Indicator,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    paddingValues: PaddingValues = PaddingValues(),
    onClick: () -> Unit
) {
    val outline = when (indicator) {
        is Indicator.Line -> Modifier.border(1.dp, indicator.lineColor, CircleShape)
        Indicator.Empty, Indicator.Dot -> Modifier
    }
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
            .height(size.outerSize)
            .clip(CircleShape)
            .then(outline)
            .background(backgroundColor, CircleShape)
            .clickable(rippleColor = textColor) { onClick() }
            .padding(horizontal = size.innerSize),
        contentAlignment = Alignment.Center
    ) {
        IOText(text = text, color = textColor, fontSize = size.textSize, textAlign = TextAlign.Center, maxLines = 1)
    }
}
