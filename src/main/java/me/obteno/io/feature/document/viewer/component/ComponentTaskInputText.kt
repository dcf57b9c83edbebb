/*
 * Shows an editable text field for a document component and keeps what the user types in that
 * component. The route function holds the text in remembered state and rejects any component that
 * is not an input-text type. It ignores edits longer than 100 characters and writes each accepted
 * value back to the component before calling its done callback. The inner field clears focus when
 * the soft keyboard closes and shows a hint while it is empty. When the laid-out text reaches
 * maxWidth, it drops the last character and sends the shorter text back through the same change
 * callback.
 */
package me.obteno.io.feature.document.viewer.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.graphics.palette.AppFonts
import app.graphics.palette.ColorPalette
import app.resources2.StringIds
import jalderia.IOTextStyled
import me.obteno.core.common.legacy_config.DocumentConst
import me.obteno.design_system.Keyboard
import me.obteno.design_system.keyboardAsState
import me.obteno.io.shared.document.DocumentComponent
import me.obteno.io.cps.R

/**
 * Holds no text state of its own: it draws whatever value the caller passes, and every change,
 * including the width trim, goes out through onChangeText.
 */
@Composable
internal fun ColumnScope.ComponentTaskInputText(
    modifier: Modifier,
    maxWidth: Float,
    value: String,
    label: String,
    isNumberKeyboardType: Boolean,
    fontSize: TextUnit,
    enable: Boolean,
    onChangeText: (String) -> Unit
) {
    val focus = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current

    val isKeyboardOpen by keyboardAsState()
    // Runs again each time the keyboard state changes, so closing the keyboard any way at all also
    // removes focus and the cursor from the field.
    LaunchedEffect(isKeyboardOpen) {
        if (isKeyboardOpen == Keyboard.Closed) {
            focus.clearFocus()
        }
    }

    BasicTextField(
        value = value,
        onValueChange = {
            onChangeText(it)
        },
        modifier = Modifier.fillMaxWidth(),
        enabled = enable,
        readOnly = false,
        textStyle = TextStyle(
            color = ColorPalette.textPrimary(),
            fontSize = fontSize,
            fontFamily = FontFamily(AppFonts.regular()),
            letterSpacing = 0.sp
        ),
        keyboardOptions = if (isNumberKeyboardType) {
            // Both branches set the Done action, and Done only hides the keyboard; the effect
            // above then clears focus.
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        } else {
            KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            )
        },
        keyboardActions = KeyboardActions(
            onDone = {
                keyboardController?.hide()
            }
        ),
        singleLine = false,
        onTextLayout = {
            // Drop the last character once the text reaches the allowed width
            val width: Float = it.size.width.toFloat()
            if (width >= maxWidth) {
                // Trims from value, the text of the current composition, and the new layout is
                // checked again. For example, with maxWidth 300, text laid out at 300 px or wider
                // loses one character per layout until it is narrower.
                val editedText = value.substring(0, value.length - 1)
                onChangeText(editedText)
            }
        },
        cursorBrush = SolidColor(ColorPalette.textPrimary()),
        decorationBox = { innerTextField ->
            Column(
                modifier = Modifier
                    .background(
                        if (value.isBlank())
                            ColorPalette.fieldBackgroundEmpty()
                        else
                            ColorPalette.fieldBackground()
                    ).then(modifier),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Stacks the hint under the inner field, so the hint shows where the text would
                // be. Whitespace-only text gets the empty background but no hint, because the
                // background uses isBlank while this uses isEmpty.
                Box(
                    contentAlignment = Alignment.CenterStart
                ) {
                    if (value.isEmpty()) {
                        IOTextStyled(
                            label,
                            color = ColorPalette.hintText(),
                            fontSize = fontSize
                        )
                    }

                    innerTextField()
                }
            }
        }
    )
}

@Composable
fun ColumnScope.ComponentTaskInputTextRoute(
    componentModifier: Modifier,
    component: DocumentComponent,
    maxWidth: Float,
    enable: Boolean,
    fontSize: TextUnit
) {
    // Seeded once from the component; without a remember key, later changes to
    // component.inputTextValue do not reset this state.
    var text by remember { mutableStateOf(component.inputTextValue) }

    // Checked on every recomposition, so a wrong component type throws while composing.
    if (component.documentCpntType != DocumentConst.ComponentType.INPUT_TEXT) {
        throw IllegalArgumentException("Invalid component type : ${component.documentCpntType}")
    }

    val label = stringResource(R.string.inputTextHint)

    ComponentTaskInputText(
        modifier = componentModifier,
        maxWidth = maxWidth,
        value = text,
        label = label,
        isNumberKeyboardType = component.isNumberOnly,
        enable = enable,
        fontSize = fontSize,
        onChangeText = {
            if (it.length > 100) {
                // An edit longer than 100 characters is dropped without updating the state or the
                // component. For example, a paste that would make 101 characters leaves the
                // previous text shown.
                return@ComponentTaskInputText
            }

            text = it
            component.inputTextValue = it
            component.doneCallback?.invoke()
        })
}
