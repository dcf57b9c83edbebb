/*
 * Draws a filled, anti-aliased circle centred in the drawable's bounds, with a diameter equal to
 * the shorter side. The radius is recomputed only in onBoundsChange, so it stays 0 until bounds
 * are set. Alpha and colour filter are passed straight to the Paint.
 */
package view.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Simple Drawable to draw a colored circle.
 *
 */
internal class CircleDrawable(color: Int) : Drawable() {
    private val paint: Paint
    private var radius = 0

    init {
        this.paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // Integer division. For example, bounds of 41×30 give 30 / 2 = 15.
        this.radius = Math.min(bounds.width(), bounds.height()) / 2
    }

    override fun draw(canvas: Canvas) {
        val bounds = getBounds()
        canvas.drawCircle(
            bounds.centerX().toFloat(),
            bounds.centerY().toFloat(),
            this.radius.toFloat(),
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(filter: ColorFilter?) {
        paint.colorFilter = filter
    }

    @Deprecated(
        "Deprecated in Java",
        ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat")
    )
    override fun getOpacity(): Int {
        // Reported as translucent because the corners outside the circle are left undrawn.
        return PixelFormat.TRANSLUCENT
    }
}
