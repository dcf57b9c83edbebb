package me.obteno.ui.compose

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/** [IOText] in a colour resource's colour. */
@Composable
fun colorResText(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes color: Int,
    fontSize: TextUnit,
    typeface: IOTypeface,
    textAlign: TextAlign? = null,
) {
    IOText(text = text, modifier = modifier, color = colorResource(color), fontSize = fontSize, typeface = typeface, textAlign = textAlign)
}

/** [IOText] of an annotated text (its spans over the base colour resource). */
@Composable
fun annotatedText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    @ColorRes color: Int,
    fontSize: TextUnit,
    typeface: IOTypeface,
) {
    IOText(text = text, modifier = modifier, color = colorResource(color), fontSize = fontSize, typeface = typeface)
}
