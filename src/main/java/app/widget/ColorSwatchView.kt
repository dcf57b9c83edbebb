package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import me.obteno.io.IOApp

/**
 * One colour swatch of the template colour picker (`ColorPickerViewHolder`): a filled circle of
 * [colorStr], ringed while the view is activated (the chosen colour).
 */
class ColorSwatchView(context: Context) : View(context) {

    /** The colour as the picker's string array gives it, e.g. "#FF0000". */
    var colorStr: String = ""
        private set

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * context.resources.displayMetrics.density
        color = IOApp.themeColor26
    }
    private val size = (32 * context.resources.displayMetrics.density).toInt()

    fun setColor(color: String) {
        colorStr = color
        fillPaint.color = Color.parseColor(color)
        invalidate()
    }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        if (isActivated) {
            canvas.drawCircle(cx, cy, radius - ringPaint.strokeWidth / 2, ringPaint)
            canvas.drawCircle(cx, cy, radius - ringPaint.strokeWidth * 2, fillPaint)
        } else {
            canvas.drawCircle(cx, cy, radius, fillPaint)
        }
    }
}
