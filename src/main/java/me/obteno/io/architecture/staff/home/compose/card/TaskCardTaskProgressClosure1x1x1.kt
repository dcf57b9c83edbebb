package me.obteno.io.architecture.staff.home.compose.card

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

import theme.ThemeColors

/** Draws a rounded rect over the whole canvas in the track color of the task progress bar. */
internal object TaskCardTaskProgressClosure1x1x1 : (DrawScope) -> Unit {

    /**
     * Fills the whole canvas, so the track's size comes from the modifier on the Canvas that uses
     * this.
     */
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            val trackColor = ThemeColors.trackBackground()
            val trackHeight = 3.dp
            // A 3dp corner radius on each axis rounds the ends; on a 3dp-tall bar the caps come
            // out fully round.
            drawRoundRect(
                color = trackColor,
                cornerRadius = CornerRadius(trackHeight.toPx(), trackHeight.toPx())
            )
        }
    }
}
