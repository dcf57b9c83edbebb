package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import theme.ThemeColors

/** Draws a rounded rect over the whole canvas in the primary color of the task progress bar. */
internal object TaskCardTaskProgressClosure1x1x2 : (DrawScope) -> Unit {

    /**
     * The fill layer is drawn over the track, so progress width must come from the Canvas size set
     * by the caller.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val primaryColor = ThemeColors.primary()
            val trackHeight = 3.dp
            drawRoundRect(
                color = primaryColor,
                cornerRadius = CornerRadius(trackHeight.toPx(), trackHeight.toPx())
            )
        }
    }
}
