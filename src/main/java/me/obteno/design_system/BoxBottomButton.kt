package me.obteno.design_system

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * The bottom button placed at [alignment] of its box; the same as the box IOBottomButton with the
 * label named [text].
 */
@Composable
fun BoxScope.IOBottomButtonInBox(
    alignment: Alignment,
    text: String,
    paddingValues: PaddingValues = PaddingValues(),
    type: IOBottomButtonType = IOBottomButtonType.POSITIVE,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    IOBottomButton(
        align = alignment,
        title = text,
        paddingValues = paddingValues,
        type = type,
        enabled = enabled,
        onClick = onClick
    )
}
