package me.obteno.design_system

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.ext.clickable

/**
 * A field showing [content] in [foreColor] that opens its picker on a tap: outlined in the primary
 * colour while its picker is open ([isTyping]), its text upper-cased when [isLabelUppercase].
 */
@Composable
private fun SelectorField(
    modifier: Modifier,
    content: String,
    isTyping: Boolean,
    isLabelUppercase: Boolean,
    foreColor: Color,
    contentPadding: PaddingValues,
    onClickListener: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(48.dp)
            .border(1.dp, if (isTyping) ColorPalette.primary else ColorPalette.divider, RoundedCornerShape(8.dp))
            .clickable(onClick = onClickListener)
            .padding(contentPadding)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        IOText(text = if (isLabelUppercase) content.uppercase() else content, color = foreColor, fontSize = 16.sp, maxLines = 1)
    }
}

/** A selector field taking [weight] of its row. */
@Composable
fun RowScope.IOSelectorField(
    weight: Float,
    content: String,
    isTyping: Boolean,
    isLabelUppercase: Boolean,
    foreColor: Color,
    onClickListener: () -> Unit,
) = SelectorField(Modifier.weight(weight), content, isTyping, isLabelUppercase, foreColor, PaddingValues(), onClickListener)

/** A selector field of a fixed [width], its text inset by [contentPadding]. */
@Composable
fun IOFixedWidthSelectorField(
    content: String,
    isTyping: Boolean,
    isLabelUppercase: Boolean,
    foreColor: Color,
    width: Dp,
    contentPadding: PaddingValues,
    onClickListener: () -> Unit,
) = SelectorField(Modifier.width(width), content, isTyping, isLabelUppercase, foreColor, contentPadding, onClickListener)
