package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.ThemeColors

/**
 * Fills a centered circle as wide as the draw area's shorter side with the theme base color at 10%
 * opacity.
 */
internal object AttendanceCardAttendanceTimeSpacerClosure1x3 : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        canvas.drawCircle(
            color = ThemeColors.baseColor().copy(alpha = 0.1f),
        )
    }
}
