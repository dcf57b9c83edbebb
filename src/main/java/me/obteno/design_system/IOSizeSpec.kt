/*
 * Three sealed singleton objects, each holding a fixed height, icon size, icon-text gap,
 * horizontal padding and text size, so callers can match on a size exhaustively.
 */
package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

sealed class IOSizeSpec(
    val height: Dp,
    val iconSize: Dp,
    val iconTextGap: Dp,
    val paddingHorizontal: Dp,
    val textSize: TextUnit
) {

    object Large : IOSizeSpec(
        height = 42.dp,
        paddingHorizontal = 12.dp,
        iconSize = 16.dp,
        iconTextGap = 4.dp,
        textSize = 14.sp
    )

    object Medium : IOSizeSpec(
        height = 32.dp,
        paddingHorizontal = 8.dp,
        iconSize = 10.dp,
        iconTextGap = 2.dp,
        textSize = 12.sp
    )

    /**
     * Keeps Medium's 12 sp text and 2 dp gap but shrinks height, padding and icon.
     */
    object Small : IOSizeSpec(
        height = 20.dp,
        paddingHorizontal = 6.dp,
        iconSize = 6.dp,
        iconTextGap = 2.dp,
        textSize = 12.sp
    )
}
