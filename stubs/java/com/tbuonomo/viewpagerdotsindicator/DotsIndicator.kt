// Replaces DotsIndicator (com.tbuonomo.viewpagerdotsindicator), which the Maven registry serves
// without its AAR: one dot per page of the attached ViewPager2, the current one filled.
package com.tbuonomo.viewpagerdotsindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

open class DotsIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    var dotsColor: Int = Color.DKGRAY
    var selectedDotColor: Int = Color.BLACK
    private val density = resources.displayMetrics.density
    var dotsSize: Float = 8f * density
    var dotsSpacing: Float = 4f * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager2? = null
    var count = 0
        private set
    var selection = 0
        private set

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            selection = position
            refreshCount()
        }
    }

    private val observer = object : androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
        override fun onChanged() = refreshCount()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refreshCount()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refreshCount()
    }

    fun attachTo(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(callback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(callback)
        viewPager.adapter?.registerAdapterDataObserver(observer)
        selection = viewPager.currentItem
        refreshCount()
    }

    private fun refreshCount() {
        count = pager?.adapter?.itemCount ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = (count * dotsSize + maxOf(0, count - 1) * dotsSpacing + paddingLeft + paddingRight).toInt()
        val h = (dotsSize + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = dotsSize / 2f
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedDotColor else dotsColor
            canvas.drawCircle(paddingLeft + r + i * (dotsSize + dotsSpacing), paddingTop + r, r, paint)
        }
    }
}
