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
 * An icon image before a text, the icon tinted with iconColor; the text may be limited to maxLines
 * (ellipsised) and set bold. With FIRST_LINE the icon is centred on the text's first line, with
 * CENTER on the whole block. Written from its callers (the workplace detail's info section).
 */
@Composable
fun IOIconTextWithImage(
    text: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    isBold: Boolean = false,
    color: Color = ColorPalette.textPrimary,
    maxLines: Int = Int.MAX_VALUE,
    typeface: IOTypeface = IOTypeface.REGULAR,
    fontSize: TextUnit = 14.sp,
    iconSize: Dp = 16.dp,
    iconSpacing: Dp = 4.dp,
    alignment: IOIconTextAlignment = IOIconTextAlignment.CENTER,
    iconColor: Color = Color.Unspecified,
) {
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
            tint = iconColor
        )
        Spacer(Modifier.width(iconSpacing))
        IOText(
            text = text,
            color = color,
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
