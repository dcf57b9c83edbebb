package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.ThemeColors

/**
 * Draws a centered circle spanning the shorter side of the draw area, in the theme base color at
 * 10% opacity.
 */
internal object AttendanceCardAttendanceTimeSpacerClosure1x1 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(
            color = ThemeColors.baseColor().copy(alpha = 0.1f),
        )
    }
}
