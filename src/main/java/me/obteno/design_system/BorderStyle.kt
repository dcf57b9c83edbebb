package me.obteno.design_system

import androidx.compose.ui.graphics.Color

/**
 * Default and Solid draw a filled badge with no outline; Line outlines it in the given colour.
 */
sealed class BorderStyle {
    object Default : BorderStyle()
    object Solid : BorderStyle()
    data class Line(val lineColor: Color) : BorderStyle()
}
