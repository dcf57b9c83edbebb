package me.obteno.design_system

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.graphics.palette.AppFonts
import app.graphics.palette.ColorPalette
import jalderia.IOText

/**
 * Text style of a simple input field.
 */
@Stable
enum class IOInputStyle {
    Default
}

/**
 * A one-line text field with a placeholder: a filled box ([IOSimpleInputType.BASIC]) or a box with
 * an outline ([IOSimpleInputType.LINE]).
 */
@Composable
fun IOSimpleInput(
    modifier: Modifier = Modifier,
    ioSimpleInputType: IOSimpleInputType,
    value: String,
    placeholder: String,
    inputStyle: IOInputStyle = IOInputStyle.Default,
    backgroundColor: Color = ColorPalette.inputBackground,
    onValueChange: (String) -> Unit,
) {
    val textStyle = TextStyle(
        color = ColorPalette.textPrimary,
        fontSize = 16.sp,
        fontFamily = FontFamily(AppFonts.primary),
        letterSpacing = 0.sp,
    )

    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = textStyle,
        singleLine = true,
        cursorBrush = SolidColor(ColorPalette.textPrimary),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 40.dp)
                    .background(backgroundColor, RoundedCornerShape(10.dp))
                    .then(
                        if (ioSimpleInputType == IOSimpleInputType.LINE)
                            Modifier.border(1.dp, SolidColor(ColorPalette.border), RoundedCornerShape(10.dp))
                        else
                            Modifier
                    )
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // The placeholder shows under the field while nothing is typed.
                if (value.isEmpty()) {
                    IOText(
                        text = placeholder,
                        color = ColorPalette.textHint,
                        fontSize = 16.sp,
                    )
                }
                innerTextField()
            }
        },
    )
}
