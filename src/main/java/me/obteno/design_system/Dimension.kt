package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Standard is the only size here, 38dp.
 */
sealed class Dimension(
    val size: Dp
) {
    object Standard : Dimension(
        size = 38.dp
    )
}
