// Replaces MPAndroidChart's BarChartRenderer (com.github.mikephil.charting.renderer), which the Maven
// registry does not serve; the app's rounded bar renderer extends it. A BarChart whose renderer is
// one of these draws its data sets through drawDataSet(canvas, set, index) and its highlights through
// drawHighlighted(canvas, highlights); the fields are the library's: mChart the chart, mAnimator the
// animator, mViewPortHandler the drawing area, mRenderPaint the bar paint, mHighlightPaint the
// highlight paint, mShadowPaint the shadow paint, mBarBorderPaint the border paint, mBarBuffers the
// buffers (one a data set, made by initBuffers before each draw), mBarRect the highlighted bar's
// rectangle.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.buffer.BarBuffer
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

open class BarChartRenderer(
    @JvmField val mChart: BarDataProvider,
    @JvmField val mAnimator: ChartAnimator,
    @JvmField val mViewPortHandler: ViewPortHandler,
) {
    @JvmField
    val mRenderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    @JvmField
    val mHighlightPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = android.graphics.Color.rgb(0, 0, 0)
        alpha = 120
    }

    @JvmField
    val mShadowPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    @JvmField
    val mBarBorderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    @JvmField
    var mBarBuffers: Array<BarBuffer?> = emptyArray()

    @JvmField
    val mBarRect: RectF = RectF()

    /** One buffer a data set, sized for its bars (times the stack size of stacked sets). */
    open fun initBuffers() {
        val data = mChart.barData ?: return
        mBarBuffers = Array(data.dataSetCount) { index ->
            val set = data.getDataSetByIndex(index)
            BarBuffer(set.getEntryCount() * 4 * set.stackSize)
        }
    }

    /** Draws every visible data set. */
    open fun drawData(canvas: Canvas) {
        val data = mChart.barData ?: return
        initBuffers()
        for (index in 0 until data.dataSetCount) {
            val set = data.getDataSetByIndex(index)
            if (set.isVisible && set.getEntryCount() > 0) drawDataSet(canvas, set, index)
        }
    }

    /** Draws one data set's bars (and their shadows when the chart draws them). */
    open fun drawDataSet(canvas: Canvas, set: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(set.axisDependency)
        val data = mChart.barData ?: return
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = set.barShadowColor
            val half = data.barWidth / 2f
            val count = minOf(Math.ceil((set.getEntryCount() * mAnimator.phaseX).toDouble()).toInt(), set.getEntryCount())
            for (n in 0 until count) {
                val x = set.getEntryForIndex(n).x
                mBarRect.set(x - half, 0f, x + half, 0f)
                trans.rectValueToPixel(mBarRect)
                if (!mViewPortHandler.isInBoundsLeft(mBarRect.right)) continue
                if (!mViewPortHandler.isInBoundsRight(mBarRect.left)) break
                mBarRect.top = mViewPortHandler.contentTop()
                mBarRect.bottom = mViewPortHandler.contentBottom()
                canvas.drawRect(mBarRect, mShadowPaint)
            }
        }
        val buffer = mBarBuffers[index] ?: BarBuffer(set.getEntryCount() * 4 * set.stackSize)
        buffer.setPhases(mAnimator.phaseX, mAnimator.phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(set.axisDependency))
        buffer.setBarWidth(data.barWidth)
        buffer.feed(set)
        trans.pointValuesToPixel(buffer.buffer)
        mBarBorderPaint.color = set.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(set.barBorderWidth)
        var n = 0
        while (n < buffer.size()) {
            if (mViewPortHandler.isInBoundsLeft(buffer.buffer[n + 2])) {
                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[n])) break
                mRenderPaint.color = set.getColor(n / 4)
                canvas.drawRect(buffer.buffer[n], buffer.buffer[n + 1], buffer.buffer[n + 2], buffer.buffer[n + 3], mRenderPaint)
                if (set.barBorderWidth > 0f) canvas.drawRect(buffer.buffer[n], buffer.buffer[n + 1], buffer.buffer[n + 2], buffer.buffer[n + 3], mBarBorderPaint)
            }
            n += 4
        }
    }

    /** Marks the highlighted bars (or stacked segments) in the set's highlight colour. */
    open fun drawHighlighted(canvas: Canvas, indices: Array<Highlight>) {
        val data = mChart.barData ?: return
        for (high in indices) {
            if (high.dataSetIndex < 0 || high.dataSetIndex >= data.dataSetCount) continue
            val set = data.getDataSetByIndex(high.dataSetIndex)
            if (!set.isHighlightEnabled) continue
            val e = set.getEntryForXValue(high.x, high.y) ?: continue
            if (!isInBoundsX(e, set)) continue
            val trans = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = set.highLightAlpha
            val stacked = high.stackIndex >= 0 && e.isStacked
            val y1: Float
            val y2: Float
            if (stacked && !mChart.isHighlightFullBarEnabled) {
                val range = e.ranges[high.stackIndex]
                y1 = range.from
                y2 = range.to
            } else if (stacked) {
                y1 = e.positiveSum
                y2 = -e.negativeSum
            } else {
                y1 = e.y
                y2 = 0f
            }
            prepareBarHighlight(e.x, y1, y2, data.barWidth / 2f, trans)
            setHighlightDrawPos(high, mBarRect)
            canvas.drawRect(mBarRect, mHighlightPaint)
        }
    }

    /** Whether the entry's x lies in the drawn part of the set (the animator's x phase). */
    open fun isInBoundsX(e: Entry?, set: IBarDataSet): Boolean {
        if (e == null) return false
        val index = set.entries.indexOf(e)
        return index >= 0 && index < set.getEntryCount() * mAnimator.phaseX
    }

    /** Sets mBarRect to the bar from y1 to y2 at x, half a bar wide each side, in pixels. */
    open fun prepareBarHighlight(x: Float, y1: Float, y2: Float, barWidthHalf: Float, trans: Transformer) {
        mBarRect.set(x - barWidthHalf, y1 * mAnimator.phaseY, x + barWidthHalf, y2 * mAnimator.phaseY)
        trans.rectValueToPixel(mBarRect)
        if (mBarRect.top > mBarRect.bottom) {
            val top = mBarRect.bottom
            mBarRect.bottom = mBarRect.top
            mBarRect.top = top
        }
    }

    /** Where the highlight was drawn: the bar's centre top. */
    open fun setHighlightDrawPos(high: Highlight, bar: RectF) {
        high.setDraw(bar.centerX(), bar.top)
    }
}
