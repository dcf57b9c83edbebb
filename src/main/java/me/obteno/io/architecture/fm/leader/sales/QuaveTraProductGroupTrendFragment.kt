/*
 * Shows the sales trend for one product group as a line chart above a product list, and lets the
 * user filter, reorder, pick dates and open a product. Arguments read in onCreate seed the view
 * model and a shared filter singleton. The view model then reports load state, trend rows and
 * highlight requests through one-shot events that setupLayout and setupNavigation observe. User
 * actions such as filter chips, order choice and chart taps all write back into the view model,
 * and most of them end with a reload. The filter singleton is shared with the filter dialog and
 * the chips, and onDestroy clears it.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.os.Bundle
import android.view.View
import app.binding.SalesTrendBinding
import app.callbacks.NavigationListener
import app.callbacks.ResultListener
import app.chart2.ColorCardMarkerView
import app.chart3.AbsCommaValueFormatter
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import app.telnolor.adapter.ProductListAdapter
import app.input.ViewAnimUtils
import app.resources2.StringIds
import app.resources2.ViewIds
import app.text.AppUtils
import app.text.TypefaceLoader
import app.ui.dialog.SelectionDialog
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dagger.hilt.android.AndroidEntryPoint
import filter.ui.FilterFragment
import filter.ui.FilterSelectionListener
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraCategoryTrendFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductGroupFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductGroupTrendFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.fm.ProductGroupData
import me.obteno.io.net.data.fm.TrendData
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog2
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import me.obteno.io.architecture.common.filter.FilterChipView
import java.util.ArrayList
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class QuaveTraProductGroupTrendFragment :
    Hilt_QuaveTraProductGroupTrendFragment<SalesTrendBinding, QuaveTraProductGroupTrendViewModel>(
        QuaveTraProductGroupTrendViewModel::class.java
    ),
    ResultListener {


    /**
     * Created in setupAdapter only when the binding already has a view model; onStateChanged reads
     * it, so state events must not arrive before setupAdapter has run.
     */
    private lateinit var adapter: ProductListAdapter
    /**
     * Assigned only through newInstance; every navigation call here is null-safe, so without it
     * back and product taps do nothing.
     */
    private var navigator: NavigationListener? = null
    override fun getFragmentId(): Int {
        return FragmentIds.FM_SALES_PRODUCT_GROUP_TREND
    }

    /**
     * Always returns true, so the system back action is consumed even when there is no navigator
     * to forward it to.
     */
    override fun onBackPressed(): Boolean {
        navigator?.onBack()
        return true
    }

    /**
     * The product group argument is required once arguments exist: the cast fails if the key is
     * missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            val productGroupData =
                this.arguments!!.getSerializable("EXTRA_KEY_PRODUCT_GROUP") as ProductGroupData
            viewModel!!.setProductGroup(productGroupData)
            // Starts this screen's filter from whichever parent filter the tag names, so chips and
            // params match the screen the user came from. An unknown tag leaves the singleton as
            // it was, but its params are still pushed.
            if (arguments!!.containsKey("EXTRA_KEY_FILTER")) {
                val filterTag = arguments!!.getString("EXTRA_KEY_FILTER")
                if (filterTag == "FM_SALES_PRODUCT_GROUP_FILTER") {
                    QuaveTraProductGroupTrendFilter.getInstance()
                        .copy(QuaveTraProductGroupFilter.getInstance())
                } else if (filterTag == "FM_SALES_CATEGORY_TREND_FILTER") {
                    QuaveTraProductGroupTrendFilter.getInstance()
                        .copy(QuaveTraCategoryTrendFilter.getInstance())
                }
                // Passes a copy of the params map, so later changes to the singleton do not
                // silently change what the view model holds.
                viewModel!!.updateFilterParams(HashMap<String, Any?>(QuaveTraProductGroupTrendFilter.getInstance().params))
            }
            // The workplace is kept on the view model so onResult can forward it to the product
            // screen.
            if (arguments!!.containsKey("EXTRA_KEY_PLACE_DATA")) {
                val placeData = arguments!!.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
                viewModel!!.workplace.value = placeData
            }
        }
    }

    override fun onDestroy() {
        // Clears the shared filter state so the next instance does not start with this screen's
        // selections.
        QuaveTraProductGroupTrendFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun setupAdapter() {
        // Without a bound view model the adapter stays uninitialised, and any later use of it
        // throws.
        if (viewDataBinding!!.viewModel != null) {
            adapter = ProductListAdapter(this)
            viewDataBinding!!.listView.adapter = adapter
            // Ties the list's scroll-to-top button to the back icon; tapping it expands the app
            // bar again.
            viewDataBinding!!.listView.setTopButton(viewDataBinding!!.backIcon)
            viewDataBinding!!.listView.setTopButtonClickListener { v ->
                onExpandAppBarClick(
                    v
                )
            }
        }
    }

    override fun setupLayout() {
        // The observers come first; updateFilterUi and initChart run after them, so the chip row
        // and chart setup are done before the first data event is drawn.
        viewModel!!.first.observe(this, EventObserver<NetworkState> { networkState ->
            onStateChanged(networkState)
        })

        viewModel!!.second.observe(this, EventObserver<Boolean> { loading ->
            setLoadingVisible(loading)
        })

        viewModel!!.refreshTrigger.observe(this, EventObserver<Unit> {
            onFilterReset()
        })


        // The event is untyped, so the unchecked cast assumes the view model only sends lists of
        // TrendData here.
        viewModel!!.trendData.observe(this, EventObserver<Any?> { trendDataList ->
            @Suppress("UNCHECKED_CAST")
            bindChartData(trendDataList as List<TrendData>)
        })

        viewModel!!.trendState.observe(this, EventObserver<String> { date ->
            highlightEntry(date)
        })

        updateFilterUi()
        initChart()
    }

    /**
     * Forwards the state to the list footer, and shows the activity progress only while the status
     * is RUNNING; any other status hides it.
     */
    private fun onStateChanged(networkState: NetworkState) {

        adapter.setLoadState(networkState)
        if (networkState.status != Status.RUNNING) {
            baseActivity!!.hideProgress()
        } else {
            baseActivity!!.showProgress()
        }
        // On failure the list is hidden and a toast is shown; the chart is left as it was.
        if (networkState.status == Status.FAILED) {
            viewDataBinding!!.listView.visibility = View.GONE
            IOToast.makeFromText(context, getString(R.string.loadFailed)).show()
        }
    }

    /**
     * Each row becomes a point whose x is its position and whose y is its COLLECT_VAL. For
     * example, values 5, 12 and 8 give points (0,5), (1,12) and (2,8), and labels are looked up by
     * that index.
     */
    private fun bindChartData(trendDataList: List<TrendData>) {
        val chart = viewDataBinding!!.lineChart
        var maxVal = 0
        var k = 0
        val entries: MutableList<Entry> = ArrayList()
        val xVals: MutableList<String> = ArrayList()

        for (trendData in trendDataList) {
            // Weekly rows carry a week-year NAME that is shown as a week-of-year label; other
            // periods carry an ISO date that is shown as month-day. With no period known, no
            // labels are added.
            val currentPeriod = viewModel!!.datePeriodValue
            if (currentPeriod != null) {
                if (currentPeriod.period == DatePeriod.PERIOD.WEEKLY) {
                    xVals.add(
                        DateTimeUtils.formatWeekOfYear(
                            DateTimeUtils.parseDate(
                                trendData.NAME,
                                DateTimeUtils.WEEK_YEAR
                            )
                        )
                    )
                } else {
                    xVals.add(
                        DateTimeUtils.convertDateString(
                            trendData.NAME,
                            DateTimeUtils.ISO_DATE,
                            DateTimeUtils.MONTH_DAY
                        )
                    )
                }
            }
            val entry = Entry(k.toFloat(), trendData.COLLECT_VAL.toFloat())
            // The row is kept on the point so highlightEntry and the selection listener can read
            // its NAME back.
            entry.setData(trendData)
            entries.add(entry)

            if (trendData.COLLECT_VAL > maxVal) {
                maxVal = trendData.COLLECT_VAL
            }
            k++
        }

        chart.setVisibility(View.VISIBLE)
        // Clears any earlier data before the new set is attached, so old points are not redrawn.
        chart.clear()
        chart.getXAxis().valueFormatter = IndexAxisValueFormatter(xVals)
        val lineDataSet = LineDataSet(entries, "sales")
        lineDataSet.fillColor =
            ContextCompat.getColor(
                baseActivity!!, AppUtils.getPaletteColor(0)
            )
        lineDataSet.setColor(
            ContextCompat.getColor(
                baseActivity!!, AppUtils.getPaletteColor(0)
            )
        )
        // The fill alpha is on a 0–255 scale, so 15 gives only a faint tint under the line.
        lineDataSet.fillAlpha = 15
        lineDataSet.circleRadius = 4f
        lineDataSet.lineWidth = 2f
        lineDataSet.setValueFormatter(AbsCommaValueFormatter())
        lineDataSet.cubicIntensity = 0.01f
        lineDataSet.circleColor =
            ContextCompat.getColor(
                baseActivity!!, R.color.valueBackground
            )
        lineDataSet.circleHoleColor = ContextCompat.getColor(baseActivity!!, AppUtils.getPaletteColor(0))
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawCircles(true)
        lineDataSet.highLightColor = ContextCompat.getColor(baseActivity!!, AppUtils.getPaletteColor(0))
        // The set starts hidden or shown to match the expanded state; the value must be non-null
        // here.
        lineDataSet.isVisible = viewModel!!.expanded.value!!

        val dataSets: MutableList<ILineDataSet> = ArrayList()
        dataSets.add(lineDataSet)
        chart.setData(LineData(dataSets))
    }

    /**
     * Scans the first data set for the first point whose row NAME equals the date and highlights
     * it. Passing false keeps the selection listener from firing, so this does not trigger another
     * reload. With no chart data or no match, nothing happens.
     */
    private fun highlightEntry(date: String) {
        val line = viewDataBinding!!.lineChart.data
        if (line != null) {
            val dataSet = line.dataSets[0]
            val count = dataSet.getEntryCount()
            for (i in 0 until count) {
                val entry = dataSet.getEntryForIndex(i)
                val trendData = entry?.data as TrendData
                if (trendData.NAME == date) {
                    viewDataBinding!!.lineChart.highlightValue(i.toFloat(), 0, false)
                    break
                }
            }
        }
    }

    /**
     * Loading true shows the list and hides the legend; false does the reverse.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            viewDataBinding!!.listView.visibility = View.VISIBLE
            viewDataBinding!!.legendLayout.visibility = View.GONE
        } else {
            viewDataBinding!!.listView.visibility = View.GONE
            viewDataBinding!!.legendLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Returns early when the chart has no data yet; otherwise it toggles every set and invalidates
     * so the chart is redrawn.
     */
    private fun setAllDataSetsVisible(expanded: Boolean) {
        val data = viewDataBinding!!.lineChart.lineData ?: return
        val dataSets = data.dataSets
        for (set in dataSets) {
            set.isVisible = expanded
        }
        viewDataBinding!!.lineChart.invalidate()
    }

    /**
     * Both limits come from server time: days end at 23:59:59 today, and weeks end on this week's
     * Sunday, since Joda weeks run Monday to Sunday. Periods other than daily and weekly open the
     * dialog without a mode or range. The result goes to PeriodFilterListener.
     */
    private fun showPeriodPicker(period: DatePeriod) {
        val pickerDialog = DateRangePickerDialog2(
            context,
            PeriodFilterListener(this), true
        )
        pickerDialog.setMaxDayMillis(ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis)
        pickerDialog.setMaxWeekMillis(
            ServerTimeSync.getNow().withDayOfWeek(DateTimeConstants.SUNDAY)
                .withTime(23, 59, 59, 99).millis
        )
        if (period.period == DatePeriod.PERIOD.DAILY) {
            pickerDialog.setMode(0)
            pickerDialog.setDayRange(period.start, period.end)
        } else if (period.period == DatePeriod.PERIOD.WEEKLY) {
            pickerDialog.setMode(1)
            pickerDialog.setWeekRange(period.start, period.end)
        }
        pickerDialog.show()
    }

    /**
     * Does nothing when there is no period. Otherwise the choice is limited to the period's range,
     * and an end later than server now is cut back to now.
     */
    private fun showDatePicker(currentSelected: DateTime) {
        val datePeriod = viewModel!!.datePeriodValue
        if (datePeriod != null) {
            val pickerDialog = DateRangePickerDialog2(
                context,
                DateFilterListener(this), false
            )
            val periodStart = datePeriod.start
            val periodEnd =
                if (datePeriod.end.isBefore(ServerTimeSync.getNow())) datePeriod.end else ServerTimeSync.getNow()
            if (datePeriod.period == DatePeriod.PERIOD.DAILY) {
                // The lower bound is one day before the period start, and only the daily tab stays
                // enabled.
                val minDayMillis: Long = periodStart.minusDays(1).millis
                pickerDialog.setMinDayMillis(minDayMillis)
                pickerDialog.setMaxDayMillis(periodEnd.withTime(23, 59, 59, 99).millis)
                pickerDialog.setDayFocus(currentSelected)
                pickerDialog.setTabEnabled(1, false)
                pickerDialog.setMode(0)
            } else if (datePeriod.period == DatePeriod.PERIOD.WEEKLY) { //weekly
                pickerDialog.setMinWeekMillis(periodStart.millis)
                // The upper bound is one week past the clamped end, and only the weekly tab stays
                // enabled.
                pickerDialog.setMaxWeekMillis(periodEnd.plusWeeks(1).millis)
                pickerDialog.setWeekFocus(currentSelected)
                pickerDialog.setTabEnabled(0, false)
                pickerDialog.setMode(1)
            }

            pickerDialog.show()
        }
    }

    private fun onExpandAppBarClick(v: View?) {
        viewDataBinding!!.appBar.setExpanded(true, true)
    }

    /**
     * Descending is item 0 and ascending is item 1. Any order other than descending, including
     * none, preselects item 1.
     */
    private fun showOrderDialog(v: View?) {
        val orderList: MutableList<SelectionDialog.ListItem> = ArrayList()
        orderList.add(
            SelectionDialog.ListItem(
                G.ORDER_TYPE.DESC.type,
                getString(R.string.orderDescending)
            )
        )
        orderList.add(
            SelectionDialog.ListItem(
                G.ORDER_TYPE.ASC.type,
                getString(R.string.orderAscending)
            )
        )
        val selectionDialog = SelectionDialog(baseActivity) { c -> applyOrder(c) }
        val selected = viewModel!!.orderType.value != G.ORDER_TYPE.DESC.type
        selectionDialog.setItemsWithSelection(orderList, if (selected) 1 else 0)
        selectionDialog.show()
    }

    /**
     * Reloads only when the chosen key differs from the current order, so picking the same order
     * again makes no request.
     */
    private fun applyOrder(selection: SelectionDialog.ListItem) {
        val oldVal = viewModel!!.orderType.value
        if (oldVal != selection.key) {
            viewModel!!.setOrderType(selection.key)
            viewModel!!.resetAndReload()
        }
    }

    private fun onBackClick(v: View?) {
        if (navigator != null) {
            navigator!!.onBack()
        }
    }

    /**
     * Wires three view model events: the expand toggle shows or hides the chart line, a detail
     * request opens the period picker, and a period start opens the date picker focused on that
     * start.
     */
    override fun setupNavigation() {
        viewModel!!.expandedSignal.observe(this, EventObserver<Any> { expanded ->
            setAllDataSetsVisible(expanded as Boolean)
        })

        viewModel!!.detailRequest.observe(this, EventObserver<DatePeriod> { datePeriod ->
            showPeriodPicker(datePeriod)
        })

        viewModel!!.periodStart.observe(this, EventObserver<DateTime> { selectedStart ->
            showDatePicker(selectedStart)
        })
    }

    /**
     * The chip's tag holds the filter id set in updateFilterUi; only that entry is reset before
     * the remaining params are applied again. The container hides once the last chip is gone.
     */
    private fun onFilterTagClick(view: View) {
        viewDataBinding!!.filterLayout.removeView(view)
        if (viewDataBinding!!.filterLayout.childCount == 0) {
            viewDataBinding!!.chartContainer.visibility = View.GONE
        }
        val filterKey = view.tag as Int
        QuaveTraProductGroupTrendFilter.getInstance().refresh(filterKey)
        viewModel!!.applyFilters(HashMap<String, Any?>(QuaveTraProductGroupTrendFilter.getInstance().params))
        // The toolbar marker follows whether any filter is still active after the removal.
        viewDataBinding!!.toolBar
            .setCenterNewVisibility(QuaveTraProductGroupTrendFilter.getInstance().isFiltered)
    }

    /**
     * Reached from the view model's refresh event; it clears every filter, hides the chip row and
     * reapplies the now-empty params.
     */
    private fun onFilterReset() {
        viewDataBinding!!.chartContainer.visibility = View.GONE
        QuaveTraProductGroupTrendFilter.getInstance().refresh()
        viewModel!!.applyFilters(HashMap<String, Any?>(QuaveTraProductGroupTrendFilter.getInstance().params))
        viewDataBinding!!.toolBar
            .setCenterNewVisibility(QuaveTraProductGroupTrendFilter.getInstance().isFiltered)
    }

    /**
     * Rebuilds every chip from the current summary; removeAllViews first keeps repeated calls from
     * adding duplicate chips. A null or empty summary hides the row, and the row animates in only
     * when it was not already visible.
     */
    private fun updateFilterUi() {
        val filteredSummary = QuaveTraProductGroupTrendFilter.getInstance().filteredSummary
        if (filteredSummary != null && !filteredSummary.isEmpty()) {
            if (viewDataBinding!!.chartContainer.visibility != View.VISIBLE) {
                ViewAnimUtils.show(viewDataBinding!!.chartContainer)
            }
            viewDataBinding!!.filterLayout.removeAllViews()

            for (filterSummary in filteredSummary) {
                val filterTag = FilterChipView(baseActivity, filterSummary.title)
                filterTag.tag = filterSummary.id
                filterTag.setOnClickListener { v -> onFilterTagClick(v) }
                viewDataBinding!!.filterLayout.addView(filterTag)
            }
        } else {
            ViewAnimUtils.hide(viewDataBinding!!.chartContainer)
        }
        viewDataBinding!!.toolBar
            .setCenterNewVisibility(QuaveTraProductGroupTrendFilter.getInstance().isFiltered)
    }

    /**
     * The dialog edits the same singleton this screen reads, so after it closes the params can be
     * read directly without being passed back.
     */
    private fun showFilterDialog(view: View?) {
        val bundle = Bundle()
        val filterFragment = FilterFragment.newInstance(bundle)
        filterFragment.setFilterGroup(QuaveTraProductGroupTrendFilter.getInstance())
        filterFragment.setListener { cancelled -> onFilterApplied(cancelled) }
        AppUtils.showDialogIfAbsent(childFragmentManager, filterFragment)
    }

    /**
     * A cancelled dialog leaves the chips and the loaded data alone.
     */
    private fun onFilterApplied(cancelled: Boolean) {
        if (!cancelled) {
            updateFilterUi()
            viewModel!!.applyFilters(HashMap<String, Any?>(QuaveTraProductGroupTrendFilter.getInstance().params))
        }
    }

    private fun initChart() {
        val chart = viewDataBinding!!.lineChart

        // Touch stays on so taps can select points, but dragging, scaling and zoom are off, so the
        // chart never scrolls.
        chart.setDragEnabled(false)
        chart.setDrawGridBackground(false)
        chart.setScaleEnabled(false)
        chart.setTouchEnabled(true)
        chart.setPinchZoom(false)
        chart.animateY(1000)
        chart.setDoubleTapToZoomEnabled(false)
        chart.getDescription().isEnabled = false
        chart.getLegend().isEnabled = false
        chart.setExtraTopOffset(30f)
        chart.setExtraBottomOffset(10f)
        chart.setExtraLeftOffset(30f)
        chart.setExtraRightOffset(30f)
        chart.getXAxis().typeface = TypefaceLoader.loadTypeface(context, baseActivity!!.getString(R.string.chartTypeface))
        chart.getXAxis().textSize = 10f
        chart.getXAxis().textColor = ContextCompat.getColor(baseActivity!!, R.color.axisText)
        chart.getXAxis().setDrawGridLines(false)
        chart.getXAxis().setDrawAxisLine(false)
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM)
        chart.getXAxis().granularity = 1f
        chart.getXAxis().labelCount = 7
        // The value axis starts at zero and its labels are hidden; values are read from the marker
        // and the point formatter instead.
        chart.getAxisLeft().axisMinimum = 0f
        chart.getAxisLeft().gridLineWidth = 1f
        chart.getAxisLeft().gridColor = ContextCompat.getColor(baseActivity!!, R.color.gridLine)
        chart.getAxisLeft().setDrawGridLines(true)
        chart.getAxisLeft().setDrawAxisLine(false)
        chart.getAxisLeft().setDrawLabels(false)
        chart.getAxisRight().setDrawGridLines(false)
        chart.getAxisRight().setDrawAxisLine(false)
        chart.getAxisRight().setDrawLabels(false)
        val marker = ColorCardMarkerView(baseActivity, chart)
        chart.setMarker(marker)
        chart.setScaleEnabled(false)

        val animator = chart.getAnimator()
        val viewPortHandler = chart.getViewPortHandler()
        chart.setRenderer(
            HighlightSafeLabelRenderer(
                chart,
                this,
                animator,
                viewPortHandler
            )
        )
        viewDataBinding!!.lineChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {}
            // A tapped point's row NAME is parsed with the format that matches the period, as in
            // bindChartData, then set as the period date, and the data is reloaded. Nothing
            // happens while the period is unknown.
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                if (highlight != null) {
                    val set = viewDataBinding!!.lineChart.lineData.getDataSetByIndex(highlight.dataSetIndex)
                    val trendData = entry?.data as TrendData
                    val currentPeriod = viewModel!!.datePeriod.value
                    if (currentPeriod != null) {
                        val selectedDate: DateTime
                        selectedDate = if (currentPeriod.period == DatePeriod.PERIOD.WEEKLY) {
                            DateTimeUtils.parseDate(
                                trendData.NAME,
                                DateTimeUtils.WEEK_YEAR
                            )
                        } else {
                            DateTimeUtils.parseDate(
                                trendData.NAME,
                                DateTimeUtils.ISO_DATE
                            )
                        }
                        viewModel!!.setPeriodDate(selectedDate)
                        viewModel!!.resetAndReload()
                    }
                }
            }
        })
    }

    /**
     * A workplace argument with a WORKPLACE_ID hides the filter button, so filtering is only
     * offered without a fixed workplace.
     */
    override fun setupToolbar() {
        val arg = arguments

        if (arg != null && arg.containsKey("EXTRA_KEY_PLACE_DATA")) {
            val place = arg.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
            if (place.WORKPLACE_ID != null) viewDataBinding!!.toolBar.centerBtn.visibility =
                View.GONE
        }

        viewDataBinding!!.toolBar.centerBtn.setOnClickListener { showFilterDialog(it) }
        viewDataBinding!!.toolBar.setCenterBtnColorFilter(false)
        viewDataBinding!!.toolBar.rightBtn.setOnClickListener { showOrderDialog(it) }
        viewDataBinding!!.toolBar.setOnBackClickListener { onBackClick(it) }
    }

    /**
     * Only ProductData results are acted on. Brand and category from the current product group are
     * written onto that same object before it is passed on.
     */
    override fun onResult(any: Any) {
        if (any is ProductData) {
            val data = Bundle()
            any.apply {
                BRAND_ID = viewModel!!.productGroup.value?.BRAND_ID
                BRAND_NAME = viewModel!!.productGroup.value?.BRAND_NAME
                CATEGORY_ID = viewModel!!.productGroup.value?.CATEGORY_ID
                CATEGORY_NAME = viewModel!!.productGroup.value?.CATEGORY_NAME
            }
            data.putSerializable("EXTRA_KEY_PRODUCT", any)
            // Tags the filter source as this screen's trend filter for the product trend screen.
            data.putString(
                "EXTRA_KEY_FILTER",
                "FM_SALES_PRODUCT_GROUP_TREND_FILTER"
            )
            // The workplace is forwarded only when one was set, so the next screen knows whether
            // one was given.
            if (viewModel!!.workplace.value != null) {
                data.putSerializable(
                    "EXTRA_KEY_PLACE_DATA",
                    viewModel!!.workplace.value
                )
            }
            navigator?.onNavigate(QuaveTraProductTrendFragment::class.java, data)
        }
    }

    companion object {
        /**
         * Null arguments or a null listener are skipped, leaving the fragment's defaults in place.
         */
        fun newInstance(
            args: Bundle?,
            navigationListener: NavigationListener?
        ): QuaveTraProductGroupTrendFragment {
            val fragment = QuaveTraProductGroupTrendFragment()
            if (args != null) fragment.arguments = args
            if (navigationListener != null) fragment.navigator = navigationListener
            return fragment
        }
    }
}
