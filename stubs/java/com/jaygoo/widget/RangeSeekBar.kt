// Replaces RangeSeekBar (com.jaygoo.widget), which the Maven registry does not serve: a bar with two
// thumbs the user drags to pick a range of values; setRange(min, max) sets the range of the bar (both
// thumbs go to its ends), and the listener hears every change.
package com.jaygoo.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

open class RangeSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    private val thumbRadius = 10f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var progressColor = Color.DKGRAY
    var progressDefaultColor = Color.LTGRAY
    var minProgress = 0f
        private set
    var maxProgress = 100f
        private set
    var leftValue = 0f
        private set
    var rightValue = 100f
        private set
    private var listener: OnRangeChangedListener? = null
    private var draggingLeft: Boolean? = null

    fun setOnRangeChangedListener(listener: OnRangeChangedListener?) {
        this.listener = listener
    }

    fun setRange(min: Float, max: Float) {
        minProgress = min
        maxProgress = max
        setProgress(min, max, false)
    }

    fun setProgress(left: Float, right: Float) = setProgress(left, right, false)

    private fun setProgress(left: Float, right: Float, fromUser: Boolean) {
        val l = left.coerceIn(minProgress, maxProgress)
        val r = right.coerceIn(minProgress, maxProgress)
        leftValue = minOf(l, r)
        rightValue = maxOf(l, r)
        invalidate()
        listener?.onRangeChanged(this, leftValue, rightValue, fromUser)
    }

    private val trackStart: Float get() = paddingLeft + thumbRadius
    private val trackEnd: Float get() = width - paddingRight - thumbRadius

    private fun xOf(value: Float): Float {
        val span = maxProgress - minProgress
        return if (span <= 0f) trackStart else trackStart + (value - minProgress) / span * (trackEnd - trackStart)
    }

    private fun valueAt(x: Float): Float {
        val len = trackEnd - trackStart
        return if (len <= 0f) minProgress else minProgress + ((x - trackStart) / len).coerceIn(0f, 1f) * (maxProgress - minProgress)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (thumbRadius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cy = paddingTop + thumbRadius
        paint.strokeWidth = 4f * density
        paint.color = progressDefaultColor
        canvas.drawLine(trackStart, cy, trackEnd, cy, paint)
        paint.color = progressColor
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, paint)
        canvas.drawCircle(xOf(leftValue), cy, thumbRadius, paint)
        canvas.drawCircle(xOf(rightValue), cy, thumbRadius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The nearer thumb is taken; on a tie, the side of the touch decides.
                val dl = abs(event.x - xOf(leftValue))
                val dr = abs(event.x - xOf(rightValue))
                val left = if (dl == dr) event.x < xOf(leftValue) else dl < dr
                draggingLeft = left
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this, left)
                move(event.x, left)
            }
            MotionEvent.ACTION_MOVE -> draggingLeft?.let { move(event.x, it) }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggingLeft?.let { listener?.onStopTrackingTouch(this, it) }
                draggingLeft = null
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    private fun move(x: Float, left: Boolean) {
        val v = valueAt(x)
        if (left) setProgress(minOf(v, rightValue), rightValue, true) else setProgress(leftValue, maxOf(v, leftValue), true)
    }
}
