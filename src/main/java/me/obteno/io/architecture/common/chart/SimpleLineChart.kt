/*
 * Extends the library line chart with a fixed, non-zooming style applied once at construction.
 * Callers set x labels by index, then add styled data sets one at a time. The chart keeps every
 * added set in a private list, so each addition redraws all of them together. The chart also
 * remembers the last highlight set through highlightX.
 */
package me.obteno.io.architecture.common.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.chart3.AbsCommaValueFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.text.TypefaceLoader
import me.obteno.io.cps.R

internal class SimpleLineChart constructor(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    /**
     * Holds every set added since the last clear; the whole list is handed to the chart on each
     * addition.
     */
    private val dataSets = arrayListOf<LineDataSet>()
    /**
     * Only highlightX writes this, so touch selections made directly on the chart are not
     * reflected here.
     */
    var highlight: Highlight? = null
        private set

    /**
     * The base chart constructor calls init, which runs before this class's property initializers,
     * so configureChart must not touch dataSets or highlight.
     */
    override fun init() {
        super.init()
        configureChart()
    }

    private fun configureChart() {
        setDragEnabled(false)
        setDrawGridBackground(false)
        setScaleEnabled(false)
        setTouchEnabled(true)
        setPinchZoom(false)
        // The y values animate in over 1000 ms.
        animateY(1000)
        isDoubleTapToZoomEnabled = false

        description.isEnabled = false
        legend.isEnabled = false

        setExtraTopOffset(30.0f)
        setExtraBottomOffset(10.0f)
        setExtraLeftOffset(30.0f)
        setExtraRightOffset(30.0f)

        xAxis.typeface = TypefaceLoader.loadTypeface(context, context.getString(R.string.chartFont))
        xAxis.textSize = 10.0f
        xAxis.textColor = ContextCompat.getColor(context, R.color.xAxisColor)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // A granularity of 1 keeps labels on whole x values, which is what the index-based label
        // formatter from setLabels expects.
        xAxis.granularity = 1.0f
        xAxis.labelCount = 7

        // Pinning the minimum at zero keeps the baseline at zero even when every value is well
        // above it.
        axisLeft.axisMinimum = 0.0f
        axisLeft.gridLineWidth = 1.0f
        axisLeft.gridColor = ContextCompat.getColor(context, R.color.leftAxisColor)
        axisLeft.setDrawGridLines(true)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawLabels(false)

        axisRight.setDrawGridLines(false)
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawLabels(false)
    }

    /**
     * Clears the chart and the local list together so a later addDataSet does not bring back old
     * sets.
     */
    override fun clear() {
        super.clear()
        dataSets.clear()
    }

    fun setLabels(labels: List<String>) {
        // Each x value is used as an index into labels, so an entry at x = 2 gets labels[2].
        xAxis.valueFormatter = IndexAxisValueFormatter(labels)
    }

    fun addDataSet(values: List<Entry>, label: String, visible: Boolean) {
        val dataSet = LineDataSet(values, label)
        dataSet.fillColor = ContextCompat.getColor(context, AppUtils.getPaletteColor(0))
        dataSet.setColor(ContextCompat.getColor(context, AppUtils.getPaletteColor(0)))
        // Fill alpha is on a 0–255 scale, so 15 gives a very faint area under the line.
        dataSet.fillAlpha = 15
        dataSet.circleRadius = 4.0f
        dataSet.lineWidth = 2.0f
        dataSet.setValueFormatter(AbsCommaValueFormatter())
        dataSet.cubicIntensity = 0.01f
        dataSet.circleColor = ContextCompat.getColor(context, R.color.dataSetAccentColor)
        dataSet.circleHoleColor = ContextCompat.getColor(context, R.color.dataSetSecondaryColor)
        dataSet.setDrawCircleHole(false)
        dataSet.setDrawCircles(true)
        dataSet.highLightColor = ContextCompat.getColor(context, AppUtils.getPaletteColor(0))
        dataSet.isVisible = visible
        dataSets.add(dataSet)
        // The chart data is rebuilt from the full list, so after three calls the chart shows three
        // sets.
        setData(LineData(dataSets))
    }

    fun highlightX(x: Float, callListener: Boolean) {
        // Targets x in data set 0, with stack index 0.
        val selection = Highlight(x, 0, 0)
        highlightValue(selection, callListener)
        highlight = selection
    }
}
