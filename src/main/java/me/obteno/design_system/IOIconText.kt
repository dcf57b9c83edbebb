package me.obteno.design_system

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * An icon before a text; the text may be limited to maxLines (ellipsised) and set bold. With FIRST_LINE the icon is centred on the text's first line (so a wrapped
 * text keeps the icon at the top); with CENTER it is centred on the whole text block.
 */
@Composable
fun IOIconText(
    text: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    isBold: Boolean = false,
    textColor: Color = ColorPalette.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    fontSize: TextUnit = 14.sp,
    typeface: IOTypeface = IOTypeface.REGULAR,
    iconSize: Dp = 16.dp,
    iconSpacing: Dp = 4.dp,
    iconTint: Color = Color.Unspecified,
    alignment: IOIconTextAlignment = IOIconTextAlignment.CENTER,
) {
    // Height of the first line, known once the text is laid out; the icon is moved down by half
    // the difference between that line and the icon.
    var firstLineHeight by remember { mutableStateOf(0f) }
    val density = LocalDensity.current
    val iconTop = if (alignment == IOIconTextAlignment.FIRST_LINE) {
        with(density) { ((firstLineHeight - iconSize.toPx()) / 2f).coerceAtLeast(0f).toDp() }
    } else {
        0.dp
    }
    Row(
        modifier = modifier,
        verticalAlignment = if (alignment == IOIconTextAlignment.FIRST_LINE) Alignment.Top else Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = iconTop)
                .size(iconSize),
            tint = iconTint
        )
        Spacer(Modifier.width(iconSpacing))
        IOText(
            text = text,
            color = textColor,
            fontSize = fontSize,
            typeface = if (isBold) IOTypeface.BOLD else typeface,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis,
            onTextLayout = { layout ->
                if (layout.lineCount > 0) firstLineHeight = layout.getLineBottom(0) - layout.getLineTop(0)
            }
        )
    }
}
