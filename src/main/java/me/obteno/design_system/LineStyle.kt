/*
 * Either a coloured line or no line at all.
 */
package me.obteno.design_system

import androidx.compose.ui.graphics.Color

sealed class LineStyle {
    data class Line(val lineColor: Color) : LineStyle()
    object None : LineStyle()
}
