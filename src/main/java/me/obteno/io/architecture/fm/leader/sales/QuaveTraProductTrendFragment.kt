/*
 * Shows one product's sales trend as a line chart, with filter chips and date pickers around it.
 * onCreate reads the product, an optional workplace and the name of a filter to copy into the
 * shared QuaveTraProductTrendFilter singleton. setupLayout registers the view model observers
 * first, then builds the filter chips and configures the chart. Summary data becomes chart entries
 * that carry their TrendData. Tapping a point turns its NAME back into a date and sends it to the
 * view model, while date-change events move the highlight. The toolbar filter dialog, the chips
 * and the refresh event all edit the same filter singleton and pass its params back through
 * applyFilters.
 */
package me.obteno.io.architecture.fm.leader.sales

import me.obteno.io.architecture.kotlin.KotlinBaseFragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.input.ViewAnimUtils
import app.binding.SalesProductTrendBinding
import app.callbacks.NavigationListener
import me.obteno.io.architecture.common.filter.FilterChipView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import filter.ui.FilterFragment
import app.text.AppUtils
import app.text.TypefaceLoader
import app.chart2.ColorCardMarkerView
import me.obteno.io.architecture.data.DatePeriod
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraCategoryTrendFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductGroupTrendFilter
import me.obteno.io.architecture.fm.leader.sales.filter.QuaveTraProductTrendFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.fm.TrendData
import me.obteno.io.scheduleV2.dialog.DateRangePickerDialog2
import me.obteno.io.shared.telnolor.ProductData
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import app.resources2.ViewIds
import app.chart3.AbsCommaValueFormatter
import me.obteno.io.cps.R

