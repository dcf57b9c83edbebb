// Replaces MPAndroidChart's charts (com.github.mikephil.charting.charts: Chart, BarChart, LineChart),
// which the Maven registry does not serve. A chart keeps its data, axes, legend, description and
// highlight, draws bars or lines of the visible data sets in its content area with the axis labels,
// and reports a tapped value to its listener. Property and setX forms both exist, as the app uses
// both.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.unchecked
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class Chart<T : ChartData<*>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private var chartData: T? = null

    /** The data; null before any is set, as the Java library's unannotated getter read. */
    @get:JvmName("dataValue")
    @set:JvmName("assignData")
    var data: T
        get() = unchecked(chartData)
        set(value) {
            setData(value)
        }

    open fun setData(data: T?) {
        chartData = data
        data?.calcMinMax()
        highlighted = null
        invalidate()
    }

    open fun getData(): T? = chartData

    protected val density = resources.displayMetrics.density
    private val xAxisComponent = XAxis()
    private val leftAxis = YAxis(YAxis.AxisDependency.LEFT)
    private val rightAxis = YAxis(YAxis.AxisDependency.RIGHT)
    private val legendComponent = Legend()
    private val descriptionComponent = Description()
    private val chartAnimator = ChartAnimator { invalidate() }
    private val viewPort = ViewPortHandler()

    @get:JvmName("xAxisValue")
    val xAxis: XAxis get() = xAxisComponent
    @get:JvmName("axisLeftValue")
    val axisLeft: YAxis get() = leftAxis
    @get:JvmName("axisRightValue")
    val axisRight: YAxis get() = rightAxis
    @get:JvmName("legendValue")
    val legend: Legend get() = legendComponent
    @get:JvmName("descriptionValue")
    val description: Description get() = descriptionComponent
    @get:JvmName("animatorValue")
    val animator: ChartAnimator get() = chartAnimator
    @get:JvmName("viewPortHandlerValue")
    val viewPortHandler: ViewPortHandler get() = viewPort

    fun getXAxis(): XAxis = xAxisComponent
    fun getAxisLeft(): YAxis = leftAxis
    fun getAxisRight(): YAxis = rightAxis
    fun getLegend(): Legend = legendComponent
    fun getDescription(): Description = descriptionComponent
    fun getAnimator(): ChartAnimator = chartAnimator
    fun getViewPortHandler(): ViewPortHandler = viewPort

    /** A custom renderer the app sets: a line renderer (LineChartRenderer) draws the value labels; others are kept. */
    @set:JvmName("assignRenderer")
    var renderer: Any? = null

    fun setRenderer(renderer: Any?) {
        this.renderer = renderer
    }

    @set:JvmName("assignMarker")
    var marker: Any? = null

    fun setMarker(marker: Any?) {
        this.marker = marker
    }

    var xAxisRenderer: Any? = null
        private set

    fun setXAxisRenderer(renderer: Any?) {
        xAxisRenderer = renderer
    }

    open fun getTransformer(axis: YAxis.AxisDependency?): Transformer? = null

    @set:JvmName("assignExtraTopOffset")
    var extraTopOffset: Float = 0f
    var extraBottomOffset: Float = 0f
        private set
    var extraLeftOffset: Float = 0f
        private set
    var extraRightOffset: Float = 0f
        private set

    fun setExtraTopOffset(offset: Float) {
        extraTopOffset = offset
        invalidate()
    }

    fun setExtraBottomOffset(offset: Float) {
        extraBottomOffset = offset
        invalidate()
    }

    fun setExtraLeftOffset(offset: Float) {
        extraLeftOffset = offset
        invalidate()
    }

    fun setExtraRightOffset(offset: Float) {
        extraRightOffset = offset
        invalidate()
    }

    var isTouchEnabled = true
        private set
    var isDragEnabled = true
        private set
    var isScaleEnabled = true
        private set
    var isPinchZoomEnabled = false
        private set
    var isDrawGridBackgroundEnabled = false
        private set
    var maxVisibleValueCount = 100
        private set

    @set:JvmName("assignDoubleTapToZoomEnabled")
    var isDoubleTapToZoomEnabled = true

    fun setTouchEnabled(enabled: Boolean) {
        isTouchEnabled = enabled
    }

    fun setDragEnabled(enabled: Boolean) {
        isDragEnabled = enabled
    }

    fun setScaleEnabled(enabled: Boolean) {
        isScaleEnabled = enabled
    }

    fun setPinchZoom(enabled: Boolean) {
        isPinchZoomEnabled = enabled
    }

    fun setDoubleTapToZoomEnabled(enabled: Boolean) {
        isDoubleTapToZoomEnabled = enabled
    }

    fun setDrawGridBackground(enabled: Boolean) {
        isDrawGridBackgroundEnabled = enabled
    }

    fun setMaxVisibleValueCount(count: Int) {
        maxVisibleValueCount = count
    }

    /** The visible x range; a range narrower than the data starts at visibleXMin (see moveViewToX). */
    private var visibleXRangeMax = Float.NaN
    private var visibleXRangeMin = Float.NaN
    private var visibleXMin = Float.NaN

    fun setVisibleXRangeMaximum(range: Float) {
        visibleXRangeMax = range
        invalidate()
    }

    fun setVisibleXRangeMinimum(range: Float) {
        visibleXRangeMin = range
        invalidate()
    }

    fun moveViewToX(x: Float) {
        visibleXMin = x
        invalidate()
    }

    fun fitScreen() {
        visibleXMin = Float.NaN
        invalidate()
    }

    fun animateY(durationMillis: Int) = chartAnimator.animateY(durationMillis)

    fun notifyDataSetChanged() {
        chartData?.calcMinMax()
        invalidate()
    }

    open fun clear() {
        chartData = null
        highlighted = null
        invalidate()
    }

    var highlighted: Array<Highlight>? = null
        private set

    private var selectionListener: OnChartValueSelectedListener? = null

    fun setOnChartValueSelectedListener(listener: OnChartValueSelectedListener?) {
        selectionListener = listener
    }

    private fun entryFor(h: Highlight): Entry? {
        val set = chartData?.dataSets?.getOrNull(h.dataSetIndex) ?: return null
        return (0 until set.getEntryCount()).map { set.getEntryForIndex(it) }.firstOrNull { it.x == h.x }
    }

    fun highlightValue(h: Highlight?, callListener: Boolean) {
        val e = h?.let { entryFor(it) }
        highlighted = if (h == null || e == null) null else arrayOf(h)
        invalidate()
        if (callListener) {
            if (highlighted == null) selectionListener?.onNothingSelected() else selectionListener?.onValueSelected(e, h)
        }
    }

    fun highlightValue(h: Highlight?) = highlightValue(h, false)

    fun highlightValue(x: Float, dataSetIndex: Int, callListener: Boolean) =
        highlightValue(if (dataSetIndex < 0) null else Highlight(x, dataSetIndex, -1), callListener)

    // ---- drawing ----

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    protected fun xRange(): Pair<Float, Float> {
        val d = chartData ?: return 0f to 1f
        var min = if (!xAxis.axisMinimum.isNaN()) xAxis.axisMinimum else d.xMin - 0.5f
        var max = if (!xAxis.axisMaximum.isNaN()) xAxis.axisMaximum else d.xMax + 0.5f
        if (!visibleXRangeMax.isNaN() && max - min > visibleXRangeMax) {
            val start = if (visibleXMin.isNaN()) min else (visibleXMin - visibleXRangeMax / 2f).coerceIn(min, max - visibleXRangeMax)
            min = start
            max = start + visibleXRangeMax
        }
        if (max <= min) max = min + 1f
        return min to max
    }

    protected fun yRange(): Pair<Float, Float> {
        val d = chartData
        val min = if (!axisLeft.axisMinimum.isNaN()) axisLeft.axisMinimum else minOf(0f, d?.yMin ?: 0f)
        var max = if (!axisLeft.axisMaximum.isNaN()) axisLeft.axisMaximum else (d?.yMax ?: 1f)
        if (max <= min) max = min + 1f
        return min to max
    }

    protected fun px(x: Float, range: Pair<Float, Float>): Float {
        val r = viewPort.contentRect
        return r.left + (x - range.first) / (range.second - range.first) * r.width()
    }

    protected fun py(y: Float, range: Pair<Float, Float>): Float {
        val r = viewPort.contentRect
        return r.bottom - (y - range.first) / (range.second - range.first) * r.height() * chartAnimator.phaseY
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val label = 14f * density
        viewPort.setContent(
            paddingLeft + extraLeftOffset * density + if (axisLeft.isEnabled && axisLeft.isDrawLabelsEnabled) 32f * density else 0f,
            paddingTop + extraTopOffset * density,
            width - paddingRight - extraRightOffset * density,
            height - paddingBottom - extraBottomOffset * density - if (xAxis.isEnabled && xAxis.isDrawLabelsEnabled) label + 4f * density else 0f,
        )
        val d = chartData ?: return
        val xr = xRange()
        val yr = yRange()
        val r = viewPort.contentRect
        paint.style = Paint.Style.STROKE
        if (axisLeft.isEnabled && axisLeft.isDrawGridLinesEnabled) {
            paint.color = axisLeft.gridColor
            paint.strokeWidth = axisLeft.gridLineWidth
            val n = maxOf(1, axisLeft.labelCount)
            for (k in 0..n) {
                val v = yr.first + (yr.second - yr.first) * k / n
                canvas.drawLine(r.left, py(v, yr), r.right, py(v, yr), paint)
            }
        }
        drawData(canvas, d, xr, yr)
        drawMarker(canvas)
        paint.style = Paint.Style.FILL
        if (xAxis.isEnabled && xAxis.isDrawLabelsEnabled) {
            paint.color = xAxis.textColor
            paint.textSize = xAxis.textSize * density
            paint.typeface = xAxis.typeface
            paint.textAlign = Paint.Align.CENTER
            val step = maxOf(xAxis.granularity, 1f)
            var x = Math.ceil(xr.first.toDouble()).toFloat()
            while (x <= xr.second) {
                canvas.drawText(xAxis.label(x), px(x, xr), r.bottom + label, paint)
                x += step
            }
        }
        if (axisLeft.isEnabled && axisLeft.isDrawLabelsEnabled) {
            paint.color = axisLeft.textColor
            paint.textSize = axisLeft.textSize * density
            paint.typeface = axisLeft.typeface
            paint.textAlign = Paint.Align.RIGHT
            val n = maxOf(1, axisLeft.labelCount)
            for (k in 0..n) {
                val v = yr.first + (yr.second - yr.first) * k / n
                canvas.drawText(axisLeft.label(v), r.left - 4f * density, py(v, yr), paint)
            }
        }
    }

    /** Draws the marker view, when one is set, at the highlighted value. */
    private fun drawMarker(canvas: Canvas) {
        val m = marker as? MarkerView ?: return
        val h = highlighted?.firstOrNull() ?: return
        val e = entryFor(h) ?: return
        if (m.chartView == null) m.chartView = this
        m.refreshContent(e, h)
        m.draw(canvas, h.drawX, h.drawY)
    }

    protected abstract fun drawData(canvas: Canvas, data: T, xr: Pair<Float, Float>, yr: Pair<Float, Float>)

    protected fun drawValue(canvas: Canvas, set: DataSet<*>, e: Entry, x: Float, y: Float) {
        if (!set.isDrawValuesEnabled || (chartData?.entryCount ?: 0) > maxVisibleValueCount) return
        paint.style = Paint.Style.FILL
        paint.color = set.valueTextColor
        paint.textSize = set.valueTextSize * density
        paint.typeface = set.valueTypeface
        paint.textAlign = Paint.Align.CENTER
        val custom = renderer as? LineChartRenderer
        if (custom != null) {
            custom.mValuePaint.set(paint)
            custom.drawValue(canvas, set.formattedValue(e), x, y - 4f * density, set.valueTextColor)
            return
        }
        canvas.drawText(set.formattedValue(e), x, y - 4f * density, paint)
    }

    /** The entry nearest in x to a tap, in the first visible data set that has one. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isTouchEnabled) return false
        if (event.action == MotionEvent.ACTION_UP) {
            val d = chartData ?: return true
            val xr = xRange()
            var best: Highlight? = null
            var bestDistance = Float.MAX_VALUE
            d.dataSets.forEachIndexed { si, set ->
                if (!set.isVisible || !set.isHighlightEnabled) return@forEachIndexed
                for (i in 0 until set.getEntryCount()) {
                    val e = set.getEntryForIndex(i)
                    val dist = Math.abs(px(e.x, xr) - event.x)
                    if (dist < bestDistance) {
                        bestDistance = dist
                        best = Highlight(e.x, e.y, si, -1)
                    }
                }
            }
            highlightValue(if (bestDistance <= 48f * density) best else null, true)
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** Set-up hook a subclass extends, run once the chart is constructed. */
    open fun init() {}

    init {
        init()
    }
}

