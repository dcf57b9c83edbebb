package me.obteno.design_system

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import me.obteno.design_system.config.OutlineType
import theme.ThemeColors

/**
 * A fixed-height multi-line text field, drawn by [IOInput]: the field shows [value] only, so every
 * keystroke must come back through [onValueChange]. [placeHold], when given, is shown in place of
 * [placeholder] while the value is empty.
 */
@Composable
fun IOFixedInput(
    modifier: Modifier = Modifier,
    type: OutlineType,
    value: String,
    placeholder: String,
    state: UiState = UiState.Default,
    placeHold: String? = null,
    color: Color = ThemeColors.textPrimary(),
    onValueChange: (String) -> Unit,
) {
    IOInput(
        outlineType = type,
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        placeholder = placeHold ?: placeholder,
        state = state,
        textColor = color,
    )
}
