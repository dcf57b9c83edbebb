package me.obteno.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import jalderia.IOText

/** The string as an [IOText] in [colorRepository]'s colour. */
@Composable
fun String.colorText(
    colorRepository: Color,
    fontSize: TextUnit,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    IOText(text = this, modifier = modifier, color = colorRepository, fontSize = fontSize, maxLines = maxLines, overflow = overflow)
}
