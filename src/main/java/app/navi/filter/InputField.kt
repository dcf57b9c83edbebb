package app.navi.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jalderia.IOText
import me.obteno.design_system.util.IOTypeface
import theme.ThemeColors

/**
 * A text input that shows [value] only, so every keystroke comes back through [onValueChange]; the
 * [hint] shows while the value is empty.
 */
@Composable
fun inputField(
    modifier: Modifier = Modifier,
    hint: String,
    color: Color,
    singleLine: Boolean = false,
    value: String,
    onValueChange: (String) -> Unit,
    typeface: IOTypeface = IOTypeface.REGULAR
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        singleLine = singleLine,
        modifier = modifier
            .fillMaxWidth()
            .background(ThemeColors.inputBackground(), RoundedCornerShape(12.dp))
            .padding(12.dp),
        textStyle = TextStyle(color = color, fontSize = 16.sp, fontFamily = typeface.fontFamily),
        cursorBrush = SolidColor(color),
        decorationBox = { innerTextField ->
            Box {
                if (value.isEmpty()) {
                    IOText(text = hint, color = ThemeColors.hintText(), fontSize = 16.sp, typeface = typeface)
                }
                innerTextField()
            }
        }
    )
}
