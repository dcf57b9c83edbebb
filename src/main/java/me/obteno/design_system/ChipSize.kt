/*
 * Size presets for chips; XSmall is the only preset and sets one value for each constructor
 * property.
 */
package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class ChipSize(
    val height: Dp,
    val horizontalPadding: Dp,
    val verticalPadding: Dp,
    val borderWidth: Dp,
    val textSize: TextUnit
) {
    /**
     * Vertical and horizontal padding are both 6dp inside a 20dp height.
     */
    data object XSmall : ChipSize(
        height = 20.dp,
        horizontalPadding = 6.dp,
        verticalPadding = 6.dp,
        borderWidth = 2.dp,
        textSize = 12.sp
    )
}
