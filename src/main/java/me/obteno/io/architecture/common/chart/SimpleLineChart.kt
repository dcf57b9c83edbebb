package me.obteno.io.architecture.common.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.chart3.AbsCommaValueFormatter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import app.resources2.StringIds
import app.resources2.ViewIds
import s2.j_2
import t2.e_2
import u2.c_2
import app.text.AppUtils
import app.text.TypefaceLoader

/**
 * Line chart with the shared setup already applied; every data set added through addDataSet
 * accumulates until the chart is cleared.
 */
internal class SimpleLineChart constructor(context: Context, attrs: AttributeSet?) : LineChart(context, attrs) {

    private val dataSets = arrayListOf<LineDataSet>()
    var highlight: c_2? = null
        private set

    /**
     * Runs the base initialisation first so the defaults it sets are overridden by configureChart
     * rather than the reverse.
     */
    override fun t() {
        super.t()
        configureChart()
    }

    private fun configureChart() {
        setDragEnabled(false)
        setDrawGridBackground(false)
        setScaleEnabled(false)
        setTouchEnabled(true)
        setPinchZoom(false)
        g(1000)
        isDoubleTapToZoomEnabled = false

        description.g(false)
        legend.g(false)

        // The extra offsets keep room around the plot; the top one is larger than the bottom one.
        setExtraTopOffset(30.0f)
        setExtraBottomOffset(10.0f)
        setExtraLeftOffset(30.0f)
        setExtraRightOffset(30.0f)

        xAxis.j(TypefaceLoader.loadTypeface(context, context.getString(StringIds.chartFont)))
        xAxis.i(10.0f)
        xAxis.h(ContextCompat.getColor(context, ViewIds.xAxisColor))
        xAxis.K(false)
        xAxis.J(false)
        xAxis.X(XAxis.XAxisPosition.BOTTOM)
        xAxis.M(1.0f)
        // The x axis uses a granularity of 1 and a label count of 7.
        xAxis.P(7)

        axisLeft.I(0.0f)
        axisLeft.O(1.0f)
        axisLeft.N(ContextCompat.getColor(context, ViewIds.leftAxisColor))
        axisLeft.K(true)
        axisLeft.J(false)
        axisLeft.L(false)

        axisRight.K(false)
        axisRight.J(false)
        axisRight.L(false)
    }

    /**
     * The local list must be emptied along with the chart's own data, otherwise the next
     * addDataSet would put back the sets that were just cleared.
     */
    override fun i() {
        super.i()
        dataSets.clear()
    }

    fun setLabels(labels: List<String>) {
        xAxis.S(e_2(labels))
    }

    /**
     * Each call appends to dataSets and rebuilds the chart data from the whole list, so earlier
     * sets stay drawn; call the clearing method first when replacing them.
     */
    fun addDataSet(values: List<Entry>, label: String, visible: Boolean) {
        val dataSet = LineDataSet(values, label)
        dataSet.H0(ContextCompat.getColor(context, AppUtils.getPaletteColor(0)))
        dataSet.n0(ContextCompat.getColor(context, AppUtils.getPaletteColor(0)))
        dataSet.G0(15)
        dataSet.M0(4.0f)
        dataSet.J0(2.0f)
        val formatter = AbsCommaValueFormatter()
        dataSet.u(formatter)
        dataSet.E0(0.01f)
        dataSet.D0(ContextCompat.getColor(context, ViewIds.dataSetAccentColor))
        dataSet.L0(ContextCompat.getColor(context, ViewIds.dataSetSecondaryColor))
        dataSet.N0(false)
        dataSet.F0(true)
        dataSet.w0(ContextCompat.getColor(context, AppUtils.getPaletteColor(0)))
        dataSet.A(visible)
        dataSets.add(dataSet)
        setData(j_2(dataSets))
    }

    /**
     * The selection is kept in highlight even when callListener is false, so callers can read it
     * back later without the listener having fired.
     */
    fun highlightX(x: Float, callListener: Boolean) {
        val selection = c_2(x, 0, 0)
        s(selection, callListener)
        highlight = selection
    }
}