open class BarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BarLineChartBase<BarData>(context, attrs, defStyle), BarDataProvider {

    final override var isDrawBarShadowEnabled = false
        private set
    var isDrawValueAboveBarEnabled = true
        private set
    var isFitBars = false
        private set

    override val barData: BarData?
        get() = getData()

    final override var isHighlightFullBarEnabled = false
        private set

    fun setHighlightFullBarEnabled(enabled: Boolean) {
        isHighlightFullBarEnabled = enabled
    }

    /** Values to pixels of the drawing area, with the ranges of the last draw (both axes share them). */
    private val transformer = Transformer()

    override fun getTransformer(axis: YAxis.AxisDependency?): Transformer = transformer

    override fun isInverted(axis: YAxis.AxisDependency?): Boolean = false

    fun setDrawBarShadow(enabled: Boolean) {
        isDrawBarShadowEnabled = enabled
    }

    fun setDrawValueAboveBar(enabled: Boolean) {
        isDrawValueAboveBarEnabled = enabled
    }

    fun setFitBars(enabled: Boolean) {
        isFitBars = enabled
    }

    override fun drawData(canvas: Canvas, data: BarData, xr: Pair<Float, Float>, yr: Pair<Float, Float>) {
        // A custom bar renderer (BarChartRenderer) draws the bars and the highlight itself.
        val custom = renderer as? BarChartRenderer
        if (custom != null) {
            transformer.set(xr.first, xr.second, yr.first, yr.second, viewPortHandler.contentRect)
            custom.drawData(canvas)
            highlighted?.let { custom.drawHighlighted(canvas, it) }
            return
        }
        val half = data.barWidth / 2f
        val h = highlighted?.firstOrNull()
        data.dataSets.forEachIndexed { si, set ->
            if (!set.isVisible) return@forEachIndexed
            for (i in 0 until set.getEntryCount()) {
                val e = set.getEntryForIndex(i)
                val left = px(e.x - half, xr)
                val right = px(e.x + half, xr)
                val top = py(maxOf(e.y, 0f), yr)
                val bottom = py(minOf(e.y, 0f), yr)
                paint.style = Paint.Style.FILL
                val stack = e.yVals
                if (stack != null) {
                    // A stacked bar: each value a segment on the one below, in its own colour
                    // (the start colour of its gradient when the set has gradients).
                    var base = 0f
                    stack.forEachIndexed { k, v ->
                        val gradients = set.gradientColors
                        paint.color = if (!gradients.isNullOrEmpty()) gradients[k % gradients.size].startColor else set.getColor(k)
                        canvas.drawRect(left, py(base + v, yr), right, py(base, yr), paint)
                        base += v
                    }
                } else {
                    paint.color = if (h != null && h.dataSetIndex == si && h.x == e.x) set.highLightColor else set.getColor(i)
                    canvas.drawRect(left, top, right, bottom, paint)
                }
                if (h != null && h.dataSetIndex == si && h.x == e.x) {
                    h.drawX = (left + right) / 2f
                    h.drawY = top
                }
                e.icon?.let { icon ->
                    val size = (16f * density).toInt()
                    val cx = ((left + right) / 2f).toInt()
                    val cy = (top - set.iconsOffset.y * density).toInt()
                    icon.setBounds(cx - size / 2, cy - size, cx + size / 2, cy)
                    icon.draw(canvas)
                }
                drawValue(canvas, set, e, (left + right) / 2f, if (isDrawValueAboveBarEnabled) top else top + 14f * density)
            }
        }
    }
}

