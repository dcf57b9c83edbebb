package me.obteno.design_system

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * One of the side-by-side bottom buttons: [weight] of the row, coloured by [type]; a tap runs
 * [onButtonClick].
 */
@Composable
fun RowScope.IOBottomButtonInColumn(
    weight: Float,
    title: String,
    type: IOBottomButtonType = IOBottomButtonType.POSITIVE,
    enabled: Boolean = true,
    onButtonClick: () -> Unit
) {
    IOBottomButton(
        weight = weight,
        title = title,
        type = type,
        enabled = enabled,
        onClick = onButtonClick
    )
}
