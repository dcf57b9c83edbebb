package me.obteno.design_system

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.graphics.palette.ColorPalette
import me.obteno.io.architecture.place.request.step2.card.AddressInput

/**
 * Text style of a simple input field.
 */
@Stable
enum class IOInputStyle {
    Default
}

/**
 * A one-line text field with a placeholder: a filled box ([IOSimpleInputType.BASIC]) or a box with
 * an outline ([IOSimpleInputType.LINE]), drawn by the built [AddressInput] over a String value.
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
    // The field keeps its own selection; a value set from outside puts the cursor at its end.
    var fieldValue by remember { mutableStateOf(TextFieldValue(value, TextRange(value.length))) }
    if (fieldValue.text != value) {
        fieldValue = TextFieldValue(value, TextRange(value.length))
    }
    AddressInput(
        modifier = modifier.fillMaxWidth(),
        type = ioSimpleInputType,
        textFieldValue = fieldValue,
        hint = placeholder,
        enabled = true,
        state = UiState.Default,
        backgroundColor = backgroundColor,
        onInputChange = {
            fieldValue = it
            onValueChange(it.text)
        },
        onFocusChanged = {},
    )
}
