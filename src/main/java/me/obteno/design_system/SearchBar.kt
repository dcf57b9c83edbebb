package me.obteno.design_system

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import me.obteno.design_system.config.OutlineType

/**
 * A one-line search field with a placeholder and a clear button, drawn by the design system's
 * round search ([IORoundSearch]); autoFocus asks for the focus when it is shown. Written from its
 * callers (the workplace assigned-user page).
 */
@Composable
fun SearchBar(
    type: OutlineType,
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onClearClick: () -> Unit,
    singleLine: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(),
    autoFocus: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    IORoundSearch(
        outlineType = type,
        input = value,
        hint = placeholder,
        isEnabled = true,
        onInputChange = onValueChange,
        onDeleteClick = onClearClick,
        padding = contentPadding,
        useStartRequester = autoFocus,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
    )
}
