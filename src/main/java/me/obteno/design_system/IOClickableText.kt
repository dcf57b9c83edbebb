package me.obteno.design_system

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/**
 * Styled text ([IOText]) that hands the character offset of a tap to [onClick], so the caller can
 * look up the annotation under it. Written from its callers (the help page, the comment row).
 */
@Composable
fun IOClickableText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    typeface: IOTypeface = IOTypeface.REGULAR,
    onClick: (Int) -> Unit
) {
    val layoutResult = remember { mutableStateOf<TextLayoutResult?>(null) }
    IOText(
        text = text,
        modifier = modifier.pointerInput(onClick) {
            detectTapGestures { position ->
                layoutResult.value?.let { onClick(it.getOffsetForPosition(position)) }
            }
        },
        color = color,
        fontSize = fontSize,
        typeface = typeface,
        onTextLayout = { layoutResult.value = it }
    )
}
