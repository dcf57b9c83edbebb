package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jalderia.IOText
import me.obteno.design_system.ext.clickable

/**
 * A box button wrapping its [text] in [color] on [backgroundColor], sized by [buttonSize] and
 * bordered by [lineStyle], outside [padding].
 */
@Composable
fun IOBoxButton(
    buttonSize: IOSizeSpec,
    lineStyle: LineStyle2,
    text: String,
    color: Color,
    backgroundColor: Color,
    padding: PaddingValues = PaddingValues(),
    onClick: () -> Unit
) {
    Box {
        IOBoxButtonAligned(Alignment.Center, false, text, backgroundColor, color, buttonSize, lineStyle, padding, onClick)
    }
}

/**
 * A box button of [size]: [text] after the icon [iconResId] tinted [iconTint], on
 * [backgroundColor] with the border of [lineStyle]; a tap runs [onClick].
 */
@Composable
fun IOBoxButton(
    size: IOSizeSpec,
    lineStyle: LineStyle2,
    text: String,
    textColor: Color,
    backgroundColor: Color,
    @DrawableRes iconResId: Int,
    iconTint: Color,
    onClick: () -> Unit
) {
    val shape = RoundedCornerShape(8.dp)
    val border = when (lineStyle) {
        is LineStyle2.SolidLine -> Modifier.border(1.dp, lineStyle.lineColor, shape)
        LineStyle2.NoLine -> Modifier
    }
    Row(
        modifier = Modifier
            .height(size.height)
            .clip(shape)
            .then(border)
            .background(backgroundColor, shape)
            .clickable(rippleColor = textColor) { onClick() }
            .padding(horizontal = size.paddingHorizontal),
        horizontalArrangement = Arrangement.spacedBy(size.iconTextGap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconResId),
            contentDescription = null,
            modifier = Modifier.size(size.iconSize),
            colorFilter = ColorFilter.tint(iconTint)
        )
        IOText(text = text, color = textColor, fontSize = size.textSize, maxLines = 1)
    }
}
