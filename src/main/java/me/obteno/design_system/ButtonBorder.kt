package me.obteno.design_system

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The border of a capsule button: Solid draws the outline in the given colour over a filled button,
 * Line the outline alone. Written from its callers (the workplace assigned-user page's title row,
 * the schedule editor's type buttons).
 */
@Immutable
sealed class ButtonBorder {
    abstract val color: Color

    data class Solid(override val color: Color) : ButtonBorder()

    data class Line(override val color: Color) : ButtonBorder()
}
