/*
 * Renders one text input on top of BasicTextField, with its decoration box drawing the rounded
 * background, an optional outline, padding and a hint. The caller owns the TextFieldValue: each
 * edit goes out through onInputChange, and the field shows only the value passed back in. The
 * UiState picks the background colour, the input type decides the outline, and the focus callback
 * fires when the field gains focus.
 */
package me.obteno.io.architecture.place.request.step2.card

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import me.obteno.design_system.UiState
import me.obteno.design_system.IOSimpleInputType
import app.graphics.palette.AppFonts
import app.graphics.palette.ColorPalette
import jalderia.IOText

@Composable
fun AddressInput(
    modifier: Modifier,
    type: IOSimpleInputType,
    textFieldValue: TextFieldValue,
    hint: String,
    enabled: Boolean,
    state: UiState,
    focusRequester: FocusRequester? = null,
    maxLines: Int = 1,
    backgroundColor: Color = ColorPalette.inputBackground,
    innerPadding: PaddingValues = PaddingValues(),
    onInputChange: (TextFieldValue) -> Unit,
    onFocusChanged: () -> Unit,
) {
    // Starts at the given background; the when block below replaces it only for an error state.
    var bgColor = backgroundColor
    val copyModifier: Modifier
    var textStyle: TextStyle
    val textColor: Color = ColorPalette.textPrimary

    // Only an error state changes the look, using the error background; Default, Empty and
    // Loading keep the given background.
    when (state) {
        UiState.Default, UiState.Empty -> {
            bgColor = backgroundColor
        }

        UiState.Loading -> {
            bgColor = backgroundColor
        }

        is UiState.Error -> {
            bgColor = ColorPalette.errorBackground
        }
    }

    // The focus requester is attached only when one is supplied. The callback runs only on focus
    // events where the field is focused, so losing focus never calls onFocusChanged.
    copyModifier = Modifier.then(
        if (focusRequester != null)
            Modifier.focusRequester(focusRequester)
        else
            Modifier
    ).onFocusChanged {
        if (it.isFocused) onFocusChanged()
    }

    textStyle = TextStyle(
        color = textColor,
        fontSize = 16.sp,
        fontFamily = FontFamily(AppFonts.primary),
        letterSpacing = 0.sp,
    )

    // The caller's modifier goes onto the decoration Row rather than onto the text field. Size and
    // outer layout come from that modifier, while copyModifier carries only the focus handling.
    BasicTextField(
        value = textFieldValue,
        onValueChange = onInputChange,
        modifier = copyModifier,
        enabled = enabled,
        readOnly = false,
        textStyle = textStyle,
        singleLine = maxLines == 1,
        maxLines = maxLines,
        cursorBrush = SolidColor(textColor),
        decorationBox = { innerTextField ->
            Row(
                modifier = modifier
                    .padding(innerPadding)
                    .fillMaxWidth()
                    .heightIn(min = 40.dp)
                    .background(bgColor, RoundedCornerShape(10.dp))
                    .then(
                        if (type == IOSimpleInputType.LINE)
                            Modifier.border(1.dp, SolidColor(ColorPalette.border), RoundedCornerShape(12.dp))
                        else
                            Modifier
                    )
                    .padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Box stacks the hint and the real text field in the same place. The hint
                // disappears as soon as the first character is typed.
                Box {
                    // Hint is drawn under the text field while it is empty
                    if (textFieldValue.text.isEmpty()) {
                        IOText(
                            text = hint,
                            color = ColorPalette.textHint,
                            fontSize = 14.sp,
                        )
                    }
                    innerTextField()
                }
            }
        },
    )
}
