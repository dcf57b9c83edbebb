/*
 * Sets up two MPAndroidChart views from the bound layout, a line chart and a bar chart, and fills
 * both with random values. setupLayout configures the line chart first and the bar chart second.
 * Each configure method styles its chart and builds a DateAxisFormatter from the current server
 * time. It then disables both y axes and finally calls its populate method. Each populate method
 * reuses the chart's first data set if one exists, swapping its values and notifying; otherwise it
 * builds and attaches a new styled set. Every chart access casts viewDataBinding to ChartBinding,
 * so the fragment's binding must be that type.
 */
package me.obteno.io.architecture.statistics.test

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.chart2.AttendanceMarkerView
import app.chart2.DateAxisFormatter
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.model.GradientColor
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChartBinding
import app.datetime.ServerTimeSync
import me.obteno.io.IOApp
import me.obteno.io.data.FragmentIds
import app.resources2.ResourceIds
import viewmodel.ContextViewModel
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TestStatFragment : Hilt_TestStatFragment<ViewDataBinding, ContextViewModel>(ContextViewModel::class.java) {
    companion object {
        /**
         * Returns the line chart's left-axis minimum, so the filled area extends down to the
         * bottom of the y range. The dataSet and provider arguments are not used, and the binding
         * is read each time the formatter is called.
         */
        fun resolveFillPosition(
            fragment: TestStatFragment,
            dataSet: ILineDataSet,
            provider: LineDataProvider
        ): Float {
            return (fragment.viewDataBinding as ChartBinding).lineChart.axisLeft.axisMinimum
        }
    }

    /**
     * Identifies this fragment by FragmentIds.testStat.
     */
    override fun getFragmentId(): Int = FragmentIds.testStat


    /**
     * Toolbar, adapter and navigation setup do nothing here; only setupLayout does work.
     */
    override fun setupToolbar() {
    }

    override fun setupAdapter() {
    }

    override fun setupNavigation() {
    }

    /**
     * The line chart is configured and filled before the bar chart.
     */
    override fun setupLayout() {
        configureLineChart()
        configureBarChart()
    }

    /**
     * Builds one bar per day, with x values running from 1 through days. Each value is uniform in
     * [0, range + 1), so days = 5 and range = 100 give x = 1..5 with heights below 101. About one
     * bar in four carries entryIcon, but a newly built set has icon drawing turned off.
     */
    fun populateBarChart(days: Int, range: Float) {
        val entries = mutableListOf<BarEntry>()

        // days = 0 yields no entries at all.
        for (i in 1 until days + 1) {
            val value =
                (Math.random() * (range + 1)).toFloat()
            when {
                Math.random() * 100 < 25 -> {
                    entries.add(
                        BarEntry(
                            i + 0f, value,
                            resources.getDrawable(R.drawable.entryIcon)
                        )
                    )
                }

                else -> entries.add(BarEntry(i + 0f, value))
            }
        }

        // Reuse happens only when the chart already holds data with at least one set; only
        // dataSets[0] is touched.
        if ((viewDataBinding as ChartBinding).barChart.data != null && (viewDataBinding as ChartBinding).barChart.data.dataSetCount > 0) {
            val set =
                (viewDataBinding as ChartBinding).barChart.data.dataSets[0] as BarDataSet
            // After the values are replaced, the data object is notified first and then the chart,
            // so the chart recalculates its bounds from the new entries.
            set.values = entries
            (viewDataBinding as ChartBinding).barChart.data.notifyDataChanged()
            (viewDataBinding as ChartBinding).barChart.notifyDataSetChanged()
        } else {
            val set = BarDataSet(entries, "")
            set.setDrawIcons(false)

            // Five start/end gradient pairs are defined; startColor1 and startColor3 are the same
            // holo_orange_light, so the first and third gradients begin alike.
            val startColor1: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_orange_light)
            val startColor2: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_blue_light)
            val startColor3: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_orange_light)
            val startColor4: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_green_light)
            val startColor5: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_red_light)
            val endColor1: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_blue_dark)
            val endColor2: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_purple)
            val endColor3: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_green_dark)
            val endColor4: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_red_dark)
            val endColor5: Int = ContextCompat.getColor(baseActivity, android.R.color.holo_orange_dark)
            val gradientColors: MutableList<GradientColor> = ArrayList<GradientColor>()
            gradientColors.add(GradientColor(startColor1, endColor1))
            gradientColors.add(GradientColor(startColor2, endColor2))
            gradientColors.add(GradientColor(startColor3, endColor3))
            gradientColors.add(GradientColor(startColor4, endColor4))
            gradientColors.add(GradientColor(startColor5, endColor5))
            set.gradientColors = gradientColors

            val dataSets: MutableList<IBarDataSet> =
                ArrayList<IBarDataSet>()
            dataSets.add(set)

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            // With integer x steps, a bar width of 0.9 leaves a gap of 0.1 x-units between
            // neighbouring bars.
            data.barWidth = 0.9f

            (viewDataBinding as ChartBinding).barChart.data = data
        }
    }

    fun configureBarChart() {
        (viewDataBinding as ChartBinding).barChart.setBackgroundColor(Color.WHITE)
        (viewDataBinding as ChartBinding).barChart.setDrawBarShadow(false)
        (viewDataBinding as ChartBinding).barChart.setDrawValueAboveBar(true)
        (viewDataBinding as ChartBinding).barChart.setFitBars(false)

        // Server time is read once here and passed, together with the chart, to the x-axis
        // formatter.
        val date = ServerTimeSync.getNow()

        (viewDataBinding as ChartBinding).barChart.description.isEnabled = false
        (viewDataBinding as ChartBinding).barChart.setMaxVisibleValueCount(60)
        (viewDataBinding as ChartBinding).barChart.setPinchZoom(false)
        (viewDataBinding as ChartBinding).barChart.setDrawGridBackground(false)

        val xAxisFormatter = DateAxisFormatter((viewDataBinding as ChartBinding).barChart, date)

        val xAxis: XAxis = (viewDataBinding as ChartBinding).barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        // Granularity 1 keeps axis labels on whole x steps, matching the integer x values the
        // populate method creates.
        xAxis.granularity = 1f
        xAxis.labelCount = 7
        xAxis.valueFormatter = xAxisFormatter

        val leftAxis = (viewDataBinding as ChartBinding).barChart.axisLeft
        // Both y axes are hidden, so bar heights show only through value labels and the marker.
        leftAxis.isEnabled = false

        val rightAxis = (viewDataBinding as ChartBinding).barChart.axisRight
        rightAxis.isEnabled = false

        val l: Legend = (viewDataBinding as ChartBinding).barChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        // LegendForm.EMPTY draws no colour swatch next to legend entries.
        l.form = Legend.LegendForm.EMPTY
        l.formSize = 9f
        l.textSize = 11f
        l.xEntrySpace = 4f

        // The marker is bound to this bar chart before data is added; the data comes last, as five
        // bars with range 100.
        val mv = AttendanceMarkerView(baseActivity)
        mv.chartView = (viewDataBinding as ChartBinding).barChart
        (viewDataBinding as ChartBinding).barChart.setMarker(mv)

        /**
         * add data
         */
        populateBarChart(5, 100f)
    }

    /**
     * Builds one point per day, with x values running from 0 to days - 1. Each y value is uniform
     * in [-30, range - 30), so days = 7 and range = 100 give x = 0..6 and y from -30 up to just
     * under 70. Every entry carries entryIcon, but a newly built set does not draw icons.
     */
    fun populateLineChart(days: Int, range: Float) {
        val values = mutableListOf<Entry>()

        for (i in 0 until days) {
            val value = (Math.random() * range).toFloat() - 30
            values.add(
                Entry(
                    i.toFloat(), value,
                    resources.getDrawable(R.drawable.entryIcon)
                )
            )
        }

        // On reuse, the set itself is notified before the data object and the chart, so its cached
        // min and max follow the new values.
        if ((viewDataBinding as ChartBinding).lineChart.data != null && (viewDataBinding as ChartBinding).lineChart.data.dataSetCount > 0) {
            val set =
                (viewDataBinding as ChartBinding).lineChart.data.dataSets[0] as LineDataSet
            set.values = values
            set.notifyDataSetChanged()
            (viewDataBinding as ChartBinding).lineChart.data.notifyDataChanged()
            (viewDataBinding as ChartBinding).lineChart.notifyDataSetChanged()
        } else {
            val set = LineDataSet(values, "")
            set.setDrawIcons(false)
            // The line and its circles both take IOApp.themeColor01.
            set.setColor(IOApp.themeColor01)
            set.circleColor = IOApp.themeColor01
            set.lineWidth = 1f
            set.circleRadius = 4f
            set.setDrawCircleHole(false)
            set.formLineWidth = 1f
            set.formSize = 15f
            set.valueTextSize = 9f

            set.setDrawFilled(true)

            // The fill formatter passes this fragment to resolveFillPosition, so the fill always
            // reaches the left-axis minimum, even though that axis is hidden.
            set.fillFormatter = IFillFormatter { dataSet, dataProvider ->
                resolveFillPosition(
                    this,
                    dataSet,
                    dataProvider
                )
            }

            // A drawable fill is used only when the SDK level is at least 18. Below that, a plain
            // black fill colour is set.
            if (Utils.getSDKInt() >= 18) {
                set.fillDrawable = (
                    ContextCompat.getDrawable(
                        baseActivity,
                        R.drawable.lineFill
                    )
                )
            } else {
                set.fillColor = Color.BLACK
            }

            val dataSets: MutableList<ILineDataSet> = ArrayList<ILineDataSet>()
            dataSets.add(set)

            val data = LineData(dataSets)

            (viewDataBinding as ChartBinding).lineChart.data = data
        }
    }

    /**
     * Unlike the bar chart, this chart allows touch, drag, scaling and pinch zoom, and it hides
     * its legend. Seven points with range 100 are added last.
     */
    fun configureLineChart() {
        val date = ServerTimeSync.getNow()

        (viewDataBinding as ChartBinding).lineChart.setBackgroundColor(Color.WHITE)
        (viewDataBinding as ChartBinding).lineChart.description.isEnabled = false
        (viewDataBinding as ChartBinding).lineChart.setTouchEnabled(true)
        (viewDataBinding as ChartBinding).lineChart.setDrawGridBackground(false)

        val xAxisFormatter = DateAxisFormatter((viewDataBinding as ChartBinding).lineChart, date)

        val xAxis: XAxis = (viewDataBinding as ChartBinding).lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.granularity = 1f
        // Eight x labels are requested for seven points; granularity 1 keeps them on whole steps.
        xAxis.labelCount = 8
        xAxis.valueFormatter = xAxisFormatter

        val leftAxis = (viewDataBinding as ChartBinding).lineChart.axisLeft
        leftAxis.isEnabled = false

        val rightAxis = (viewDataBinding as ChartBinding).lineChart.axisRight
        rightAxis.isEnabled = false

        (viewDataBinding as ChartBinding).lineChart.setDragEnabled(true)
        (viewDataBinding as ChartBinding).lineChart.setScaleEnabled(true)
        (viewDataBinding as ChartBinding).lineChart.setPinchZoom(true)

        (viewDataBinding as ChartBinding).lineChart.legend.isEnabled = false

        /**
         * add data
         */
        populateLineChart(7, 100f)
    }
}
