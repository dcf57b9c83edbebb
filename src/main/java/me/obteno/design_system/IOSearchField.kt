package me.obteno.design_system

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import me.obteno.design_system.config.OutlineType

/**
 * The round search field of the top navigation bar, [weight] of its row. A tap on [icon] runs
 * [onCancel]; the delete mark runs [onDelete].
 */
@Composable
fun RowScope.IOSearchField(
    weight: Float,
    fillWidth: Boolean,
    outlineType: OutlineType,
    input: String,
    icon: Int?,
    hint: String,
    isEnabled: Boolean,
    onInput: (String) -> Unit,
    onDelete: () -> Unit,
    onCancel: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    IORoundSearch(
        weight = weight,
        fillWidth = fillWidth,
        outlineType = outlineType,
        input = input,
        icon = icon,
        hint = hint,
        isEnabled = isEnabled,
        onInputChange = onInput,
        onDeleteClick = onDelete,
        onFilterClick = onCancel,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}

/**
 * [IOSearchField] over a [TextFieldValue], so the caller keeps the cursor and selection.
 */
@Composable
fun RowScope.IOSearchFieldValue(
    weight: Float,
    fillWidth: Boolean,
    outlineType: OutlineType,
    input: TextFieldValue,
    icon: Int?,
    hint: String,
    isEnabled: Boolean,
    onInput: (TextFieldValue) -> Unit,
    onDelete: () -> Unit,
    onCancel: (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    IORoundSearch(
        weight = weight,
        fillWidth = fillWidth,
        outlineType = outlineType,
        input = input,
        icon = icon,
        hint = hint,
        isEnabled = isEnabled,
        onInputChange = onInput,
        onDeleteClick = onDelete,
        onFilterClick = onCancel,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions
    )
}
