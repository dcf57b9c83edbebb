/*
 * Adapter for a summary list with network-state rows that shows LeaderSummary items as brand cards
 * and LeaderBarChart items as bar charts of per-row collect rates. getItemViewType maps base type
 * 626833 rows to 0 or 1 by item class, and createFooterViewHolder builds the matching holder.
 * bindFooter then hands the item and its position to that holder, and every other view type goes
 * to NetworkStateAdapter. Each holder's Factory configures its view once at creation, and bind
 * only fills in data. Anything bind changes therefore has to be set on both branches, so that a
 * recycled holder drops the previous row's state.
 */
package ui.shelf.adapters

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import app.callbacks.ResultListener
import app.chart2.CollectRateMarkerView
import app.binding.AttendanceCardBinding
import app.binding.BarChartBinding
import app.fm.model.FMDetail
import app.fm.model.FMTrend
import app.image.ImageUtils
import app.maternity.holder.BaseItemHolder
import app.resources2.StringIds
import app.text.AppUtils
import beltelix.LeaderBarChart
import beltelix.LeaderSummary
import me.obteno.io.IOApp
import me.obteno.io.architecture.fm.leader.shelfshare.detail.data.Summarable
import me.obteno.io.architecture.kotlin.NetworkStateAdapter
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.cps.R

