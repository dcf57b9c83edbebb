/*
 * Shows the details of one leave type: its grant periods, three lists of usage entries, a monthly
 * bar chart and a description that can be expanded. setupLayout subscribes to the view model's
 * streams, and each stream rebuilds its own part of the layout every time it emits. Tapping a row
 * opens a child dialog or an activity, and their results lead to a reload or a dismiss. resultOk
 * collects whether any of those actions succeeded, and dismiss passes it to callback. newInstance
 * fills both the fragment arguments and plain fields, including color, which onResult later reads
 * with a non-null assertion.
 */
package me.obteno.io.architecture.leave.detail

import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.callbacks.ResultListener
import app.chart2.ColorCardMarkerView
import app.chart2.LabelAxisFormatter
import app.datetime.ServerTimeSync
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import dagger.hilt.android.AndroidEntryPoint
import app.binding.IconTitleItemBinding
import app.binding.LeaveGrantBinding3
import app.binding.LeaveTypeDetailBinding
import util2.parseDateTime
import app.datetime.DateTimeUtils
import app.util.ServerClock
import app.chart3.CommaValueFormatter
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import me.obteno.io.IOApp
import me.obteno.io.architecture.approvalV2.detail.ApprovalLeaveDialogFragment
import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.data.common.CHART_DATA
import me.obteno.io.architecture.data.leave.LEAVE
import me.obteno.io.architecture.data.leave.LEAVE_GRANT
import me.obteno.io.architecture.data.leave.LEAVE_REMINDER
import me.obteno.io.architecture.data.leave.LEAVE_USAGE_SUMMARY
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.leave.request.LeaveRequestDialogFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.scheduleV2.dialog.YearMonthPickerDialog
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import app.resources2.StringIds
import app.text.AppUtils
import app.text.TypefaceLoader
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveTypeDetailDialogFragment @Inject constructor() : Hilt_LeaveTypeDetailDialogFragment<LeaveTypeDetailBinding, LeaveTypeDetailViewModel>(LeaveTypeDetailViewModel::class.java), ResultListener {

    /**
     * Set to true when a leave request succeeds or when the reminder screen returns RESULT_OK.
     * Nothing sets it back to false, so a single success is enough for dismiss to report true.
     */
    private var resultOk : Boolean = false
    /**
     * Taken from the leave type's hex color in newInstance. onResult reads it with !!, so opening
     * a grant throws if it is still null.
     */
    var color :Int? = null
    /**
     * Called from dismiss with resultOk each time dismiss runs.
     */
    var callback : ((Boolean) -> Unit)? = null

    /**
     * userId and fromLeader are passed on unchanged to LeaveDetailDialogFragment when a grant row
     * is opened.
     */
    var userId: String? = null
    var fromLeader = false

    override fun getFragmentId(): Int {
        return FragmentIds.LEAVE_TYPE_DETAIL
    }

    /**
     * The base class is built with LeaveTypeDetailViewModel::class.java, and this getter casts the
     * base viewModel back to that type.
     */
    val leaveTypeViewModel: LeaveTypeDetailViewModel
        get() = viewModel as LeaveTypeDetailViewModel

    override fun setupLayout() {
        // RUNNING shows the blocking loader and hides the chart. Every other status hides the
        // loader and shows the chart, and FAILED also shows a toast.
        leaveTypeViewModel.first.observe(this, EventObserver{
            val binding = viewDataBinding as LeaveTypeDetailBinding
            if (it.status == Status.RUNNING)  {
                baseTool.setLoading(true, true)
                binding.chartContainer.visibility = View.GONE
            } else {
                baseTool.hideLoading()
                binding.chartContainer.visibility = View.VISIBLE
            }

            if (it.status == Status.FAILED) {
               IOToast.makeFromText(requireContext(), getString(R.string.loadFailed)).show()
            }

        })
        leaveTypeViewModel.second.observe(this, EventObserver{
            // no op
        })

        leaveTypeViewModel.leaveGrants.observe(this, EventObserver {
            renderGrants(it)
        })

        leaveTypeViewModel.chartData.observe(this, EventObserver{
            updateChart(it)
        })

        // The picker shows only the year, and the month it returns is ignored. Choosing year Y
        // selects 1 January of Y at 11:59:59, and the reload then fetches that year.
        leaveTypeViewModel.yearPickerRequest.observe(this, EventObserver {
            YearMonthPickerDialog(requireActivity()) { year, _ ->
                leaveTypeViewModel.selectYear(DateTime(year, 1, 1 , 11 , 59 , 59))
                leaveTypeViewModel.reload()
            }.setInitialDate(it)
                .setShowMonth(false)
                .show()
        })

        // Each emission empties footerContainer before inflating rows, so repeated emissions
        // replace the rows instead of adding to them. The container stays visible only when the
        // list has items.
        leaveTypeViewModel.firstUsage.observe(this, EventObserver{
            val binding = viewDataBinding as LeaveTypeDetailBinding
            if (it.isNullOrEmpty().not()) {
                binding.footerContainer.visibility = View.VISIBLE
            } else {
                binding.footerContainer.visibility = View.GONE
            }
            binding.footerContainer.removeAllViews()
            it.forEachIndexed { index, usage ->
                val itemBinding = IconTitleItemBinding.inflate(LayoutInflater.from(context),
                        binding.footerContainer, true)
                // The ISO usage date is shown in dotted form with its weekday, and the unit count
                // goes into the day-count string.
                itemBinding.titleView.text = DateTimeUtils.convertDateString(usage.USAGE_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)
                itemBinding.subtitleView.text = getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(usage.USAGE_UNIT))
                // The divider appears only for entries flagged IS_UNGRANT, and valueView appears
                // only for entries flagged IS_PROMOTED, both checked with isStringOne.
                itemBinding.divider.visibility = if(AppUtils.isStringOne(usage.IS_UNGRANT)) View.VISIBLE else View.GONE
                itemBinding.valueView.visibility = if (AppUtils.isStringOne(usage.IS_PROMOTED)) View.VISIBLE else View.GONE
                val first = index == 0
                // With a single entry, first and last are both true, so applyItemPadding removes
                // both its top and bottom padding.
                val last = index == it.size - 1
                applyItemPadding(itemBinding, first, last)
                bindUsageActions(itemBinding, usage)
            }
        })
        // Works the same way as the firstUsage handler, but fills extraContainer.
        leaveTypeViewModel.secondUsage.observe(this, EventObserver{
            val binding = viewDataBinding as LeaveTypeDetailBinding
            if (it.isNullOrEmpty().not()) {
                binding.extraContainer.visibility = View.VISIBLE
            } else {
                binding.extraContainer.visibility = View.GONE
            }
            binding.extraContainer.removeAllViews()
            it.forEachIndexed { index, usage ->
                val itemBinding = IconTitleItemBinding.inflate(LayoutInflater.from(context),
                        binding.extraContainer, true)
                itemBinding.titleView.text = DateTimeUtils.convertDateString(usage.USAGE_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)
                itemBinding.subtitleView.text = getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(usage.USAGE_UNIT))
                itemBinding.divider.visibility = if(AppUtils.isStringOne(usage.IS_UNGRANT)) View.VISIBLE else View.GONE
                itemBinding.valueView.visibility = if (AppUtils.isStringOne(usage.IS_PROMOTED)) View.VISIBLE else View.GONE
                val first = index == 0
                val last = index == it.size - 1
                applyItemPadding(itemBinding, first, last)
                bindUsageActions(itemBinding, usage)
            }
        })

        // Works the same way as the firstUsage handler, but fills recordLayout.
        leaveTypeViewModel.thirdUsage.observe(this, EventObserver {
            val binding = viewDataBinding as LeaveTypeDetailBinding
            if (it.isNullOrEmpty().not()) {
                binding.recordLayout.visibility = View.VISIBLE
            } else {
                binding.recordLayout.visibility = View.GONE
            }
            binding.recordLayout.removeAllViews()
            it.forEachIndexed { index, usage ->
                val itemBinding = IconTitleItemBinding.inflate(LayoutInflater.from(context),
                        binding.recordLayout, true)
                itemBinding.titleView.text = DateTimeUtils.convertDateString(usage.USAGE_DATE, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE_WEEKDAY)
                itemBinding.subtitleView.text = getString(R.string.dayCountFormat, AppUtils.formatFloatGrouped(usage.USAGE_UNIT))
                itemBinding.divider.visibility = if(AppUtils.isStringOne(usage.IS_UNGRANT)) View.VISIBLE else View.GONE
                itemBinding.valueView.visibility = if (AppUtils.isStringOne(usage.IS_PROMOTED)) View.VISIBLE else View.GONE
                val first = index == 0
                val last = index == it.size - 1
                applyItemPadding(itemBinding, first, last)
                bindUsageActions(itemBinding, usage)
            }
        })

        leaveTypeViewModel.leaveRequest.observe(this, EventObserver {
            // Nothing opens if the fragment has no arguments or the event carries no leave.
            val bundle = arguments ?: return@EventObserver
            bundle.getInt("EXTRA_KEY_COLOR")
            it ?: return@EventObserver

            // The request dialog gets the year of the currently selected date. A successful result
            // marks resultOk and dismisses, which passes true to callback.
            val fragment = LeaveRequestDialogFragment.newInstance(it, leaveTypeViewModel.selectedDate.year) { result ->
                if (result) {
                    resultOk = true
                    dismiss()

                }
            }

            AppUtils.showFragmentIfAbsent(childFragmentManager, fragment)

        })

        // State is local to each emission: every non-empty text adds a new pre-draw listener and
        // replaces the click toggle, and expanded starts as false.
        leaveTypeViewModel.detailText.observe(viewLifecycleOwner, { text: String? ->
            if (!text.isNullOrEmpty()) {
                var expanded = false
                // shared with the pre-draw listener, which may replace the shown text
                val collapsedText = AtomicReference<String?>(text)
                val binding = viewDataBinding as LeaveTypeDetailBinding
                val vto = binding.typeValue.viewTreeObserver
                vto.addOnPreDrawListener(DescriptionPreDrawListener(this, collapsedText))
                binding.periodText.setOnClickListener { view ->
                    // toggle text
                    if (expanded) {
                        expanded = false
                        binding.typeValue.text = collapsedText.get()
                        binding.periodText.text = getString(R.string.showMore)
                    } else {
                        expanded = true
                        binding.typeValue.text = text
                        binding.periodText.text = getString(R.string.showLess)
                    }
                }
            }
        })

        // baseTool.attachFragment(this) is called before the reminder screen opens, and dismiss
        // later calls attachFragment(null). onActivityResult handles the answer.
        leaveTypeViewModel.reminderRequest.observe(viewLifecycleOwner, { event: LEAVE_REMINDER? ->
            // The reminder screen opens on the activity; its answer (8817, RESULT_OK) comes here
            // until the dialog is dismissed.
            event?.let { baseTool.attachFragment(this); AppNavigator.openLeaveReminderForResult(requireActivity(), it) }
        })

        // Every non-null message appears in a dialog that cannot be cancelled.
        leaveTypeViewModel.errorMessage.observe(viewLifecycleOwner, { event: String? ->
            if (event != null) {
                ComposeConfirmDialog(requireActivity(),
                        cancelable = false
                ) { LeaveRequestInfoContent(event) }.show()
            }
        })

        // The chart is configured once here, after the observers are registered. updateChart then
        // only replaces its data.
        setupChart()
    }

    /**
     * Sets up a static bar chart on a transparent background with zoom disabled. The x labels sit
     * at the bottom, one per whole step. The left axis is hidden but starts at 0, the right axis
     * and legend are off, and a type 1 marker is attached for highlighted bars.
     */
    fun setupChart() {
        val binding = viewDataBinding as LeaveTypeDetailBinding

        binding.chart.setBackgroundColor(Color.TRANSPARENT)
        binding.chart.setDrawBarShadow(false)
        binding.chart.setFitBars(false)
        binding.chart.setExtraTopOffset(40f)
        binding.chart.description.isEnabled = false

        binding.chart.setDoubleTapToZoomEnabled(false)
        binding.chart.setPinchZoom(false)
        binding.chart.setDrawGridBackground(false)

        binding.chart.setExtraBottomOffset(5f)

        val xaxis: XAxis = binding.chart.xAxis
        xaxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xaxis.setDrawGridLines(false)
        xaxis.granularity = 1f
        xaxis.setAvoidFirstLastClipping(false)
        xaxis.setDrawLabels(true)
        xaxis.setDrawAxisLine(false)
        xaxis.typeface = TypefaceLoader.loadTypeface(context, requireActivity().getString(R.string.chartFontName))
        xaxis.textSize = 12f
        xaxis.textColor = IOApp.themeColor34

        val yAxis = binding.chart.axisLeft
        yAxis.setDrawLabels(false)
        yAxis.setDrawGridLines(false)
        yAxis.setDrawAxisLine(false)
        yAxis.axisMinimum = 0f
        binding.chart.axisRight.isEnabled = false
        binding.chart.legend.isEnabled = false

        val marker = ColorCardMarkerView(requireActivity())
        marker.setType(1)
        binding.chart.setMarker(marker)
        binding.chart.setZeroBarColor(IOApp.themeColor14)
    }

    /**
     * Entry i is placed at x = i + 1, so the first month's bar is at x = 1. Each label comes from
     * the entry's YEAR_MONTH, whose month number is shifted to zero-based before it is
     * abbreviated. A null YEAR_MONTH throws.
     */
    fun updateChart(list: List<CHART_DATA>) {
        val binding = viewDataBinding as LeaveTypeDetailBinding

        val data = ArrayList<BarEntry>()
        val labels = ArrayList<String>()
        var max = 0f
        list.forEachIndexed { index, item ->
            data.add(BarEntry((index + 1).toFloat(), item.VALUE, item.VALUE))
            val date = DateTimeUtils.parseDate(item.YEAR_MONTH!!, DateTimeUtils.COMPACT_YEAR_MONTH)
            labels.add(DateTimeUtils.monthAbbreviation(date.monthOfYear - 1))
            if (item.VALUE > max) {
                max = item.VALUE
            }
        }

        val chartData = binding.chart.data
        // Clears the values of the chart's existing data before it is replaced below.
        if (chartData != null && chartData.dataSetCount > 0) {
            chartData.clearValues()
        }

        val set = BarDataSet(data, "data_set")
        set.setColors(listOf(IOApp.themeColor01, IOApp.themeColor01))
        set.setValueFormatter(CommaValueFormatter())
        val dataSets = ArrayList<BarDataSet>()
        dataSets.add(set)

        val barData = BarData(dataSets)
        barData.setDrawValues(false)
        // Width grows with the number of bars: 4 bars give 0.05 × 4 = 0.2, and 12 bars give 0.03 ×
        // 12 = 0.36. More than 12 bars keep the default width of the data, and an empty list gives
        // width 0.
        if (data.size <= 5) {
            barData.barWidth = data.size * 0.05f
        } else if (data.size <= 12) {
            barData.barWidth = data.size * 0.03f
        }

        // The axis top equals the tallest bar, so that bar fills the height. An all-zero or empty
        // list uses 1 instead of an empty range.
        if (max > 0f){
            binding.chart.axisLeft.axisMaximum = max
        } else {
            binding.chart.axisLeft.axisMaximum = 1f
        }

        val xaxisFormatter = LabelAxisFormatter(labels)
        binding.chart.xAxis.valueFormatter = xaxisFormatter
        // Setting the label count to the number of bars aims for one month label under each bar.
        binding.chart.xAxis.labelCount = list.size

        binding.chart.data = barData

        // A bar is highlighted only when the selected year is the server's current year. The
        // highlight's x is the selected month, which hits the matching bar when the entries run in
        // order from month 1. For example, March gives x = 3, the third entry.
        if (leaveTypeViewModel.selectedDate.year == ServerClock.now().year) {
           val selection =  Highlight(leaveTypeViewModel.selectedDate.monthOfYear.toFloat(), 0, 0)
            binding.chart.highlightValue(selection)
        } else {
            binding.chart.highlightValue(null)
        }

        binding.chart.invalidate()
    }

    override fun setupToolbar() {
        val binding = viewDataBinding as LeaveTypeDetailBinding
        binding.toolBar.setBackClickListener { dismiss() }
    }

    override fun setupNavigation() {
    }

    override fun setupAdapter() {

    }

    /**
     * Only request code 8817 with RESULT_OK counts: it marks resultOk and refetches. Any other
     * result is passed to super only.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8817 && resultCode == Activity.RESULT_OK) {
            resultOk = true
            leaveTypeViewModel.reload()

        }
    }

    /**
     * Grant rows are bound with this fragment as their action handler. Only LEAVE_GRANT items open
     * a detail dialog, and any other item is ignored.
     */
    override fun onResult(item: Any) {
        when (item) {
            is LEAVE_GRANT -> {
                AppUtils.showFragmentIfAbsent(childFragmentManager,
                        LeaveDetailDialogFragment
                                .newInstance(item, userId, fromLeader, color!!))
            }
        }
    }

    /**
     * The fragment is detached from baseTool first, then callback receives resultOk, and only
     * after that does the dialog close.
     */
    override fun dismiss() {
        baseTool.attachFragment(null)
        callback?.invoke(resultOk)
        super.dismiss()
    }

    /**
     * Replaces all grant rows. Each row shows start date to end date, where the end is
     * CARRY_OVER_DATE when present and END_DATE otherwise, followed by the remaining days.
     */
    private fun renderGrants(leaveGrant: List<LEAVE_GRANT>) {
        val binding = viewDataBinding as LeaveTypeDetailBinding
        binding.summaryLayout.removeAllViews()
        // Today is cut to midnight. A grant whose end date parses to today's midnight is therefore
        // not after it and stays fully opaque.
        val now = ServerTimeSync.getNow().withTime(0, 0, 0, 0)
        leaveGrant.forEach {grant ->
            val grantBinding =
                    LeaveGrantBinding3.inflate(LayoutInflater.from(context), binding.summaryLayout,
                            true)
            grantBinding.setActionHandler(this)
            grantBinding.leaveGrant = grant
            val startDate = grant.START_DATE
            var endDate = grant.CARRY_OVER_DATE
            if (endDate == null) {
                endDate = grant.END_DATE
            }
            grantBinding.titleView.text = "${DateTimeUtils.convertDateString(startDate, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)} ~ ${DateTimeUtils.convertDateString(endDate, DateTimeUtils.ISO_DATE, DateTimeUtils.DOT_DATE)}"
            grantBinding.subtitleView.text = getString(R.string.dayCountFormat,
                    AppUtils.formatFloatGrouped(grant.REMAIN_DAYS))
            // A row is dimmed to half opacity only when its end date parses and now is after it.
            // If the date does not parse, the row is left as it is.
            endDate?.let { endDateSt ->
                endDateSt.parseDateTime()?.let { date ->
                    if (now.isAfter(date)) {
                        grantBinding.rootView.alpha = 0.5f
                        grantBinding.titleView.alpha = 0.5f
                        grantBinding.subtitleView.alpha = 0.5f
                    }
                }
            }
        }
    }

    /**
     * In read-only mode the icon is hidden and no click listener is set. Rows are rebuilt on every
     * emission, so no earlier listener remains on them.
     */
    private fun bindUsageActions(itemBinding: IconTitleItemBinding, usage: LEAVE_USAGE_SUMMARY) {
        if (leaveTypeViewModel.isReadOnly()) {
            itemBinding.iconView.visibility = View.GONE
            return
        }
        itemBinding.iconView.visibility = View.VISIBLE
        itemBinding.container.setOnClickListener {
            // A usage with no REQUEST_ID cannot open an approval, so a non-cancellable retention
            // dialog appears instead.
            if (TextUtils.isEmpty(usage.REQUEST_ID)) {
                ComposeConfirmDialog(requireActivity(),
                        cancelable = false,
                        content = LeaveTypeDetailDialogComposables.RetentionDialogWrapper
                ).show()
                return@setOnClickListener
            }
            val factory = ApprovalLeaveDialogFragment
            val approvalLegacy = ApprovalLegacy().apply {
                REQUEST_ID = usage.REQUEST_ID
            }
            // Opens the approval in STAFF mode using only the request id. Its callback reloads the
            // lists.
            AppUtils.showFragmentIfAbsent(childFragmentManager,
                    factory.newInstance(approvalLegacy, ApprovalMode.STAFF) {
                        leaveTypeViewModel.reload()
                    })
        }
    }

    /**
     * Removes the top padding from the first row and the bottom padding from the last row. A
     * single row loses both, and middle rows keep the padding from their layout.
     */
    private fun applyItemPadding(itemBinding: IconTitleItemBinding, first: Boolean, last: Boolean) {
        if (first && last) {
            itemBinding.container.setPadding(itemBinding.container.paddingStart, 0,
                    itemBinding.container.paddingEnd, 0)
        } else if (first) {
            itemBinding.container
                    .setPadding(itemBinding.container.paddingStart, 0,
                            itemBinding.container.paddingEnd,
                            itemBinding.container.paddingBottom)
        } else if (last) {
            itemBinding.container.setPadding(itemBinding.container.paddingStart,
                    itemBinding.container.paddingTop,
                    itemBinding.container.paddingEnd, 0)
        }
    }

    companion object {
        /**
         * The arguments carry the leave, fromLeader, year and userId. color, callback, userId and
         * fromLeader are also set directly on the new instance.
         */
        fun newInstance(leave : LEAVE, userId: String?, fromLeader: Boolean, year: Int, callback: (Boolean) -> Unit) : LeaveTypeDetailDialogFragment {
            val factory = LeaveTypeDetailDialogFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_KEY_DATA", leave)
            args.putBoolean("EXTRA_KEY_FROM_LEADER", fromLeader)
            args.putInt("EXTRA_KEY_YEAR", year)
            args.putString("EXTRA_KEY_USER_ID", userId)
            factory.arguments = args
            factory.color = AppUtils.hexToColor(leave.LEAVE_TYPE_INFO?.LEAVE_TYPE_COLOR)
            factory.callback = callback
            factory.userId = userId
            factory.fromLeader = fromLeader
            return factory
        }
    }
}
