package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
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
import app.graphics.palette.ColorPalette
import jalderia.IOText
import me.obteno.design_system.config.OutlineType
import me.obteno.design_system.util.IOTypeface
import theme.ThemeColors

/**
 * A multi-line text input. The field shows [value] only, so every keystroke must come back through
 * [onValueChange]. The [placeholder] shows while the value is empty. OUTLINE draws a border;
 * a [UiState.Error] state turns the field to the error background and shows its message below.
 */
@Composable
fun IOInput(
    outlineType: OutlineType,
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    state: UiState = UiState.Default,
    enabled: Boolean = true,
    textColor: Color = ThemeColors.textPrimary(),
    backgroundColor: Color = ThemeColors.inputBackground(),
) {
    val shape = RoundedCornerShape(12.dp)
    val isError = state is UiState.Error
    Column(modifier.fillMaxWidth()) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 104.dp)
                .background(if (isError) ThemeColors.errorBackground() else backgroundColor, shape)
                .then(
                    if (outlineType == OutlineType.OUTLINE) Modifier.border(1.dp, ThemeColors.outline(), shape)
                    else Modifier
                )
                .padding(12.dp),
            textStyle = TextStyle(color = textColor, fontSize = 16.sp, fontFamily = IOTypeface.REGULAR.fontFamily),
            cursorBrush = SolidColor(textColor),
            decorationBox = { innerTextField ->
                Box {
                    if (value.isEmpty()) {
                        IOText(text = placeholder, color = ThemeColors.hintText(), fontSize = 16.sp)
                    }
                    innerTextField()
                }
            }
        )
        if (state is UiState.Error) {
            IOText(
                text = state.message,
                modifier = Modifier.padding(top = 4.dp),
                color = ColorPalette.WarningText,
                fontSize = 12.sp
            )
        }
    }
}