class ShelfSummaryAdapter(private val listener: ResultListener) :
    NetworkStateAdapter<Any>(NetworkStateAdapter.AlwaysDifferentDiffCallback()) {
    /**
     * Only rows the base reports as 626833 are split by item class: LeaderSummary becomes 0 and
     * LeaderBarChart becomes 1. Any other item keeps the base type, which createFooterViewHolder
     * then passes back to the base.
     */
    override fun getItemViewType(position: Int): Int {
        if (super.getItemViewType(position) != 626833) {
            return super.getItemViewType(position)
        }
        val item = getItem(position)
        if (item is LeaderSummary) {
            return 0
        }
        return if (item is LeaderBarChart) {
            1
        } else super.getItemViewType(position)
    }

    override fun getProgressColor(): Int {
        return IOApp.themeColor31
    }

    /**
     * This checks the base type again, not the override, so all 626833 rows are bound here with
     * their position. A null item leaves the holder as it was, and all other rows use the base
     * binding.
     */
    override fun bindFooter(holder: BaseItemHolder, position: Int) {
        if (super.getItemViewType(position) != 626833) {
            super.bindFooter(holder, position)
            return
        }
        val item = getItem(position)
        if (item != null) {
            holder.bind(item, position)
        }
    }

    override fun createFooterViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder {
        return when (viewType) {
            0 -> BrandViewHolder.FACTORY.create(parent)
            1 -> SummaryChartViewHolder.FACTORY.create(parent, listener)
            else -> super.createFooterViewHolder(parent, viewType)
        }
    }

    class SummaryChartViewHolder private constructor(
        private val binding: BarChartBinding,
        private val context: Context
    ) :
        BaseItemHolder(binding.getRoot()) {
        /**
         * The header is filled first, then the chart. The header shows either the logo image or
         * the title text, and each branch sets the visibility of both views, so a recycled holder
         * never keeps the previous row's choice.
         */
        override fun bind(item: Any, position: Int) {
            if (item is LeaderBarChart) {
                binding.setDetail(FMDetail(item.id, item.title))
                binding.setBarData(FMTrend(item.id, item.title, null))
                if (!TextUtils.isEmpty(item.logo)) {
                    ImageUtils.loadImage(context, item.logo, binding.iconView)
                    binding.valueView.setVisibility(View.GONE)
                    binding.iconView.setVisibility(View.VISIBLE)
                } else {
                    binding.valueView.setText(item.title)
                    binding.valueView.setVisibility(View.VISIBLE)
                    binding.iconView.setVisibility(View.GONE)
                }
                // Each Summarable row becomes a bar whose x is its list index, whose height is its
                // collect rate and whose entry data is the row itself. Other rows are skipped but
                // still use up an index, so rows [A, non-summary, C] give bars at x 0 and 2.
                val yValues: MutableList<BarEntry> = ArrayList()
                val rows = item.list
                // A null or empty list hides the chart and shows titleView instead. A list with no
                // Summarable rows still shows the chart, only empty.
                if (rows != null && !rows.isEmpty()) {
                    binding.chart.setVisibility(View.VISIBLE)
                    binding.titleView.setVisibility(View.GONE)
                    for (k in rows.indices) {
                        val row = rows[k]
                        if (row is Summarable) {
                            val percent: Float = row.getCollectRate()
                            yValues.add(BarEntry(k.toFloat(), percent, row))
                        }
                    }
                    // A recycled holder whose chart already has a data set keeps its colours and
                    // marker and only swaps in the new entries. Both notify calls are needed: the
                    // first recomputes the data's bounds, and the second lets the chart recompute
                    // its axes and offsets.
                    if (binding.chart.getData() != null &&
                        (binding.chart.getData() as BarData).dataSetCount > 0
                    ) {
                        val dataSet = (binding.chart.getData() as BarData).getDataSetByIndex(0)
                        (dataSet as BarDataSet).values = yValues
                        // Bar width is in x units, with neighbouring bars one unit apart, and it
                        // grows with the bar count inside each band. For example, 4 bars get 0.3,
                        // 5 get 0.375, 6 get 0.3, 10 get 0.5 and 20 get 0.3.
                        if (yValues.size <= 5) {
                            (binding.chart.getData() as BarData).barWidth = 0.075f * yValues.size
                        } else if (yValues.size <= 10) {
                            (binding.chart.getData() as BarData).barWidth = 0.05f * yValues.size
                        } else {
                            (binding.chart.getData() as BarData).barWidth = 0.015f * yValues.size
                        }
                        (binding.chart.getData() as BarData).notifyDataChanged()
                        binding.chart.notifyDataSetChanged()
                    } else {
                        // This is the first bind on this chart, so it builds a single unlabeled
                        // data set with the values hidden.
                        val dataSet = BarDataSet(yValues, "")
                        dataSet.setDrawValues(false)
                        // These are fifteen palette colours, indexes 0 to 14. The chart library
                        // cycles through them by bar index when there are more bars than colours,
                        // so bar 15 gets the first colour again.
                        val colors: MutableList<Int> = ArrayList()
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(0)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(1)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(2)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(3)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(4)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(5)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(6)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(7)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(8)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(9)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(10)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(11)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(12)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(13)
                            )
                        )
                        colors.add(
                            ContextCompat.getColor(
                                context,
                                AppUtils.getPaletteColor(14)
                            )
                        )
                        dataSet.setColors(colors)
                        val barData = ArrayList<IBarDataSet>()
                        barData.add(dataSet)
                        val chartData = BarData(barData)
                        chartData.setDrawValues(false)
                        // This is the same width rule as in the reuse branch, and the two copies
                        // must change together.
                        if (yValues.size <= 5) {
                            chartData.barWidth = 0.075f * yValues.size
                        } else if (yValues.size <= 10) {
                            chartData.barWidth = 0.05f * yValues.size
                        } else {
                            chartData.barWidth = 0.015f * yValues.size
                        }
                        // The marker is set before the data, and the bar at x 0 of data set 0 is
                        // highlighted so the marker shows at once. This happens only in this
                        // branch, not when entries are swapped on an existing chart.
                        binding.chart.setMarker(CollectRateMarkerView(context))
                        binding.chart.setData(chartData)
                        binding.chart.highlightValue(Highlight(0f, 0f, 0))
                    }
                } else {
                    binding.chart.setVisibility(View.GONE)
                    binding.titleView.setVisibility(View.VISIBLE)
                }
            }
            // This applies the pending binding changes now, so the row is measured and drawn with
            // this item's values.
            binding.executePendingBindings()
        }

        class Factory {
            /**
             * Chart settings that do not depend on the item are applied once per holder here.
             * Touch stays on so bars can be tapped, while drag, scaling, pinch and double-tap zoom
             * are off. The legend, description and right axis are hidden.
             */
            fun create(parent: ViewGroup, listener: ResultListener): SummaryChartViewHolder {
                val binding: BarChartBinding = BarChartBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                )
                binding.chart.setBackgroundColor(Color.WHITE)
                binding.chart.setFitBars(false)
                binding.chart.setPinchZoom(false)
                binding.chart.setDragEnabled(false)
                binding.chart.setScaleEnabled(false)
                binding.chart.setTouchEnabled(true)
                binding.chart.getDescription().isEnabled = false
                binding.chart.setDoubleTapToZoomEnabled(false)
                binding.chart.setDrawGridBackground(false)
                binding.chart.getLegend().isEnabled = false
                binding.chart.getAxisRight().isEnabled = false
                // The extra offsets are in dp and add space above the plot and on both sides of
                // it.
                binding.chart.setExtraTopOffset(45f)
                binding.chart.setExtraLeftOffset(30f)
                binding.chart.setExtraRightOffset(30f)
                // The x axis is fully hidden, so the bars carry no labels of their own.
                val axisBottom: XAxis = binding.chart.getXAxis()
                axisBottom.setPosition(XAxis.XAxisPosition.BOTTOM)
                axisBottom.setDrawLabels(false)
                axisBottom.setAvoidFirstLastClipping(false)
                axisBottom.setDrawGridLines(false)
                axisBottom.setDrawAxisLine(false)
                // The left axis is fixed at 0 to 100, so collect rates are drawn on the same
                // percentage scale in every holder. It shows no labels and has horizontal grid
                // lines at least 20 apart.
                val axisLeft: YAxis = binding.chart.getAxisLeft()
                axisLeft.granularity = 20f
                axisLeft.setDrawLabels(false)
                axisLeft.setDrawGridLines(true)
                axisLeft.setDrawAxisLine(false)
                axisLeft.gridColor = IOApp.themeColor23
                axisLeft.gridLineWidth = 1f
                axisLeft.axisMinimum = 0f
                axisLeft.axisMaximum = 100f
                // The listener is bound once per holder, and the context kept is the parent's.
                binding.setItem(listener)
                return SummaryChartViewHolder(binding, parent.getContext())
            }
        }

        companion object {
            val FACTORY: Factory = Factory()
        }
    }

    class BrandViewHolder private constructor(private val binding: AttendanceCardBinding, private val context: Context) : BaseItemHolder(
        binding.getRoot()
    ) {
        /**
         * This sets the formatted figures and the brand name. On every bind it also replaces
         * value3's click listener with one that opens an InfoDialog built from string resources,
         * which does not depend on the item.
         */
        override fun bind(item: Any, position: Int) {
            if (item is LeaderSummary) {
                binding.value1.setText(item.formattedCollectRate)
                binding.countText.setText(item.formattedCollectCount)
                binding.value6.setText(item.formattedWorkplaceCount)
                binding.label.setText(item.formattedPenetrationRate)
                binding.rateText.setText(item.getBrand().BRAND_NAME)
                binding.value3.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        InfoDialog(
                            context,
                            context.getString(R.string.infoTitle),
                            context.getString(R.string.infoMessage)
                        )
                            .show()
                    }
                })
                // The icon is hidden when the brand has no logo, so a recycled card does not keep
                // the previous brand's image.
                if (!TextUtils.isEmpty(item.getBrand().BRAND_LOGO)) {
                    ImageUtils.loadImage(context, item.getBrand().BRAND_LOGO, binding.icon)
                    binding.icon.setVisibility(View.VISIBLE)
                } else {
                    binding.icon.setVisibility(View.GONE)
                }
            }
            binding.executePendingBindings()
        }

        class Factory {
            fun create(parent: ViewGroup): BrandViewHolder {
                // attachToParent is false because the RecyclerView attaches the view itself.
                val binding: AttendanceCardBinding = AttendanceCardBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent,
                    false
                )
                return BrandViewHolder(binding, parent.getContext())
            }
        }

        companion object {
            val FACTORY: Factory = Factory()
        }
    }
}