/**
 * State is split between QuaveTraProductTrendViewModel and the QuaveTraProductTrendFilter
 * singleton, which this fragment copies into in onCreate and calls destroy on in onDestroy.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class QuaveTraProductTrendFragment :
        Hilt_QuaveTraProductTrendFragment<SalesProductTrendBinding, QuaveTraProductTrendViewModel>(QuaveTraProductTrendViewModel::class.java) {
    /**
     * Assigned only in newInstance; while it is null, the toolbar back button and onBackPressed
     * call nothing.
     */
    private var listener: NavigationListener? = null

    companion object {
        /**
         * A null bundle leaves arguments unset, so onCreate skips all argument reading; a null
         * listener leaves the field null.
         */
        fun newInstance(bundle: Bundle?, listener: NavigationListener?): QuaveTraProductTrendFragment =
                QuaveTraProductTrendFragment().apply {
                    bundle?.let {
                        arguments = it
                    }

                    listener?.let {
                        this.listener = it
                    }
                }
    }

    /**
     * Makes the chart display-only: dragging, scaling, pinch and double-tap zoom are off, but
     * touch stays on so a tap can still select a point. The left axis starts at 0 and draws grid
     * lines without labels, and the right axis draws nothing.
     */
    private fun setupChart() {
        with(viewDataBinding.trendChart) {
            setDragEnabled(false)
            setDrawGridBackground(false)
            setScaleEnabled(false)
            setTouchEnabled(true)
            setPinchZoom(false)
            animateY(1000)
            setDoubleTapToZoomEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            extraTopOffset = 30f
            setExtraBottomOffset(10f)
            setExtraLeftOffset(30f)
            setExtraRightOffset(30f)
            xAxis.typeface = TypefaceLoader.loadTypeface(this@QuaveTraProductTrendFragment.context, baseActivity.getString(R.string.chart_font))
            xAxis.textSize = 10f
            xAxis.textColor = ContextCompat.getColor(baseActivity, R.color.axis_text)
            xAxis.setDrawGridLines(false)
            xAxis.setDrawAxisLine(false)
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
            // Granularity 1 keeps x labels on whole numbers, matching the entry x values 0, 1, 2…
            // set in the summary observer, so each label index lines up with one entry.
            xAxis.granularity = 1f
            xAxis.labelCount = 7

            axisLeft.axisMinimum = 0f
            axisLeft.gridLineWidth = 1f
            axisLeft.gridColor = ContextCompat.getColor(baseActivity, R.color.grid_line)
            axisLeft.setDrawGridLines(true)
            axisLeft.setDrawAxisLine(false)
            axisLeft.setDrawLabels(false)

            axisRight.setDrawGridLines(false)
            axisRight.setDrawAxisLine(false)
            axisRight.setDrawLabels(false)

            // The marker card is drawn at whichever entry is highlighted, including the last point
            // highlighted after each data load.
            marker = ColorCardMarkerView(baseActivity, this)

            setScaleEnabled(false)
        }

        // Replaces the default line renderer, passing the chart's own animator and viewport
        // handler so drawing shares the chart's animation and layout state.
        viewDataBinding.trendChart.renderer = HighlightAwareRenderer(
                viewDataBinding.trendChart,
                this,
                viewDataBinding.trendChart.animator,
                viewDataBinding.trendChart.viewPortHandler
        )

        viewDataBinding.trendChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onNothingSelected() {

            }

            // Entries are created only in the summary observer with a TrendData attached; any
            // other entry data would fail the cast. Weekly NAME values are parsed with WEEK_YEAR
            // and all other periods with ISO_DATE, the same formats used to build the labels.
            override fun onValueSelected(host: Entry?, selection: Highlight?) {
                selection?.let { _highlight ->
                    viewDataBinding.trendChart.lineData.getDataSetByIndex(_highlight.dataSetIndex).let { _dataSet ->
                        val data = host?.data as TrendData

                        // With no period value yet, a tap is ignored and no date is set.
                        viewModel.getPeriodSelectionLive().value?.let { _period ->
                            (when (_period.period) {
                                DatePeriod.PERIOD.WEEKLY -> {
                                    DateTimeUtils.parseDate(data.NAME, DateTimeUtils.WEEK_YEAR)
                                }

                                else -> {
                                    DateTimeUtils.parseDate(data.NAME, DateTimeUtils.ISO_DATE)
                                }
                            }).let {
                                // The date is stored before refreshSummary is called, so the
                                // refresh is requested only after the selection has been recorded.
                                viewModel.setSelectedDate(it)
                                viewModel.refreshSummary()
                            }
                        }
                    }
                }
            }
        })
    }

    override fun getFragmentId(): Int {
        return FragmentIds.FM_SALES_PRODUCT_TREND
    }

    /**
     * Returns true even when listener is null, reporting the back press as handled in both cases.
     */
    override fun onBackPressed(): Boolean {
        listener?.onBack()
        return true
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Read the product, the filter to copy and the workplace from the arguments
        arguments?.let { _bundle ->
            val product = _bundle.getSerializable("EXTRA_KEY_PRODUCT") as ProductData
            viewModel.selectProduct(product)

            // Copies the calling screen's filter singleton into this screen's own, so the trend
            // opens with the same filters. An unrecognised name copies nothing, but the current
            // params are still passed to the view model.
            if (_bundle.containsKey("EXTRA_KEY_FILTER")) {
                when (_bundle.getString("EXTRA_KEY_FILTER")) {
                    "FM_SALES_CATEGORY_TREND_FILTER" -> {
                        QuaveTraProductTrendFilter.getInstance().copy(QuaveTraCategoryTrendFilter.getInstance())
                    }

                    "FM_SALES_PRODUCT_FILTER" -> {
                        QuaveTraProductTrendFilter.getInstance().copy(QuaveTraProductFilter.getInstance())
                    }

                    "FM_SALES_PRODUCT_GROUP_TREND_FILTER" -> {
                        QuaveTraProductTrendFilter.getInstance().copy(QuaveTraProductGroupTrendFilter.getInstance())
                    }
                }

                viewModel.setFilterParams(QuaveTraProductTrendFilter.getInstance().params)
            }

            // The optional workplace goes straight into the view model's workplace LiveData;
            // setupToolbar reads the same extra again to decide on the filter button.
            if (_bundle.containsKey("EXTRA_KEY_PLACE_DATA")) {
                val place = _bundle.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
                viewModel.getWorkplaceSelection().value = place
            }
        }
    }

    /**
     * Called before the base class teardown so the singleton filled in onCreate is cleared while
     * the fragment is still in place.
     */
    override fun onDestroy() {
        QuaveTraProductTrendFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun setupAdapter() {

    }

    /**
     * Observers are registered before updateFilterUi and setupChart run, and the chart's renderer
     * and selection listener are attached last.
     */
    override fun setupLayout() {
        with(viewModel) {
            // RUNNING shows the activity progress indicator and every other status hides it;
            // FAILED also shows a network error toast.
            first.observe(this@QuaveTraProductTrendFragment, EventObserver {
                if (it.status != Status.RUNNING) {
                    baseActivity.hideProgress()
                } else {
                    baseActivity.showProgress()
                }

                if (it.status == Status.FAILED) {
                    IOToast.makeFromText(context,
                            getString(R.string.network_error))
                            .show()
                }
            })

            second.observe(this@QuaveTraProductTrendFragment, EventObserver { })

            // Hides the chip panel, calls refresh on the filter, then reads params after that
            // refresh so applyFilters and the toolbar badge see the refreshed state.
            getRefreshEventLive().observe(this@QuaveTraProductTrendFragment, EventObserver {
                this@QuaveTraProductTrendFragment.viewDataBinding.panelThree.visibility = View.GONE

                QuaveTraProductTrendFilter.getInstance().refresh()
                viewModel.applyFilters(QuaveTraProductTrendFilter.getInstance().params)
                viewDataBinding.toolbar.setRightNewVisibility(
                        QuaveTraProductTrendFilter.getInstance().isFiltered)
            })

            // Builds one entry per TrendData, with x as the list index and y as COLLECT_VAL, and
            // attaches the TrendData for later taps and date matching. For example, three items
            // give x values 0, 1 and 2, three labels, and a highlight on index 2.
            getSummaryDataLive().observe(this@QuaveTraProductTrendFragment, EventObserver { _list ->
                with(this@QuaveTraProductTrendFragment.viewDataBinding.trendChart) {
                    val entries = ArrayList<Entry>()
                    val labels = ArrayList<String>()
                    var maxVal = 0

                    @Suppress("UNCHECKED_CAST")
                    (_list as List<TrendData>).forEachIndexed { index, data ->
                        getCurrentPeriod()?.let {
                            when (it.period) {
                                DatePeriod.PERIOD.WEEKLY -> {
                                    // Weekly names go from WEEK_YEAR to a week-of-year label;
                                    // other periods convert ISO_DATE to MONTH_DAY.
                                    labels.add(DateTimeUtils.formatWeekOfYear(DateTimeUtils.parseDate(data.NAME, DateTimeUtils.WEEK_YEAR)))
                                }

                                else -> {
                                    labels.add(DateTimeUtils.convertDateString(
                                            data.NAME, DateTimeUtils.ISO_DATE, DateTimeUtils.MONTH_DAY))
                                }
                            }
                        }

                        entries.add(Entry(index.toFloat(), data.COLLECT_VAL.toFloat()).also { _entry ->
                            _entry.setData(data)
                        })

                        data.COLLECT_VAL?.let { maxVal = kotlin.math.max(maxVal, it) }
                    }

                    this@QuaveTraProductTrendFragment.viewDataBinding.trendChart.visibility = View.VISIBLE
                    // Clearing drops the previous data and highlight before the new data set is
                    // attached.
                    this@QuaveTraProductTrendFragment.viewDataBinding.trendChart.clear()

                    // Label i belongs to the entry with x equal to i, because both lists are
                    // filled in the same loop.
                    xAxis.valueFormatter = IndexAxisValueFormatter(labels)

                    // The "sales" label is never shown, because setupChart disables the legend.
                    val dataSet = LineDataSet(entries, "sales")
                            .apply {

                                fillColor = ContextCompat.getColor(
                                        this@QuaveTraProductTrendFragment.baseActivity,
                                        AppUtils.getPaletteColor(0))
                                setColor(ContextCompat.getColor(this@QuaveTraProductTrendFragment.baseActivity,
                                        AppUtils.getPaletteColor(0)))
                                // Fill alpha uses the 0–255 scale, so 15 gives a nearly
                                // transparent fill.
                                fillAlpha = 15
                                circleRadius = 4f
                                lineWidth = 2f
                                setValueFormatter(AbsCommaValueFormatter())
                                cubicIntensity = 0.01f
                                circleColor = ContextCompat.getColor(this@QuaveTraProductTrendFragment.baseActivity,
                                        R.color.chart_fill)
                                circleHoleColor = ContextCompat.getColor(
                                        this@QuaveTraProductTrendFragment.baseActivity,
                                        AppUtils.getPaletteColor(0))
                                setDrawCircleHole(false)
                                setDrawCircles(true)
                                highLightColor = ContextCompat.getColor(this@QuaveTraProductTrendFragment.baseActivity,
                                        AppUtils.getPaletteColor(0))
                                // New data takes its visibility from the current toggle flag,
                                // which must already hold a value when data arrives because of the
                                // !!.
                                isVisible = viewModel.getToggleFlag().value!!
                            }

                    val dataSets = ArrayList<LineDataSet>()
                    dataSets.add(dataSet)

                    data = LineData(dataSets)
                    // Highlights the last point on data set 0 without calling listeners, so
                    // onValueSelected does not set a date and request another summary refresh.
                    highlightValue((entries.size - 1).toFloat(), 0, false)
                }
            })

            // Finds the first entry whose TrendData NAME equals the event value and highlights it
            // without listeners. With no match the highlight stays unchanged, and with no chart
            // data nothing happens.
            getDateChangedEventLive().observe(this@QuaveTraProductTrendFragment, EventObserver { _param ->
                if (this@QuaveTraProductTrendFragment.viewDataBinding.trendChart.data != null) {
                    val dataSet = this@QuaveTraProductTrendFragment.viewDataBinding.trendChart.data.dataSets.get(0)

                    for (i in 0 until dataSet.getEntryCount()) {
                        val entry = dataSet.getEntryForIndex(i)
                        if ((entry?.data as TrendData).NAME == _param) {
                            this@QuaveTraProductTrendFragment.viewDataBinding.trendChart.highlightValue(i.toFloat(), 0, false)
                            break
                        }
                    }
                }
            })

            updateFilterUi()
            setupChart()
        }
    }

    override fun setupNavigation() {
        with(viewModel) {
            // Apply the toggle flag to every data set of the chart
            getToggleEventLive().observe(this@QuaveTraProductTrendFragment, EventObserver { _flag ->
                val dataSets = this@QuaveTraProductTrendFragment.viewDataBinding.trendChart.lineData?.dataSets
                dataSets?.let {
                    for (d in it) {
                        // Changing isVisible does not redraw the chart by itself, so invalidate
                        // follows. With no line data, the loop and the redraw are both skipped.
                        d.isVisible = _flag as Boolean
                    }

                    this@QuaveTraProductTrendFragment.viewDataBinding.trendChart.invalidate()
                }
            })

            // Opens the range picker with mode 0 and a day range for DAILY, or mode 1 and a week
            // range for WEEKLY; other periods open with no mode or range set.
            getPeriodEventLive().observe(this@QuaveTraProductTrendFragment, EventObserver { _obj ->
                val period = _obj as DatePeriod

                val pickpicker = DateRangePickerDialog2(context, PeriodPickListener(this@QuaveTraProductTrendFragment), true)
                // Day selection is capped at today at 23:59:59 and 99 ms. Week selection is capped
                // at day 7 of the current week in Joda's ISO numbering, so on a Wednesday the cap
                // is that week's Sunday at the same time.
                pickpicker.setMaxDayMillis(ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis)
                pickpicker.setMaxWeekMillis(ServerTimeSync.getNow().withDayOfWeek(7).withTime(23, 59, 59, 99).millis)

                if (period.period == DatePeriod.PERIOD.DAILY) {
                    pickpicker.setMode(0)
                    pickpicker.setDayRange(period.start, period.end)
                } else if (period.period == DatePeriod.PERIOD.WEEKLY) {
                    pickpicker.setMode(1)
                    pickpicker.setWeekRange(period.start, period.end)
                }

                pickpicker.show()
            })

            // Picks a single date inside the current period and does nothing when there is no
            // period. A period that ends in the future is clipped to now.
            getDateEventLive().observe(this@QuaveTraProductTrendFragment, EventObserver { _obj ->
                val date = _obj as DateTime

                getCurrentPeriod()?.let {
                    val pickpicker = DateRangePickerDialog2(context, DateRangeListener(this@QuaveTraProductTrendFragment), false)
                    val start = it.start
                    val end = if (it.end.isBefore(ServerTimeSync.getNow()))
                        it.end
                    else
                        ServerTimeSync.getNow()

                    // Daily mode allows from one day before the period start to the end of the end
                    // day, and disables the week tab.
                    if (it.period == DatePeriod.PERIOD.DAILY) {
                        pickpicker.setMinDayMillis(start.minusDays(1).millis)
                        pickpicker.setMaxDayMillis(end.withTime(23, 59, 59, 99).millis)

                        pickpicker.setDayFocus(date)
                        pickpicker.setTabEnabled(1, false)
                        pickpicker.setMode(0)
                    } else if (it.period == DatePeriod.PERIOD.WEEKLY) {
                        pickpicker.setMinWeekMillis(start.millis)
                        pickpicker.setMaxWeekMillis(end.plusWeeks(1).millis)

                        pickpicker.setWeekFocus(date)
                        pickpicker.setTabEnabled(0, false)
                        pickpicker.setMode(1)
                    }

                    pickpicker.show()
                }
            })
        }
    }

    override fun setupToolbar() {
        arguments.let {
            // When a workplace with a non-null WORKPLACE_ID is passed, the filter button is
            // hidden, but its click listener below is still set.
            if (null != it && it.containsKey("EXTRA_KEY_PLACE_DATA")) {
                val place = it.getSerializable("EXTRA_KEY_PLACE_DATA") as WorkplaceLegacy
                if (null != place.WORKPLACE_ID) {
                    viewDataBinding.toolbar.rightBtn.visibility = View.GONE
                }
            }
        }

        viewDataBinding.toolbar.rightBtn.setOnClickListener {
            // The dialog edits the shared filter singleton directly. Only a confirmed close
            // rebuilds the chips and reapplies params; a cancelled close leaves this screen
            // unchanged.
            val dialog = FilterFragment.newInstance(Bundle())
                    .apply {
                        setFilterGroup(QuaveTraProductTrendFilter.getInstance())

                        setListener { cancelled ->
                            if (!cancelled) {
                                updateFilterUi()
                                this@QuaveTraProductTrendFragment.viewModel.applyFilters(QuaveTraProductTrendFilter.getInstance().params)
                            }
                        }
                    }

            AppUtils.showDialogIfAbsent(childFragmentManager, dialog)
        }

        viewDataBinding.toolbar.setRightBtnColorFilter(false)

        viewDataBinding.toolbar.setLeftClickListener {
            listener?.onBack()
        }
    }

    /**
     * Rebuilds the chip panel from filteredSummary. A null or empty summary hides the panel. A
     * non-empty one shows it, animating only if it was not already visible, then replaces every
     * chip with one per summary item, tagged with its id. The toolbar badge is updated at the end
     * in every case.
     */
    private fun updateFilterUi() {
        val filters = QuaveTraProductTrendFilter.getInstance().filteredSummary

        filters?.let {
            if (it.isNotEmpty()) {
                if (viewDataBinding.panelThree.visibility != View.VISIBLE) {
                    ViewAnimUtils.show(viewDataBinding.panelThree)
                }

                viewDataBinding.legendList.removeAllViews()

                it.forEach { s ->
                    FilterChipView(baseActivity, s.title).apply {
                        tag = s.id
                        setOnClickListener {
                            // Removing the last chip hides the panel directly, without the hide
                            // animation.
                            viewDataBinding.legendList.removeView(it)

                            if (viewDataBinding.legendList.childCount == 0) {
                                viewDataBinding.panelThree.visibility = View.GONE
                            }

                            // The tag holds the summary item's id, so the cast needs that id to be
                            // an Int. Only that entry is refreshed before the params are
                            // reapplied.
                            QuaveTraProductTrendFilter.getInstance().refresh(it.tag as Int)
                            viewModel.applyFilters(QuaveTraProductTrendFilter.getInstance().params)
                            viewDataBinding.toolbar.setRightNewVisibility(
                                    QuaveTraProductTrendFilter.getInstance().isFiltered)
                        }
                    }.also { _label ->
                        viewDataBinding.legendList.addView(_label)
                    }
                }
            } else {
                ViewAnimUtils.hide(viewDataBinding.panelThree)
            }

        } ?: run {
            ViewAnimUtils.hide(viewDataBinding.panelThree)
        }

        viewDataBinding.toolbar.setRightNewVisibility(QuaveTraProductTrendFilter.getInstance().isFiltered)
    }
}
