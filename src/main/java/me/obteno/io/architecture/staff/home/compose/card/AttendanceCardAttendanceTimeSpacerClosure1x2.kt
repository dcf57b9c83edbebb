package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.ThemeColors

/**
 * Paints a centered circle whose diameter is the draw area's shorter side, using the theme base
 * color at 10% opacity.
 */
internal object AttendanceCardAttendanceTimeSpacerClosure1x2 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(
            color = ThemeColors.baseColor().copy(alpha = 0.1f),
        )
    }
}
