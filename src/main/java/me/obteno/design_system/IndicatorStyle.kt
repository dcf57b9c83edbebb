/*
 * Indicator drawn either as text alone or as a line with divider and indicator colors.
 */
package me.obteno.design_system

import androidx.compose.ui.graphics.Color

sealed class IndicatorStyle {
    data object Text : IndicatorStyle()

    data class Line(
        val dividerColor: Color,
        val indicatorColor: Color,
    ) : IndicatorStyle()
}
