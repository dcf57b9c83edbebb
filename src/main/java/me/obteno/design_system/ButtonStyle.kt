package me.obteno.design_system

import androidx.compose.ui.graphics.Color

/**
 * Filled paints the background only; Outlined adds a 1dp border in the caller's border colour;
 * Outline draws the border in the given colour.
 */
sealed class ButtonStyle {
    object Filled : ButtonStyle()
    object Outlined : ButtonStyle()
    data class Outline(val color: Color) : ButtonStyle()
}
