package me.obteno.io.architecture.ot.leader

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.binding.OTLeaderMainBinding
import app.callbacks.ResultListener
import app.datetime.DateTimeUtils
import app.text.AppUtils
import chat.item.ListenerItemAdapter
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dagger.hilt.android.AndroidEntryPoint
import leader.status.LeaderMainStatus
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.data.ot.OTW_STATUS_TREND
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.ot.leader.filter.OTLeaderMainFilter
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.scheduleV2.dialog.CalendarDialog
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.FuncSet
import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * The leader's overtime screen: a bar per day of the week or month (people with overtime, overtime
 * time or accredited time, as the chosen type), the members' overtime of the selected day below,
 * narrowed by the leader's filter.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class OTLeaderMainFragment :
    Hilt_OTLeaderMainFragment<OTLeaderMainBinding, OTLeaderMainViewModel>(OTLeaderMainViewModel::class.java),
    ResultListener {

    private lateinit var adapter: ListenerItemAdapter

    /** The trend the chart shows, bar index = position in the list. */
    private var trend: List<OTW_STATUS_TREND> = emptyList()

    override fun getFragmentId(): Int = FragmentIds.OT_LEADER_MAIN

    override fun setupToolbar() {
        viewDataBinding.toolBar.setTitleRes(R.string.menu_over_time_work)
        viewDataBinding.toolBar.setBackClickListener { baseActivity.finish() }
        setupFilter(
            OTLeaderMainFilter.getInstance(),
            OTLeaderMainFilter.getInstance(),
            viewDataBinding.toolBar,
            viewDataBinding.filterView,
            G.FILTER.POSITION.RIGHT
        )
    }

    /** A changed filter asks for the trend (and with it the day's list) again. */
    override fun onFilterChanged() {
        viewModel.reloadTrend()
    }

    override fun setupAdapter() {
        adapter = ListenerItemAdapter(this)
        viewDataBinding.listView.adapter = adapter
    }

    override fun setupLayout() {
        viewDataBinding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                e?.let { onDaySelected(it.x.toInt()) }
            }

            override fun onNothingSelected() {}
        })
        viewModel.first.observe(this, EventObserver { state -> onNetworkState(state) })
        viewModel.filtered.observe(this, EventObserver { items -> showTrend(items) })
        // Pages count days from 1.
        viewModel.page.observe(this, EventObserver { page -> highlightDay(page - 1) })
        viewModel.anchorDate.observe(this, EventObserver { date -> highlightDay(viewModel.indexOfDate(date)) })
        viewModel.selectedDate.observe(this, EventObserver { date -> showDatePicker(date) })
        viewModel.type.observe(this, EventObserver { type -> showTypePicker(type) })
    }

    override fun setupNavigation() {}

    override fun onResult(item: Any) {
        val user: UserLegacy? = when (item) {
            is LeaderMainStatus -> item.getUserInfo()
            is UserLegacy -> item
            else -> null
        }
        user?.let { AppUtils.showFragmentIfAbsent(childFragmentManager, ProfileDialogFragment.newInstance(it)) }
    }

    private fun onNetworkState(state: NetworkState) {
        adapter.setLoadState(state)
        if (state.status == Status.RUNNING) {
            baseActivity.showLoading()
        } else {
            baseActivity.hideLoading()
        }
        if (state.status == Status.FAILED) {
            IOToast.makeFromText(requireContext(), getString(R.string.load_failed)).show()
        }
    }

    /** Draws one bar per day for the current type, then selects the view model's current day. */
    private fun showTrend(items: List<OTW_STATUS_TREND>) {
        trend = items
        val entries = items.mapIndexed { index, day -> BarEntry(index.toFloat(), valueOf(day)) }
        viewDataBinding.chart.data = BarData(BarDataSet(entries, ""))
        viewDataBinding.chart.invalidate()
        viewModel.publishAnchorDate()
    }

    private fun valueOf(day: OTW_STATUS_TREND): Float = when (viewModel.currentType) {
        "ASSIGN_TIME" -> day.OTW_TIME_MINUTE.toFloat()
        "ACCREDITATION_TIME" -> day.WORK_TIME_MINUTE.toFloat()
        else -> day.CNT_USER.toFloat()
    }

    private fun highlightDay(index: Int) {
        if (index in trend.indices) {
            viewDataBinding.chart.highlightValue(index.toFloat(), 0, true)
        }
    }

    /** A chosen bar becomes the current day: its counters, page buttons and member list. */
    private fun onDaySelected(index: Int) {
        val day = trend.getOrNull(index) ?: return
        val date = DateTimeUtils.parseDate(day.OTW_DATE, DateTimeUtils.ISO_DATE) ?: return
        viewModel.setDate(date)
        viewModel.setPage(index + 1)
        viewModel.updateUserCounts()
        viewModel.reloadList()
    }

    /** Week mode picks a week, month mode a month; the trend is then loaded for it. */
    private fun showDatePicker(date: DateTime) {
        CalendarDialog(requireContext()) { selectedDate: DateTime, _: DateTime? ->
            viewModel.setDate(selectedDate)
            viewModel.reloadTrend()
        }
            .setStartInDayMode(viewModel.viewMode.value != 1)
            .setHeaderHidden(true)
            .setDisplayedDate(date)
            .setFirstDayOfWeek2(FuncSet.getWorkCycleWeekStartDay())
            .show()
    }

    private fun showTypePicker(current: String) {
        val types = arrayOf("ASSIGN_PEOPLE", "ASSIGN_TIME", "ACCREDITATION_TIME")
        val labels = arrayOf(
            getString(R.string.assignPeopleHeader),
            getString(R.string.assignTimeHeader),
            getString(R.string.accreditationTimeHeader),
        )
        AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(labels, types.indexOf(current)) { dialog, which ->
                viewModel.setType(types[which])
                dialog.dismiss()
            }
            .show()
    }

    companion object {
        fun newInstance(): OTLeaderMainFragment = OTLeaderMainFragment().apply { arguments = Bundle() }
    }
}
