package me.obteno.io.architecture.staff.home.attendacne.trace.compose

import drawing.DrawingScope
import drawing.DrawingScopeDefaults

import theme.ThemeColors

/**
 * Draw block for the go-early dot. It fills the canvas with a circle in the go-early theme color.
 */
internal object AttendanceInfoDialogGoEarlyDotDraw : Function1<DrawingScope, Unit> {
    override fun invoke(drawScope: DrawingScope) {
        // Only the color is given; the mask 126 selects defaults for the other arguments
        DrawingScopeDefaults.drawCircle(drawScope, ThemeColors.goEarlyColor(), 0f, 0L, 0f, null, null, 0, 126, null)
    }
}
