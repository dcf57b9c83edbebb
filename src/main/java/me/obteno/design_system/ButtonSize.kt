/*
 * Fixed size presets for buttons, each giving outer and inner sizes, spacing, icon size and text
 * size.
 */
package me.obteno.design_system

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Sizes are in dp and text sizes in sp.
 */
sealed class ButtonSize(val outerSize: Dp, val innerSize: Dp, val spacing: Dp, val iconSize: Dp, val textSize: TextUnit) {

    object Large : ButtonSize(50.dp, 20.dp, 8.dp, 25.dp, 16.sp)


    object Medium : ButtonSize(36.dp, 12.dp, 4.dp, 18.dp, 14.sp)

    object Small : ButtonSize(28.dp, 8.dp, 2.dp, 14.dp, 12.sp)

    /**
     * Compact keeps Small's 2dp spacing and 12sp text but shrinks the other three sizes.
     */
    object Compact : ButtonSize(20.dp, 6.dp, 2.dp, 10.dp, 12.sp)
}
