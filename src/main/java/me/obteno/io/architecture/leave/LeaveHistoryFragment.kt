/*
 * Shows a user's leave history as a list that can be filtered by month and searched by user. The
 * fragment observes view-model events: page state drives the adapter, refresh spinner and failure
 * toast, a loading flag swaps the list and scroll views, and date-change events open a month
 * picker. A picked month goes back through updateDate and then refreshList. The LeaveHistoryFilter
 * singleton is handed to setupFilter in setupToolbar and destroyed in onDestroy. Tapping a row or
 * a search result opens either a profile dialog or the user detail screen at tab index 1.
 */
package me.obteno.io.architecture.leave

import adapters.LeaveHistoryAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.callbacks.ResultListener
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LeaveHistoryBinding
import unnamed.ShopLogger
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.common.search.SearchDialogFragment
import me.obteno.io.architecture.common.search.SearchItem
import me.obteno.io.architecture.common.search.SearchType
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.leave.filter.LeaveHistoryFilter
import me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusDialogFragment
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G
import me.obteno.io.net.data.StaffLegacy
import me.obteno.io.scheduleV2.dialog.YearMonthPickerDialog
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import app.leave3.LeaveHistory
import org.joda.time.DateTime
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LeaveHistoryFragment : Hilt_LeaveHistoryFragment<LeaveHistoryBinding, LeaveHistoryViewModel>(
    LeaveHistoryViewModel::class.java
), ResultListener {

    /**
     * Assigned only in setupAdapter, and only when the binding has a view model.
     * onPageStateChanged reads it, so a page-state event arriving before assignment would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: LeaveHistoryAdapter

    override fun getFragmentId() = FragmentIds.LEAVE_HISTORY

    companion object {

        /**
         * Arguments are an empty bundle, so the fragment takes no parameters.
         */
        fun newInstance(): LeaveHistoryFragment {
            val fragment = LeaveHistoryFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Dispatches on the runtime type: UserLegacy opens a profile dialog, and LeaveHistory opens
     * its user's detail screen at tab 1. Any other item is ignored.
     */
    override fun onResult(item: Any) {
        if (item is UserLegacy) {
            val searchFragment =
                ProfileDialogFragment.newInstance(item) // Show as dialog
            AppUtils.showFragmentIfAbsent(childFragmentManager, searchFragment)
        } else if (item is LeaveHistory) {
            AppNavigator.openUserDetailAtTab(
                context,
                StaffLegacy(item.userInfo),
                1
            )
        }
    }

    /**
     * Casts the base class's binding on each access rather than caching it.
     */
    private val binding: LeaveHistoryBinding
        get() = viewDataBinding as LeaveHistoryBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Releases the filter singleton shared with setupFilter before the base teardown runs.
        LeaveHistoryFilter.getInstance().destroy()
        super.onDestroy()
    }

    override fun setupAdapter() {
        if (binding.viewModel != null) {
            adapter = LeaveHistoryAdapter(this)
            binding.recyclerView.adapter = adapter
            // The top button scrolls the user back up by expanding the app bar through
            // expandAppBar.
            binding.recyclerView.setTopButton(binding.imageView)
            binding.recyclerView.setTopButtonClickListener(this::expandAppBar)
        }
    }

    override fun setupLayout() {
        viewModel.first.observe(this, EventObserver { onPageStateChanged(it) })
        viewModel.second.observe(this@LeaveHistoryFragment, EventObserver {
            setLoadingVisibility(it)
        })

        viewModel.dateChangeEventLive.observe(this, EventObserver {
            showMonthPicker(it)
        })
    }

    override fun setupNavigation() {
        // This uses a plain observer rather than EventObserver, so every emission shows the
        // reminder dialog. The call goes through showFragmentIfAbsent.
        viewModel.refreshTriggerLive.observe(viewLifecycleOwner) {
            showReminderStatus()
        }
    }

    override fun setupToolbar() {
        binding.toolbar.setTitleRes(R.string.leaveHistoryTitle)
        binding.toolbar.setBackClickListener(this::onBackClicked)
        binding.toolbar.setRightClickListener(this::onSearchClicked)
        // The same singleton instance is passed for both of the first two parameters.
        setupFilter(
            LeaveHistoryFilter.getInstance(),
            LeaveHistoryFilter.getInstance(),
            binding.toolbar,
            binding.filterView,
            G.FILTER.POSITION.CENTER
        )
    }

    /**
     * A true value shows the recycler view and hides the scroll view, and false does the reverse.
     */
    private fun setLoadingVisibility(loading: Boolean) {
        if (loading) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
        }
    }

    private fun showMonthPicker(it: DateTime) {
        // The dialog starts at the date carried by the event and enables the all-months choice
        // according to viewModel.isAllMonth.
        YearMonthPickerDialog(baseActivity) { year: Int, month: Int ->
            this.onMonthPicked(
                year,
                month
            )
        }
            .setInitialDate(it)
            .setAllMonths(viewModel.isAllMonth)
            .show()
    }

    private fun onMonthPicked(year: Int, month: Int) {
        ShopLogger.instance.logDebug("year $year, month $month")
        // A month of 0 selects the whole year, so year Y with month 0 becomes DateTime(Y, 1, 1,
        // 11, 59, 59) with the all-month flag true. Month 3 becomes DateTime(Y, 3, 1, 11, 59, 59)
        // with the flag false.
        if (month == 0) {
            viewModel.updateDate(DateTime(year, 1, 1, 11, 59, 59), true)
        } else {
            viewModel.updateDate(DateTime(year, month, 1, 11, 59, 59), false)
        }
        // The list is reloaded only after the date has been updated, so the new range is used.
        viewModel.refreshList()
    }

    private fun showReminderStatus() {
        AppUtils.showFragmentIfAbsent(
            childFragmentManager,
            LeaveReminderStatusDialogFragment.newInstance()
        )
    }

    private fun onBackClicked(view: View) {
        baseActivity.finish()
    }

    private fun onSearchClicked(view: View) {
        val searchItem = SearchItem(SearchType.USER)
        val searchFragment = SearchDialogFragment.newInstance(searchItem)
        // Search results come back through onSearchResult, which acts only on UserLegacy and drops
        // anything else, including null.
        searchFragment.callback = this::onSearchResult
        AppUtils.showFragmentIfAbsent(childFragmentManager, searchFragment)
    }

    private fun onSearchResult(it: Any?) {
        if (it is UserLegacy) {
            AppNavigator.openUserDetailAtTab(
                context,
                StaffLegacy(it),
                1
            )
        }
    }

    private fun expandAppBar(view: View) {
        binding.appBarLayout.setExpanded(true, true)
    }

    private fun onPageStateChanged(it: NetworkState) {
        // Any status other than RUNNING stops the pull-to-refresh spinner. FAILED additionally
        // hides the list and shows a load-failure toast.
        adapter.setLoadState(it)
        if (it.status != Status.RUNNING) {
            binding.refreshLayout.setRefreshing(false)
        }
        if (it.status === Status.FAILED) {
            binding.recyclerView.visibility = View.GONE
            val toast = IOToast.makeFromText(
                context, getString(R.string.loadFailed)
            )
            toast.show()
        }
    }
}
