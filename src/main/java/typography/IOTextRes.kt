package typography

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface

/** The design system's text with its colour given as a colour resource. */
@Composable
fun IOTextRes(
    text: String,
    modifier: Modifier = Modifier,
    @ColorRes color: Int,
    fontSize: TextUnit = TextUnit.Unspecified,
    typeface: IOTypeface = IOTypeface.REGULAR,
) {
    IOText(text = text, modifier = modifier, color = colorResource(color), fontSize = fontSize, typeface = typeface)
}
