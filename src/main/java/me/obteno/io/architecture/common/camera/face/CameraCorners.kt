package me.obteno.io.architecture.common.camera.face

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import theme.ThemeColors

/*
 * The four L-shaped brackets at the corners of a camera's centred square window (side rectSize),
 * each two strokes of lineLength and cornerWidth. A stroke is centred on its path, so it is shifted
 * inward by half its width and the full width stays inside the window's edge.
 */

fun DrawScope.drawTopLeftCorner(rectSize: Float, lineLength: Float, cornerWidth: Float) =
    drawCorner(rectSize, lineLength, cornerWidth, right = false, bottom = false)

fun DrawScope.drawTopRightCorner(rectSize: Float, lineLength: Float, cornerWidth: Float) =
    drawCorner(rectSize, lineLength, cornerWidth, right = true, bottom = false)

fun DrawScope.drawBottomLeftCorner(rectSize: Float, lineLength: Float, cornerWidth: Float) =
    drawCorner(rectSize, lineLength, cornerWidth, right = false, bottom = true)

fun DrawScope.drawBottomRightCorner(rectSize: Float, lineLength: Float, cornerWidth: Float) =
    drawCorner(rectSize, lineLength, cornerWidth, right = true, bottom = true)

private fun DrawScope.drawCorner(rectSize: Float, lineLength: Float, cornerWidth: Float, right: Boolean, bottom: Boolean) {
    val color = ThemeColors.text()
    // The corner point and the directions the two strokes run in from it.
    val x = if (right) size.width - (size.width - rectSize) / 2 else (size.width - rectSize) / 2
    val y = if (bottom) size.height - (size.height - rectSize) / 2 else (size.height - rectSize) / 2
    val dx = if (right) -1f else 1f
    val dy = if (bottom) -1f else 1f
    val half = cornerWidth / 2
    drawLine(color, Offset(x + dx * half, y), Offset(x + dx * half, y + dy * lineLength), strokeWidth = cornerWidth)
    drawLine(color, Offset(x, y + dy * half), Offset(x + dx * lineLength, y + dy * half), strokeWidth = cornerWidth)
}
