package me.obteno.design_system

import androidx.compose.ui.graphics.Color

/**
 * Empty means no indicator is drawn, Dot a small dot; Line needs a colour for its line.
 */
sealed class Indicator() {
    object Empty : Indicator()
    object Dot : Indicator()
    data class Line(
        val lineColor: Color
    ) : Indicator()
}
