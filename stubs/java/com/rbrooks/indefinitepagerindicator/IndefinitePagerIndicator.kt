// Replaces IndefinitePagerIndicator (com.rbrooks.indefinitepagerindicator), which the Maven registry
// does not serve: a row of at most dotCount dots that slides along a pager with more pages, the
// current page's dot filled. attachToViewPager(pager) attaches it.
package com.rbrooks.indefinitepagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

open class IndefinitePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private val density = resources.displayMetrics.density
    var dotCount = 5
    var dotRadius = 4f * density
    var dotSeparation = 8f * density
    var selectedDotColor = Color.DKGRAY
    var dotColor = Color.LTGRAY
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private var selected = 0

    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            selected = position
            invalidate()
        }
    }

    fun attachToViewPager(viewPager: ViewPager) {
        pager?.removeOnPageChangeListener(listener)
        pager = viewPager
        selected = viewPager.currentItem
        viewPager.addOnPageChangeListener(listener)
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (dotCount * dotRadius * 2 + maxOf(0, dotCount - 1) * dotSeparation + paddingLeft + paddingRight).toInt()
        val h = (dotRadius * 2 + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val pages = pager?.adapter?.count ?: 0
        val shown = minOf(pages, dotCount)
        // The window of shown pages keeps the selected one inside it.
        val first = (selected - shown / 2).coerceIn(0, maxOf(0, pages - shown))
        for (i in 0 until shown) {
            paint.color = if (first + i == selected) selectedDotColor else dotColor
            canvas.drawCircle(paddingLeft + dotRadius + i * (dotRadius * 2 + dotSeparation), paddingTop + dotRadius, dotRadius, paint)
        }
    }
}
