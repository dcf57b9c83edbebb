/*
 * Shows a trend screen with a stacked bar chart, a line chart, a color legend, a list and filter
 * chips, all driven by one-shot events from the view model. onCreate reads the launch arguments
 * into view model fields and copies the BelteLixSSFilter singleton into the BelteLixSSTrendFilter
 * singleton. onDestroy destroys that copy. setupLayout and setupNavigation subscribe to the view
 * model's events, and each handler either redraws a view or opens a picker. A pick made in a
 * picker is sent back as a view model call, such as onCategorySelected, onProductIdSelected or
 * setParams, and most of these are followed by reloadStatistics. The one-shot loading15 flag is
 * shared with the view model and links an option change to the next empty-result update.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.trend

import ui.adapter.ItemAdapter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.input.ViewAnimUtils
import app.chart2.ColorCardMarkerView
import me.obteno.io.architecture.common.filter.FilterChipView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ShelfShareTrendBinding
import app.datetime.DateTimeUtils
import app.datetime.ServerTimeSync
import filter.ui.FilterFragment
import app.chart3.LineChartHolder
import me.obteno.io.IOApp
import me.obteno.io.architecture.common.chart.SimpleLineChart
import me.obteno.io.architecture.common.dialog.ComposeConvertDialogFragment
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.fm.dialog.FMSelectProductDialogFragment
import me.obteno.io.architecture.fm.leader.data.BradeLixDetailParam
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSFilter
import me.obteno.io.architecture.fm.leader.shelfshare.filter.BelteLixSSTrendFilter
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.common.view.IOColorListView
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.custom.dialog.InfoDialog
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.fm.CategoryData
import me.obteno.io.net.data.fm.ChartData
import me.obteno.io.ui.util.IOToast
import app.fm.model.FMOption
import app.ui.dialog.SelectionDialog
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

/** 棚シェア推移画面 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class BelteLixSSTrendFragment :
    Hilt_BelteLixSSTrendFragment<ShelfShareTrendBinding, BelteLixSSTrendViewModel>(BelteLixSSTrendViewModel::class.java) {
    override fun getFragmentId(): Int = FragmentIds.FM_LEADER_SS_TREND

    /**
     * Assigned only in setupLineChart, which setupLayout calls, so reading it before setupLayout
     * has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var lineChartHelper: LineChartHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every key is optional and is checked with containsKey first. Without arguments, nothing
        // is read and the trend filter is not copied either.
        arguments?.let {

            if (it.containsKey("EXTRA_KEY_CATEGORY")) {
                // A key that is present but holds null or another type makes this cast throw,
                // because the cast target is non-null.
                val category = it.getSerializable("EXTRA_KEY_CATEGORY") as CategoryData
                viewModel.periodKey = category.CATEGORY_ID
            }
            if (it.containsKey("EXTRA_KEY_OPTION")) {
                // getParcelable can return null, and pendingOptionKey is then left untouched.
                val option = it.getParcelable<FMOption>("EXTRA_KEY_OPTION")
                option?.let {
                    viewModel.pendingOptionKey = option.id
                }
            }
            if (it.containsKey("EXTRA_KEY_TARGET")) {
                viewModel.filterBrand = it.getString("EXTRA_KEY_TARGET")
                // The same string goes to filterBrand and to onProductIdSelected. The !! throws if
                // the key exists but holds null.
                viewModel.onProductIdSelected(it.getString("EXTRA_KEY_TARGET")!!)
            }
            if (it.containsKey("EXTRA_KEY_PER_OPTION")) {
                viewModel.brandModeOverride = it.getBoolean("EXTRA_KEY_PER_OPTION")
            }

            // The trend screen works on its own copy of the shared filter, so chip and dialog
            // edits here go to BelteLixSSTrendFilter only. setupToolbar later reads that copy's
            // filters.
            BelteLixSSTrendFilter.getInstance().copy(BelteLixSSFilter.getInstance())
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy and undoes the copy made in onCreate.
        BelteLixSSTrendFilter.getInstance().destroy()
        super.onDestroy()
    }

    /**
     * Stays uninitialized when the binding has no viewModel at setupAdapter time, and any later
     * access then throws.
     */
    lateinit var adapter: ItemAdapter

    /** アダプタ設定 */
    override fun setupAdapter() {
        if (viewDataBinding.viewModel != null) {
            adapter = ItemAdapter()
            viewDataBinding.recyclerList.adapter = adapter
            viewDataBinding.recyclerList.setTopButton(viewDataBinding.iconOne)
        }
    }

    /** レイアウト設定 */
    override fun setupLayout() {
        // Except for productDetailLive in setupNavigation, these observers use the fragment itself
        // as the lifecycle owner, not viewLifecycleOwner. Both charts are configured after the
        // observers are registered, and the chips are then built from the current filter state.
        viewModel.second.observe(
            this,
            EventObserver {
                updateLoadingVisibility(it)
            },
        )
        viewModel.first.observe(
            this,
            EventObserver {
                handleStatus(it)
            },
        )
        viewModel.retryLive.observe(this, EventObserver { onFiltersReset(it) })
        viewModel.productNameLive.observe(
            this,
            EventObserver {
                onChartDataLoaded(it)
            },
        )
        viewModel.brandIdLive.observe(
            this,
            EventObserver {
                onLineDataLoaded(it)
            },
        )
        viewModel.colorItemsLive.observe(
            this,
            EventObserver {
                setChartColors(it)
            },
        )
        setupBarChart()
        setupLineChart()

        updateFilterUi()
    }

    /**
     * A true value reveals the list and every section; textSix is hidden when optionKeyLive holds
     * "0", and layoutTwo is hidden when it holds "5". A false value shows textSeven and hides the
     * rest. Example: after an option pick sets loading15, a false update keeps layoutThree visible
     * once and clears the flag, so the next false update hides it.
     */
    private fun updateLoadingVisibility(it: Boolean) {
        if (it) {
            viewDataBinding.recyclerList.visibility = View.VISIBLE
            viewDataBinding.textSeven.visibility = View.GONE
            viewDataBinding.layoutFour.visibility = View.VISIBLE
            viewDataBinding.layoutThree.visibility = View.VISIBLE
            viewDataBinding.layoutOne.visibility = View.VISIBLE
            viewDataBinding.layoutTen.visibility = View.VISIBLE
            viewDataBinding.layoutEight.visibility = View.VISIBLE
            // A null optionKeyLive value equals neither string, so both views stay VISIBLE.
            viewDataBinding.textSix.visibility = if (viewModel.optionKeyLive.value == "0") View.GONE else View.VISIBLE
            viewDataBinding.layoutTwo.visibility = if (viewModel.optionKeyLive.value == "5") View.GONE else View.VISIBLE
        } else {
            viewDataBinding.recyclerList.visibility = View.GONE
            viewDataBinding.textSeven.visibility = View.VISIBLE

            // loading15 is one-shot: it spares layoutThree a single time and then resets.
            if (viewModel.loading15) {
                viewModel.loading15 = false
            } else {
                viewDataBinding.layoutThree.visibility = View.GONE
            }

            viewDataBinding.layoutFour.visibility = View.GONE
            // The true branch does not show lineChart again; only setupLineChartData makes it
            // visible.
            viewDataBinding.lineChart.visibility = View.GONE
            viewDataBinding.layoutEight.visibility = View.GONE
            viewDataBinding.layoutOne.visibility = View.GONE
            viewDataBinding.layoutTwo.visibility = View.GONE
            viewDataBinding.layoutTen.visibility = View.GONE
        }
    }

    /** ナビゲーション設定 */
    override fun setupNavigation() {
        // Each event opens a picker or dialog, or moves the line chart highlight.
        // productDetailLive is the one observer bound to viewLifecycleOwner, so it is dropped when
        // the view is destroyed.
        viewModel.productIdLive.observe(
            this,
            EventObserver {
                showTargetPicker(it)
            },
        )
        viewModel.refreshLive.observe(
            this,
            EventObserver {
                showProductSelectDialog(it)
            },
        )

        viewModel.categorySelectLive.observe(
            this,
            EventObserver {
                showDateSelectDialog(it)
            },
        )
        viewModel.chartItemsLive.observe(
            this,
            EventObserver {
                showCategoryPicker(it)
            },
        )
        viewModel.optionItemsLive.observe(
            this,
            EventObserver {
                showOptionPicker(it)
            },
        )
        viewModel.reloadLive.observe(
            this,
            EventObserver {
                showInfoDialog(it)
            },
        )
        viewModel.chartIndexLive.observe(
            this,
            EventObserver {
                scrollLineChartTo(it)
            },
        )
        viewModel.chartIndexAdvLive.observe(
            this,
            EventObserver {
                scrollLineChartToPosition(it)
            },
        )
        viewModel.productDetailLive.observe(
            viewLifecycleOwner,
            EventObserver(::showProductDetail),
        )
    }

    /** ツールバー設定 */
    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener {
            // Back closes the whole host activity instead of popping this fragment.
            baseActivity.finish()
        }

        // Read once, when the toolbar is set up. If the copy in onCreate left filters null, the
        // right button stays hidden and gets no listener.
        val filterOn = BelteLixSSTrendFilter.getInstance().filters != null

        viewDataBinding.toolBar.setRightVisibility(filterOn)
        if (filterOn) {
            viewDataBinding.toolBar.setRightClickListener {
                val f = FilterFragment.newInstance(Bundle())
                f.setFilterGroup(BelteLixSSTrendFilter.getInstance())
                // The params are re-applied only when the dialog reports false, and the chips are
                // rebuilt before setParams is called.
                f.setListener {
                    if (!it) {
                        updateFilterUi()
                        viewModel.setParams(BelteLixSSTrendFilter.getInstance().params)
                    }
                }
                AppUtils.showDialogIfAbsent(childFragmentManager, f)
            }
        }
    }

    /** フィルタ表示更新 */
    private fun updateFilterUi() {
        // The chip row is rebuilt from the summary each time. A null or empty summary hides the
        // scroll container with the animation helper.
        val filteredSummary = BelteLixSSTrendFilter.getInstance().filteredSummary
        if (filteredSummary != null && filteredSummary.isNotEmpty()) {
            // Skips the show animation when the row is already visible, so rebuilding the chips
            // does not replay it.
            if (viewDataBinding.scrollView.visibility != View.VISIBLE) {
                ViewAnimUtils.show(viewDataBinding.scrollView)
            }
            // Clearing first keeps chips from doubling up on repeated calls.
            viewDataBinding.layoutSeven.removeAllViews()
            for (summary in filteredSummary) {
                val view: View = FilterChipView(baseActivity, summary.title)
                // The summary id is stored as the tag; onFilterChipClicked casts it back to Int.
                view.tag = summary.id
                view.setOnClickListener { onFilterChipClicked(it) }
                viewDataBinding.layoutSeven.addView(view)
            }
        } else {
            ViewAnimUtils.hide(viewDataBinding.scrollView)
        }
        viewDataBinding.toolBar.setRightNewVisibility(BelteLixSSTrendFilter.getInstance().isFiltered)
    }

    /** チップ除去 */
    fun onFilterChipClicked(view: View) {
        // Removes one chip, hides the row once it is empty, clears that single filter by its id
        // and sends the new params to the view model.
        viewDataBinding.layoutSeven.removeView(view)
        if (viewDataBinding.layoutSeven.childCount == 0) viewDataBinding.scrollView.visibility = View.GONE
        // This cast relies on the tag set in updateFilterUi being an Int.
        val id: Int = view.tag as Int
        BelteLixSSTrendFilter.getInstance().refresh(id)

        viewModel.setParams(BelteLixSSTrendFilter.getInstance().params)
        viewDataBinding.toolBar.setRightNewVisibility(BelteLixSSTrendFilter.getInstance().isFiltered)
    }

    /** フィルタ解除 */
    private fun onFiltersReset(it: Unit) {
        // Unlike a chip removal, this clears every filter at once and hides the row without
        // animation. The Unit parameter exists only to fit the event observer.
        viewDataBinding.scrollView.visibility = View.GONE
        BelteLixSSTrendFilter.getInstance().refresh()
        viewModel.setParams(BelteLixSSTrendFilter.getInstance().params)
        viewDataBinding.toolBar.setRightNewVisibility(BelteLixSSTrendFilter.getInstance().isFiltered)
    }

    /** ローディング表示更新 */
    private fun handleStatus(it: NetworkState) {
        // The progress indicator shows only while the status is RUNNING, and every other status
        // hides it. A FAILED status also hides the list and shows a toast.
        if (it.status != Status.RUNNING) {
            baseActivity.hideProgress()
        } else {
            baseActivity.showProgress()
        }
        if (it.status == Status.FAILED) {
            viewDataBinding.recyclerList.visibility = View.GONE

            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    /** チャート更新 */
    private fun onChartDataLoaded(it: List<ChartData>) {
        setupBarChartData(it)
    }

    /** ライン更新 */
    private fun onLineDataLoaded(it: List<ChartData>) {
        setupLineChartData(it)
    }

    /** 色更新 */
    private fun setChartColors(it: List<IOColorListView.ColorItem>?) {
        viewDataBinding.colorList.setColors(it)
    }

    /** 棒グラフ描画 */
    fun setupBarChartData(data: List<ChartData>) {
        // Builds one stacked BarEntry per ChartData at x equal to its index, with VALUES as the
        // stack and each null value drawn as 0. The number of colors is taken from the first
        // item's VALUES size, so empty data gives zero colors.
        val entries = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        var stacks = 0

        for (i in 0..<data.size) {
            val yVal = FloatArray(data[i].VALUES.size)
            for (j in yVal.indices) {
                val f = if (data[i].VALUES[j] != null) data[i].VALUES[j].toFloat() else 0f
                yVal[j] = f
            }
            entries.add(BarEntry(i.toFloat(), yVal))

            // DAY parses an ISO date and prints month and day, WEEK parses a week-year and prints
            // the week of year, and MONTH parses a year-month and prints the month. Any other type
            // adds no label, which leaves the label list shorter than the entries.
            when (viewModel.dateType) {
                DateSelectDialog.TYPE.DAY -> {
                    labels.add(DateTimeUtils.MONTH_DAY.print(DateTimeUtils.parseDate(data[i].COLLECT_DATE, DateTimeUtils.ISO_DATE)))
                }
                DateSelectDialog.TYPE.WEEK -> {
                    labels.add(DateTimeUtils.formatWeekOfYear(DateTimeUtils.parseDate(data[i].COLLECT_DATE, DateTimeUtils.WEEK_YEAR)))
                }
                DateSelectDialog.TYPE.MONTH -> {
                    labels.add(DateTimeUtils.MONTH.print(DateTimeUtils.parseDate(data[i].COLLECT_DATE, DateTimeUtils.YEAR_MONTH)))
                }
                else -> {}
            }

            if (i == 0) {
                stacks = data[i].VALUES.size
            }
        }

        viewDataBinding.barChart.clear()

        if (viewDataBinding.barChart.data != null &&
            viewDataBinding.barChart.data.dataSetCount > 0
        ) {
            (viewDataBinding.barChart.data.getDataSetByIndex(0) as BarDataSet).values = entries
            viewDataBinding.barChart.data.notifyDataChanged()
            viewDataBinding.barChart.notifyDataSetChanged()
        } else {
            val set = BarDataSet(entries, "")
            set.setDrawValues(false)
            val colors = ArrayList<Int>()
            // Palette index i colors stack segment i. Example: three values per item give palette
            // colors 0, 1 and 2.
            for (i in 0..<stacks) {
                colors.add(
                    ContextCompat.getColor(
                        baseActivity,
                        AppUtils.getPaletteColor(i),
                    ),
                )
            }
            set.setColors(colors)
            // An alpha of 0 draws no highlight overlay on the selected bar, so the marker view is
            // the only visible sign of a selection.
            set.highLightAlpha = 0
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set)

            val data = BarData(dataSets)
            data.setDrawValues(false)

            // The bar width grows with the bar count. Examples: 4 bars give 0.3, 10 bars give 0.5
            // and 20 bars give 0.4. With 30 or more bars, the width is left unset.
            if (entries.size <= 5) {
                data.barWidth = entries.size * 0.075f
            } else if (entries.size <= 10) {
                data.barWidth = entries.size * 0.05f
            } else if (entries.size < 30) {
                data.barWidth = entries.size * 0.02f
            }

            viewDataBinding.barChart.data = data
        }

        // Bar x values are indices 0 to n-1, so the index formatter maps each bar to the label at
        // the same position.
        viewDataBinding.barChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
        // Highlights the last bar, at x equal to entries.size - 1. For example 6 entries start
        // at x 0 and end at x 5, so x 5 is requested.
        viewDataBinding.barChart.highlightValue(Highlight(entries.size.toFloat() - 1, 0f, 0))
    }

    /** ラインチャート描画 */
    fun setupLineChartData(data: List<ChartData>) {
        // Builds one Entry per item, with x equal to its index and y equal to COLLECT_CNT. Each
        // ChartData item is attached to its entry as the entry's data.
        val entries = ArrayList<Entry>()
        val labels = ArrayList<String>()

        for (i in data.indices) {
            when (viewModel.dateType) {
                DateSelectDialog.TYPE.DAY -> {
                    labels.add(DateTimeUtils.MONTH_DAY.print(DateTimeUtils.parseDate(data[i].COLLECT_DATE, DateTimeUtils.ISO_DATE)))
                }
                DateSelectDialog.TYPE.WEEK -> {
                    labels.add(DateTimeUtils.formatWeekOfYear(DateTimeUtils.parseDate(data[i].COLLECT_DATE, DateTimeUtils.WEEK_YEAR)))
                }
                DateSelectDialog.TYPE.MONTH -> {
                    labels.add(DateTimeUtils.MONTH.print(DateTimeUtils.parseDate(data[i].COLLECT_DATE, DateTimeUtils.YEAR_MONTH)))
                }
                else -> {}
            }
            val e = Entry(i.toFloat(), data[i].COLLECT_CNT.toFloat())
            e.setData(data[i])
            entries.add(e)
        }

        // Made visible again because a false loading update hides the line chart.
        viewDataBinding.lineChart.visibility = View.VISIBLE
        viewDataBinding.lineChart.clear()
        viewDataBinding.lineChart.setLabels(labels)
        // The data set is added under the label "fm", and the highlight search below looks it up
        // by that exact label.
        viewDataBinding.lineChart.addDataSet(entries, "fm", false)

        // With no highlight, the last point is chosen; for example, 12 entries highlight x 11.
        // Otherwise, the point whose x matches the old highlight is chosen. Because x equals the
        // index, the same position stays selected, and if the new data is too short, nothing is
        // highlighted.
        var h = viewDataBinding.lineChart.highlight
        if (h == null) {
            viewDataBinding.lineChart.highlightX(entries.size.toFloat() - 1, false)
        } else {
            val dataSet =
                viewDataBinding.lineChart.lineData.getDataSetByLabel("fm", false)
            for (i in 0 until dataSet.entryCount) {
                val e = dataSet.getEntryForIndex(i)
                if (h.x == e.x) {
                    viewDataBinding.lineChart.highlightX(i.toFloat(), false)
                    break
                }
            }
        }
    }

    /** 棒チャートセットアップ */
    fun setupBarChart() {
        // Sets touch, drag and per-axis scaling, and turns off double-tap zoom, the legend, the
        // description and the right axis. Tapping a bar sends its integer x index to
        // viewModel.selectChartIndex.
        viewDataBinding.barChart.setBackgroundColor(Color.WHITE)
        viewDataBinding.barChart.setFitBars(false)

        // scaling can now only be done on x- and y-axis separately
        viewDataBinding.barChart.setPinchZoom(false)
        viewDataBinding.barChart.setDragEnabled(true)
        viewDataBinding.barChart.setScaleEnabled(true)
        viewDataBinding.barChart.setTouchEnabled(true)
        viewDataBinding.barChart.description.isEnabled = false
        viewDataBinding.barChart.setDoubleTapToZoomEnabled(false)

        viewDataBinding.barChart.setDrawGridBackground(false)
        viewDataBinding.barChart.legend.isEnabled = false
        viewDataBinding.barChart.axisRight.isEnabled = false
        viewDataBinding.barChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                override fun onValueSelected(
                    e: Entry?,
                    h: Highlight?,
                ) {
                    e?.let {
                        // The x value was set from an integer index, so toInt returns that index
                        // exactly.
                        viewModel.selectChartIndex(e.x.toInt())
                    }
                }

                override fun onNothingSelected() {}
            },
        )
        viewDataBinding.barChart.marker = ColorCardMarkerView(baseActivity)

        val xAxis = viewDataBinding.barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 puts labels at integer x values only, matching one label per bar
        // index.
        xAxis.granularity = 1f
        xAxis.setDrawLabels(true)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)

        val leftAxis = viewDataBinding.barChart.axisLeft
        // With the axis fixed at 0 to 100 and a granularity of 20, grid lines fall at 0, 20, 40,
        // 60, 80 and 100. The axis labels are hidden, and values above 100 are clipped.
        leftAxis.granularity = 20f
        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.gridColor = IOApp.themeColor23
        leftAxis.gridLineWidth = 1f
        leftAxis.axisMinimum = 0f
        leftAxis.axisMaximum = 100f
    }

    /** ラインチャートセットアップ */
    private fun setupLineChart() {
        val lineChart: SimpleLineChart = viewDataBinding.lineChart
        // Wraps the line chart and stores the holder in lineChartHelper. Pinch scaling is off, and
        // a tap reports its index through the same selectChartIndex call as the bar chart.
        lineChartHelper = LineChartHolder(lineChart)
        viewDataBinding.lineChart.marker = ColorCardMarkerView(baseActivity)
        viewDataBinding.lineChart.setScaleEnabled(false)
        viewDataBinding.lineChart.setOnChartValueSelectedListener(
            object : OnChartValueSelectedListener {
                override fun onValueSelected(
                    e: Entry?,
                    h: Highlight?,
                ) {
                    e?.let {
                        viewModel.selectChartIndex(e.x.toInt())
                    }
                }

                override fun onNothingSelected() {}
            },
        )
    }

    /** カテゴリ選択肢 */
    private fun showCategoryPicker(categories: List<CategoryData>) {
        val items = ArrayList<SelectionDialog.ListItem>()
        categories.forEach {
            items.add(SelectionDialog.ListItem(it.CATEGORY_ID, it.CATEGORY_NAME))
        }
        val dialog =
            SelectionDialog(requireContext()) {
                onCategorySelected(categories, it)
            }
        val position =
            try {
                // first throws when no category's id matches, and the catch turns that into -1,
                // which means no preselected row.
                categories.indexOf(categories.first { it.CATEGORY_ID == viewModel.selectedCategory?.CATEGORY_ID })
            } catch (e: NoSuchElementException) {
                -1
            }

        dialog.setItemsWithSelection(items, position)
        dialog.show()
    }

    /** カテゴリが選択された */
    private fun onCategorySelected(
        categories: List<CategoryData>,
        it: SelectionDialog.ListItem,
    ) {
        // Does nothing while chartItems is null. The key comes from the same list, so first finds
        // it, and the view model is updated before reloadStatistics runs.
        if (viewModel.chartItems != null) {
            viewModel.onCategorySelected(categories.first { c -> c.CATEGORY_ID == it.key })
            viewModel.reloadStatistics()
        }
    }

    /** オプション選択肢 */
    private fun showOptionPicker(categories: List<FMOption>) {
        val items = ArrayList<SelectionDialog.ListItem>()
        categories.forEach {
            items.add(SelectionDialog.ListItem(it.id, it.name))
        }
        val dialog =
            SelectionDialog(context) {
                onOptionSelected(categories, it)
            }
        val position =
            try {
                // Reads selectedOption.id directly, with no null check. If no option matches, the
                // result is -1.
                categories.indexOf(categories.first { it.id == viewModel.selectedOption.id })
            } catch (e: NoSuchElementException) {
                -1
            }

        dialog.setItemsWithSelection(items, position)
        dialog.show()
    }

    /** オプションが選択された */
    private fun onOptionSelected(
        options: List<FMOption>,
        it: SelectionDialog.ListItem,
    ) {
        // The loading flag is set before the new option is applied (as a product pick sets it), so
        // an empty result keeps the header shown; this call order must be kept.
        viewModel.loading15 = true
        viewModel.onOptionSelected(options.first { option -> option.id == it.key })
    }

    /** 情報ダイアログ表示 */
    private fun showInfoDialog(it: Unit) {
        // Always shows the same fixed title and message from string resources.
        val dialog =
            InfoDialog(
                requireContext(),
                getString(R.string.info_title),
                getString(R.string.info_message),
            )
        dialog.show()
    }

    /** 指定位置をハイライト */
    private fun scrollLineChartTo(it: Int) {
        // Before any line data exists, the index event only does nothing. The x value equals the
        // index, so the index selects the matching point.
        if (viewDataBinding.lineChart.lineData != null) {
            viewDataBinding.lineChart.highlightX(it.toFloat(), false)
        }
    }

    /** 指定位置をハイライト */
    private fun scrollLineChartToPosition(it: Int) {
        // Follows the same guard and highlight steps as scrollLineChartTo, but responds to
        // chartIndexAdvLive.
        if (viewDataBinding.lineChart.lineData != null) {
            viewDataBinding.lineChart.highlightX(it.toFloat(), false)
        }
    }

    /** 商品details */
    private fun showProductDetail(param: BradeLixDetailParam) {
        // The dismiss callback does nothing. The content builds the closure from param and passes
        // it the dialog's dismiss function.
        val dialog =
            ComposeConvertDialogFragment.create(
                onDismiss = {},
                // A composable lambda: the closure class passed as the content itself is not a
                // composable function the runtime can call.
                content = { dismiss -> BelteLixSSTrendFragmentSetupNavigationDialogClosure9x2(param).invoke(dismiss) },
            )
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    /** 商品選択ダイアログ */
    private fun showTargetPicker(targetId: String) {
        // Does nothing while productList is null. The event's targetId chooses the preselected
        // row, or -1 when no entry has that id.
        viewModel.productList?.let {
            val items = ArrayList<SelectionDialog.ListItem>()
            it.forEach {
                items.add(SelectionDialog.ListItem(it.targetId, it.title))
            }
            val dialog =
                SelectionDialog(context) {
                    onTargetSelected(it)
                }
            val position =
                try {
                    it.indexOf(it.first { it.targetId == targetId })
                } catch (e: NoSuchElementException) {
                    -1
                }
            dialog.setItemsWithSelection(items, position)
            dialog.show()
        }
    }

    /** 商品が選択された */
    private fun onTargetSelected(it: SelectionDialog.ListItem) {
        // Sets the product before calling reloadStatistics, the same order used for a category
        // pick.
        viewModel.onProductIdSelected(it.key)
        viewModel.reloadStatistics()
    }

    /** 商品選択ダイアログ */
    private fun showProductSelectDialog(it: Unit) {
        val arg = Bundle()
        // Passes the current category under the same key that onCreate reads. The result is
        // handled by ProductClickListener, which is given this fragment.
        arg.putSerializable("EXTRA_KEY_CATEGORY", viewModel.selectedCategory)
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            FMSelectProductDialogFragment.newInstance(arg, ProductClickListener(this)),
        )
    }

    /** 日付選択ダイアログ */
    private fun showDateSelectDialog(date: Unit) {
        // Offers three ranges: days (maxDay 100, ending today), weeks (maxDay 14, ending on ISO
        // day 7 of this week) and months (maxDay 3, ending on this month's last day). Each end
        // uses the time 23:59:59 with 99 ms. Only the tab that matches the current dateType is
        // given the stored start and end dates.
        val dayOption =
            DateSelectDialog.DateItem(
                DateSelectDialog.TYPE.DAY,
            )
        dayOption.maxMillis = ServerTimeSync.getNow().withTime(23, 59, 59, 99).millis
        dayOption.multiSelect = true
        dayOption.maxDay = 100
        if (viewModel.dateType == DateSelectDialog.TYPE.DAY) {
            dayOption.startDate = viewModel.startDate.withTime(23, 59, 59, 99)
            dayOption.endDate = viewModel.endDate.withTime(23, 59, 59, 99)
        }
        val weekOption =
            DateSelectDialog.DateItem(
                DateSelectDialog.TYPE.WEEK,
            )
        weekOption.maxMillis = ServerTimeSync.getNow().withDayOfWeek(7).withTime(23, 59, 59, 99).millis
        weekOption.multiSelect = true
        weekOption.maxDay = 14
        if (viewModel.dateType == DateSelectDialog.TYPE.WEEK) {
            weekOption.startDate = viewModel.startDate.withTime(23, 59, 59, 99)
            weekOption.endDate = viewModel.endDate.withTime(23, 59, 59, 99)
        }
        val monthOption =
            DateSelectDialog.DateItem(
                DateSelectDialog.TYPE.MONTH,
            )
        monthOption.maxMillis =
            ServerTimeSync.getNow().withDayOfMonth(ServerTimeSync.getNow().dayOfMonth().maximumValue)
                .withTime(23, 59, 59, 99).millis
        monthOption.multiSelect = true
        monthOption.maxDay = 3
        if (viewModel.dateType == DateSelectDialog.TYPE.MONTH) {
            monthOption.startDate = viewModel.startDate.withTime(23, 59, 59, 99)
            monthOption.endDate = viewModel.endDate.withTime(23, 59, 59, 99)
        }
        val days = ArrayList<DateSelectDialog.DateItem>()
        days.add(dayOption)
        days.add(weekOption)
        days.add(monthOption)
        // The starting value of 1 is always overwritten: DAY gives 0, WEEK gives 1, and any other
        // type, including null, gives the month tab at 2.
        var defaultIndex = 1
        if (viewModel.dateType == DateSelectDialog.TYPE.DAY) {
            defaultIndex = 0
        } else if (viewModel.dateType == DateSelectDialog.TYPE.WEEK) {
            defaultIndex = 1
        } else {
            defaultIndex = 2
        }

        // The picked range goes to DateRangeSelectListener, which is given this fragment.
        val dialog = DateSelectDialog(baseActivity, days, defaultIndex, DateRangeSelectListener(this))
        dialog.show()
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, and onCreate then reads nothing and copies no
         * filter.
         */
        fun newInstance(arguments: Bundle?): BelteLixSSTrendFragment {
            val f = BelteLixSSTrendFragment()
            if (arguments != null) {
                f.arguments = arguments
            }
            return f
        }
    }
}
