// Replaces PageIndicatorView (com.rd), which the Maven registry does not serve: count dots with the
// selected one filled.
package com.rd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

open class PageIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    var radius: Float = 3f * density
    var padding: Float = 8f * density
    var selectedColor: Int = Color.BLACK
    var unselectedColor: Int = Color.LTGRAY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var count: Int = 3
        set(value) {
            field = maxOf(0, value)
            if (selection >= field) selection = maxOf(0, field - 1)
            requestLayout()
            invalidate()
        }

    var selection: Int = 0
        set(value) {
            field = value.coerceIn(0, maxOf(0, count - 1))
            invalidate()
        }

    /** Follows the pager's pages and its current page. */
    fun setViewPager(pager: ViewPager?) {
        pager ?: return
        count = pager.adapter?.count ?: 0
        selection = pager.currentItem
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selection = position
            }
        })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (count * radius * 2 + maxOf(0, count - 1) * padding + paddingLeft + paddingRight).toInt()
        val h = (radius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else unselectedColor
            canvas.drawCircle(paddingLeft + radius + i * (radius * 2 + padding), paddingTop + radius, radius, paint)
        }
    }
}
