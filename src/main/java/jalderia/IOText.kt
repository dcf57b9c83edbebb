package jalderia

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import app.graphics.palette.ColorPalette
import me.obteno.design_system.util.IOTypeface

/**
 * Text in the app's typeface: [typeface] picks the Regular or SemiBold font. A [style] gives the
 * size and line height that are not passed; without one the size is 14sp.
 */
@Composable
fun IOText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    typeface: IOTypeface = IOTypeface.REGULAR,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    softWrap: Boolean = true,
    style: TextStyle? = null
) {
    val baseStyle = style ?: TextStyle(fontSize = 14.sp)
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = if (fontSize.isSpecified) fontSize else baseStyle.fontSize,
        fontFamily = if (style?.fontFamily != null && typeface == IOTypeface.REGULAR) style.fontFamily else typeface.fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = baseStyle
    )
}

/**
 * The same text as [IOText], under the name the styled screens call.
 */
@Composable
fun IOTextStyled(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    typeface: IOTypeface = IOTypeface.REGULAR,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    softWrap: Boolean = true,
    style: TextStyle? = null
) {
    IOText(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        typeface = typeface,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        lineHeight = lineHeight,
        letterSpacing = letterSpacing,
        textDecoration = textDecoration,
        onTextLayout = onTextLayout,
        softWrap = softWrap,
        style = style
    )
}

/**
 * [IOText] for styled text: the spans of [text] are drawn over the app's typeface, size and
 * colour.
 */
@Composable
fun IOText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    typeface: IOTypeface = IOTypeface.REGULAR,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    lineHeight: TextUnit = TextUnit.Unspecified,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    softWrap: Boolean = true,
    style: TextStyle? = null
) {
    val baseStyle = style ?: TextStyle(fontSize = 14.sp)
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = if (fontSize.isSpecified) fontSize else baseStyle.fontSize,
        fontFamily = if (style?.fontFamily != null && typeface == IOTypeface.REGULAR) style.fontFamily else typeface.fontFamily,
        textAlign = textAlign,
        lineHeight = lineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        style = baseStyle
    )
}
