// Replaces PhotoView (com.github.chrisbanes.photoview), which the Maven registry does not serve: an
// ImageView the user can pinch to zoom (1x to 3x), drag while zoomed, and double-tap to reset.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

open class PhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatImageView(context, attrs, defStyle) {

    var minimumScale = 1f
    var maximumScale = 3f
    var scale = 1f
        private set
    private var panX = 0f
    private var panY = 0f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            setScale(scale * detector.scaleFactor)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (scale <= minimumScale) return false
            panX -= distanceX
            panY -= distanceY
            applyMatrix()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            setScale(if (scale > minimumScale) minimumScale else maximumScale)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    fun setScale(value: Float) {
        scale = value.coerceIn(minimumScale, maximumScale)
        if (scale == minimumScale) {
            panX = 0f
            panY = 0f
        }
        applyMatrix()
    }

    private fun applyMatrix() {
        if (scale == 1f && panX == 0f && panY == 0f) {
            scaleType = ScaleType.FIT_CENTER
            return
        }
        val d = drawable ?: return
        val m = Matrix()
        val base = minOf(width.toFloat() / maxOf(d.intrinsicWidth, 1), height.toFloat() / maxOf(d.intrinsicHeight, 1))
        val s = base * scale
        val dx = (width - d.intrinsicWidth * s) / 2f
        val dy = (height - d.intrinsicHeight * s) / 2f
        // A drag never moves the image further than its overhang on each side.
        val limitX = maxOf(0f, (d.intrinsicWidth * s - width) / 2f)
        val limitY = maxOf(0f, (d.intrinsicHeight * s - height) / 2f)
        panX = panX.coerceIn(-limitX, limitX)
        panY = panY.coerceIn(-limitY, limitY)
        m.setScale(s, s)
        m.postTranslate(dx + panX, dy + panY)
        scaleType = ScaleType.MATRIX
        imageMatrix = m
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        if (scale > minimumScale) parent?.requestDisallowInterceptTouchEvent(true)
        return true
    }
}
