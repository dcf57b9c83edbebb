package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.TextUnit
import app.graphics.palette.ColorPalette
import me.obteno.design_system.util.IOTypeface

/**
 * [jalderia.IOText] for an AnnotatedString: the value's own spans (colour, font) draw over the
 * base colour and the [typeface]'s font.
 */
@Composable
fun IOTextAnnotated(
    value: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = ColorPalette.textPrimary,
    fontSize: TextUnit = TextUnit.Unspecified,
    typeface: IOTypeface = IOTypeface.REGULAR,
) {
    Text(
        text = value,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontFamily = typeface.fontFamily,
    )
}
