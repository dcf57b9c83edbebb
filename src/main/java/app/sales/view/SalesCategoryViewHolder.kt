/*
 * Shows one SalesCategoryData as text plus a two-bar chart comparing COLLECT_VALUE with
 * LW_COLLECT_VALUE. create inflates the layout, attaches the listener and styles the chart once.
 * bind fills in the total, change amount, percent, and a direction icon and colour, then calls
 * updateChart to replace the chart's data. The styling set in create stays across rebinds, so bind
 * only swaps the data.
 */
package app.sales.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.SalesCategoryChartContainerBinding
import app.callbacks.ResultListener
import app.chart3.AbsCommaValueFormatter
import app.maternity.holder.BindableItemHolder
import me.obteno.io.cps.R.drawable as AppDrawableIds
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.text.AppUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import kotlin.math.abs
import me.obteno.io.shared.fm.SalesCategoryData
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import me.obteno.io.cps.R

class SalesCategoryViewHolder(private val binding : SalesCategoryChartContainerBinding, private val context: Context) : BindableItemHolder(binding.root) {

    override fun bind(item : Any) {
        if (item is SalesCategoryData) {
            binding.salesCategoryChart!!.setSalesData(item)
            // A zero or negative COLLECT_VALUE shows "0". The change amount is shown as an
            // absolute value, which leaves the direction to the icon and colours set below.
            binding.salesCategoryChart!!.totalText.text = if (item.COLLECT_VALUE > 0) AppUtils.formatInt(item.COLLECT_VALUE) else "0"
            binding.salesCategoryChart!!.amountText.text = AppUtils.formatInt(abs(item.INCREASE_VALUE))

            // When LW_COLLECT_VALUE is zero, the percent shows "-" instead of INCREASE_RATE.
            if (item.LW_COLLECT_VALUE == 0) {
                binding.salesCategoryChart!!.percentText.text = "-"
            } else {
                binding.salesCategoryChart!!.percentText.text = AppUtils.formatDouble(item.INCREASE_RATE) + "%"
            }

            // Direction comes from comparing the two values: 120 against 100 takes the increase
            // icon and colour, 100 against 100 takes the same branch, and 80 against 100 takes the
            // decrease branch.
            if (item.COLLECT_VALUE - item.LW_COLLECT_VALUE > 0) {
                binding.salesCategoryChart!!.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.increaseIcon
                    )
                )
                binding.salesCategoryChart!!.amountText.setTextColor(ContextCompat.getColor(context, R.color.increaseColor))
                binding.salesCategoryChart!!.percentText.setTextColor(ContextCompat.getColor(context, R.color.increaseColor))
            } else if(item.COLLECT_VALUE == item.LW_COLLECT_VALUE) {
                binding.salesCategoryChart!!.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.sameIcon)
                )
                binding.salesCategoryChart!!.amountText.setTextColor(ContextCompat.getColor(context, R.color.sameColor))
                binding.salesCategoryChart!!.percentText.setTextColor(ContextCompat.getColor(context, R.color.sameColor))
            } else {
                binding.salesCategoryChart!!.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.decreaseIcon)
                )
                binding.salesCategoryChart!!.amountText.setTextColor(ContextCompat.getColor(context, R.color.decreaseColor))
                binding.salesCategoryChart!!.percentText.setTextColor(ContextCompat.getColor(context, R.color.decreaseColor))
            }

            updateChart(item.COLLECT_VALUE, item.LW_COLLECT_VALUE)
            binding.executePendingBindings()
        }
    }

    companion object {

        fun create(parent : ViewGroup, listener : ResultListener, context : Context) : SalesCategoryViewHolder {
            val inflater : LayoutInflater = LayoutInflater.from(parent.context)
            val binding : SalesCategoryChartContainerBinding =
                SalesCategoryChartContainerBinding.inflate(inflater, parent, false)
            // The listener and chart styling are set once per holder, not on every bind.
            binding.salesCategoryChart!!.viewModel = listener
            val parentContext = parent.context
            val chart = binding.salesCategoryChart!!.chart
            styleChart(parentContext, chart)
            return SalesCategoryViewHolder(binding, context)
        }

        fun styleChart(context: Context, chart: BarChart) {
            chart.setBackgroundColor(Color.TRANSPARENT)

            chart.setDrawBarShadow(false)
            chart.setFitBars(false)
            // Leaves extra room above the plot, where the bar values are drawn.
            chart.extraTopOffset = 40f

            // disable description text
            chart.description.isEnabled = false

            // Zoom gestures are turned off, so the two bars stay at a fixed scale.
            chart.isDoubleTapToZoomEnabled = false
            chart.setPinchZoom(false)

            chart.setDrawGridBackground(false)

            val xAxis: XAxis = chart.xAxis
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            xAxis.granularity = 1f
            xAxis.setAvoidFirstLastClipping(false)
            // The x axis draws no labels, line or grid, leaving the bars and their values as the
            // only content.
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)

            val leftAxis: YAxis = chart.axisLeft
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(false)
            // A fixed minimum of 0 makes the bars grow from zero, and updateChart sets the
            // matching maximum.
            leftAxis.axisMinimum = 0f

            val rightAxis: YAxis = chart.axisRight
            // With the right axis turned off, the left axis alone scales the data.
            rightAxis.isEnabled = false

            chart.legend.isEnabled = false
        }
    }

    fun updateChart(newValue: Int, lastValue: Int) {
        val values: MutableList<BarEntry> = ArrayList()
        // The entry at x=1 holds lastValue and the entry at x=2 holds newValue, and the colour and
        // background lists below follow this order.
        values.add(BarEntry(1F, lastValue.toFloat(), 0))
        values.add(BarEntry(2F, newValue.toFloat(), 1))

        // The taller bar sets the top of the axis, and a maximum of 0 or less becomes 1 so the
        // range stays above the 0 minimum. For example, 300 and 500 give a maximum of 500, while 0
        // and 0 give 1.
        var maxValue: Int = if (lastValue >= newValue) lastValue else newValue
        if (maxValue <= 0) maxValue = 1

        with(binding.salesCategoryChart!!.chart) {
            // The previous values are cleared before the new data is set, since a recycled
            // holder's chart still holds the last row's bars.
            if (data != null && data.dataSetCount > 0) {
                data.clearValues()
            }

            var barDataSet: BarDataSet = BarDataSet(values, "")
            barDataSet.setColors(
                mutableListOf(
                    ContextCompat.getColor(this@SalesCategoryViewHolder.context, R.color.lastWeekBarColor),
                    ContextCompat.getColor(this@SalesCategoryViewHolder.context, R.color.thisWeekBarColor)
                )
            )
            barDataSet.setValueFormatter(AbsCommaValueFormatter())

            var dataSets: MutableList<BarDataSet> = mutableListOf(barDataSet)

            val chartData: BarData = BarData(dataSets)
            chartData.setDrawValues(true)
            // A width of 0.4 against a spacing of 1 between x positions leaves a gap between the
            // two bars.
            chartData.barWidth = 0.4f

            axisLeft.axisMaximum = maxValue.toFloat()

            // background colors
            val colors: MutableList<Int> = mutableListOf(
                AppDrawableIds.lastWeekValueBackground,
                AppDrawableIds.thisWeekValueBackground
            )

            // The drawable ids go in entry order, first for lastValue and then for newValue.
            setDrawValueBackgrounds(colors)
            data = chartData
        }
    }
}
