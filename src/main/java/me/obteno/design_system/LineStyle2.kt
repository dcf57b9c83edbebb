package me.obteno.design_system

import androidx.compose.ui.graphics.Color

/**
 * Border of a box button: NoLine draws none; SolidLine draws a one-pixel-wide line in [lineColor]
 * around the button.
 */
sealed class LineStyle2 {
    object NoLine : LineStyle2()
    data class SolidLine(val lineColor: Color) : LineStyle2()
}
