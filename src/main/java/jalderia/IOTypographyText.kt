package jalderia

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.graphics.palette.ColorPalette

/**
 * Text in one of the app's typography styles (AppTypography), which sets its font, size and line
 * height.
 */
@Composable
fun IOTypographyText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    color: Color = ColorPalette.textPrimary,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip
) {
    IOText(
        text = text,
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        style = style
    )
}