open class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BarLineChartBase<LineData>(context, attrs, defStyle), LineDataProvider {

    @get:JvmName("lineDataValue")
    val lineData: LineData
        get() = unchecked(getData())

    override fun getLineData(): LineData? = getData()

    override fun getYChartMin(): Float = yRange().first

    override fun getYChartMax(): Float = yRange().second

    override fun drawData(canvas: Canvas, data: LineData, xr: Pair<Float, Float>, yr: Pair<Float, Float>) {
        val h = highlighted?.firstOrNull()
        data.dataSets.forEachIndexed { si, set ->
            if (!set.isVisible || set.getEntryCount() == 0) return@forEachIndexed
            val line = set as? LineDataSet
            val path = Path()
            for (i in 0 until set.getEntryCount()) {
                val e = set.getEntryForIndex(i)
                if (i == 0) path.moveTo(px(e.x, xr), py(e.y, yr)) else path.lineTo(px(e.x, xr), py(e.y, yr))
            }
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = (line?.lineWidth ?: 1f) * density
            paint.color = set.getColor(0)
            canvas.drawPath(path, paint)
            for (i in 0 until set.getEntryCount()) {
                val e = set.getEntryForIndex(i)
                val x = px(e.x, xr)
                val y = py(e.y, yr)
                if (line == null || line.isDrawCirclesEnabled) {
                    paint.style = Paint.Style.FILL
                    paint.color = line?.circleColor ?: set.getColor(0)
                    canvas.drawCircle(x, y, (line?.circleRadius ?: 4f) * density, paint)
                    if (line != null && line.isDrawCircleHoleEnabled) {
                        paint.color = line.circleHoleColor
                        canvas.drawCircle(x, y, line.circleHoleRadius * density, paint)
                    }
                }
                if (h != null && h.dataSetIndex == si && h.x == e.x) {
                    h.drawX = x
                    h.drawY = y
                    paint.style = Paint.Style.STROKE
                    paint.color = set.highLightColor
                    canvas.drawLine(x, viewPortHandler.contentRect.top, x, viewPortHandler.contentRect.bottom, paint)
                }
                drawValue(canvas, set, e, x, y)
            }
        }
    }
}
