/*
 * Renders one sales category as a row: a headline figure, a change amount with an up, flat or down
 * icon and colour, and a two-bar chart comparing the current and previous values. The factory
 * inflates the row, wires the optional click callback and brand data into the nested binding, and
 * styles the chart once per holder. bind then fills the text, picks the trend styling from the
 * difference between the two values, and calls updateChart, which rebuilds the chart data on each
 * bind.
 */
package app.todo2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.TabContainerBinding
import app.chart3.AbsCommaValueFormatter
import app.di.ResourceIds2
import app.maternity.holder.BindableItemHolder
import app.resources2.ResourceIds
import app.resources2.ViewIds
import app.text.AppUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import me.obteno.io.shared.fm.BrandData
import me.obteno.io.shared.fm.SalesCategoryData
import me.obteno.io.cps.R

class SalesChartViewHolder private constructor(val binding: TabContainerBinding, val context: Context) :
        BindableItemHolder(binding.root) {

    /**
     * Builds a fresh data set of two bars, previous value then current value, and sets it on the
     * chart. The left axis maximum is set to the larger value, so the taller bar always reaches
     * the top.
     */
    private fun updateChart(thisMonth: Int, lastMonth: Int) {
        // Order matters: the colour list and the value backgrounds below are matched to these
        // entries by index.
        val values = ArrayList<BarEntry>()

        /**
         * last week
         */
        values.add(
            BarEntry(
                1f, lastMonth.toFloat(),
                0
            )
        )

        /**
         * this week
         */
        values.add(
            BarEntry(
                2f, thisMonth.toFloat(),
                1
            )
        )

        // Example: thisMonth 120 and lastMonth 80 give 120. If both are 0, or both are negative,
        // the value is raised to 1, because styleChart pins the axis minimum to 0 and the maximum
        // must stay above it.
        var maxValue = if (lastMonth >= thisMonth) lastMonth else thisMonth
        if (maxValue <= 0)
            maxValue = 1

        // Clears the values of any data set from the previous bind before new data replaces it.
        // This only happens when the chart already holds at least one set.
        val oldData = binding.mChild.chart.getData()
        if (oldData != null && oldData.dataSetCount > 0) {
            oldData.clearValues()
        }

        // An empty label, since styleChart turns the legend off.
        val set1 = BarDataSet(values, "")
        // First colour goes to the previous bar and second to the current one, matching the entry
        // order.
        set1.setColors(
            listOf<Int>(
                ContextCompat.getColor(context, R.color.previousBar),
                ContextCompat.getColor(context, R.color.currentBar)
            )
        )
        // Formats the value drawn above each bar.
        set1.setValueFormatter(AbsCommaValueFormatter())


        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)

        val data = BarData(dataSets)
        data.setDrawValues(true)
        // Bars sit at x = 1 and 2, so a width of 0.4 leaves a gap between them.
        data.barWidth = 0.4f

        // Set on every bind, because each item has its own scale.
        binding.mChild.chart.getAxisLeft().axisMaximum = maxValue.toFloat()

        // Drawable ids follow the same previous-then-current order as the bar colours.
        binding.mChild
            .chart.setDrawValueBackgrounds(
                listOf(
                    R.drawable.previousValueBackground,
                    R.drawable.currentValueBackground
                )
            )
        binding.mChild.chart.setData(data)
    }

    /**
     * Any item that is not a SalesCategoryData is ignored entirely, and no flush happens for it.
     */
    override fun bind(item: Any) {
        if (item is SalesCategoryData) {
            binding.mChild.setSalesCategory(item)

            val collectValue: String


            // Zero and negative totals both display as "0".
            if (item.COLLECT_VALUE > 0) {
                collectValue = AppUtils.formatInt(item.COLLECT_VALUE)
            } else {
                collectValue = "0"
            }

            binding.mChild.valueView.text = collectValue

            // Shows the size of the change without its sign. The direction is shown by the icon
            // and colour chosen below.
            binding.mChild
                .unitView.text = AppUtils.formatInt(
                    Math.abs(
                        item.INCREASE_VALUE
                    )
                )


            // With no previous value there is no rate to show, so "-" appears instead of a
            // percentage.
            if (item.LW_COLLECT_VALUE == 0) {
                binding.mChild.captionView
                    .setText("-")
            } else binding.mChild.captionView.text =
                AppUtils.formatDouble(item.INCREASE_RATE) + "%"


            // Example: COLLECT_VALUE 120 and LW_COLLECT_VALUE 100 give a difference of 20, which
            // selects the increase arrow and colour. Equal values select the unchanged styling,
            // and anything else selects the decrease styling.
            if (item.COLLECT_VALUE - item.LW_COLLECT_VALUE > 0) {
                binding.mChild.iconView
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.increaseArrow
                        )
                    )

                binding.mChild.unitView.setTextColor(
                    ContextCompat.getColor(context, R.color.increase)
                )

                binding.mChild.captionView.setTextColor(
                    ContextCompat.getColor(context, R.color.increase)
                )

            } else if (item.COLLECT_VALUE == item.LW_COLLECT_VALUE) {
                binding.mChild.iconView
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.unchangedIcon
                        )
                    )

                binding.mChild.unitView.setTextColor(
                    ContextCompat.getColor(context, R.color.unchanged)
                )


                binding.mChild.captionView.setTextColor(
                    ContextCompat.getColor(context, R.color.unchanged)
                )
            } else {
                binding.mChild.iconView
                    .setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.decreaseArrow
                        )
                    )

                binding.mChild.unitView.setTextColor(
                    ContextCompat.getColor(context, R.color.decrease)
                )


                binding.mChild.captionView.setTextColor(
                    ContextCompat.getColor(context, R.color.decrease)
                )
            }

            // The current value goes in as thisMonth and the previous one as lastMonth, so they
            // land on bar 2 and bar 1.
            updateChart(item.COLLECT_VALUE, item.LW_COLLECT_VALUE)
            binding.executePendingBindings()
        }
    }

    /**
     * Callback and brand data are set once, when the holder is made, not per bind. Every row from
     * one adapter shares them.
     */
    companion object Factory {
         fun create(
             parent: ViewGroup,
             function2: ((Any, Any) -> Unit)?,
             data: BrandData?
         ): SalesChartViewHolder {

             val holder = SalesChartViewHolder(
                 TabContainerBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                 parent.context
             )

             // When the callback is null, setChartCallback is never called, and the layout keeps
             // whatever default it has.
             if (function2 != null) {
                 holder.binding.mChild
                     .setChartCallback(
                         function2
                     )
             }

             if (data != null) {
                 holder.binding.mChild.setBrand(data)
             }

             // Styling happens here, not in bind, so it runs once per inflated chart.
             styleChart(holder.binding.mChild.chart)
             return holder
         }

        /**
         * Fixed appearance for the comparison chart: no grid, labels, axis lines, legend,
         * description or zoom, and only the bars and their values are shown. updateChart relies on
         * the left axis minimum of 0 set here.
         */
        fun styleChart(mChart: BarChart) {


            mChart.setBackgroundColor(Color.TRANSPARENT)
            mChart.setDrawBarShadow(false)
            mChart.setFitBars(false)
            // Leaves room above the tallest bar, which reaches the axis maximum, for its value
            // label.
            mChart.setExtraTopOffset(40f)
            mChart.description.isEnabled = false

            // scaling can now only be done on x- and y-axis separately
            mChart.setDoubleTapToZoomEnabled(false)
            mChart.setPinchZoom(false)

            mChart.setDrawGridBackground(false)

            val xAxis = mChart.xAxis
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            xAxis.setDrawGridLines(false)
            // Keeps one x step per bar, matching the positions 1 and 2.
            xAxis.granularity = 1f
            xAxis.setAvoidFirstLastClipping(false)
            xAxis.setDrawLabels(false)
            xAxis.setDrawAxisLine(false)


            val leftAxis = mChart.axisLeft
            leftAxis.setDrawLabels(false)
            leftAxis.setDrawGridLines(false)
            leftAxis.setDrawAxisLine(false)
            leftAxis.axisMinimum = 0f


            mChart.axisRight.isEnabled = false
            mChart.legend.isEnabled = false


        }
    }


}
