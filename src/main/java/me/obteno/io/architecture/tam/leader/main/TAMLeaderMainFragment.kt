/*
 * Drives a screen showing a paged target list, an upcoming-targets list and a row of filter chips,
 * bound through a data-binding layout to a Hilt-provided view model. The view model sends events
 * through EventObserver: load results switch between the list and an empty view, and refresh
 * events rebuild the chips and the date summary. Filter state lives in the object returned by
 * TAMFilterVO.getInstance(context), which is read after every change and mirrored into the host
 * activity when it is a TAMActivity. Tapping a chip changes that filter state and then invalidates
 * the paged data so the main list reloads.
 */
package me.obteno.io.architecture.tam.leader.main

import android.view.View
import app.binding.TamLeaderMainBinding
import app.input.ViewAnimUtils
import app.resources2.StringIds
import app.solsara.TargetListAdapter
import app.solsara.TargetPagedAdapter
import dagger.hilt.android.AndroidEntryPoint
import filter.ui.LabelView
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.tam.TAMActivity
import me.obteno.io.architecture.tam.filter.TAMFilterVO
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.TargetData
import me.obteno.io.ui.util.IOToast
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class TAMLeaderMainFragment: Hilt_TAMLeaderMainFragment<TamLeaderMainBinding, TAMLeaderMainViewModel>(TAMLeaderMainViewModel::class.java) {

    /**
     * Assigned only in setupMainAdapter, and only when the binding has a view model;
     * handleMainResult reads it, so that assignment must come before the first load result or the
     * lateinit access throws.
     */
    lateinit var mainAdapter: TargetPagedAdapter
    lateinit var upcomingAdapter: TargetListAdapter
    /**
     * Stays true until the first load result that is not RUNNING, so the date views are revealed
     * once per fragment instance.
     */
    var firstLoad: Boolean = true

    override fun getFragmentId(): Int {
        return FragmentIds.TAM_LEADER_MAIN
    }

    override fun setupLayout() {
        observeLoadingState()
        observeUpcomingToggle()
        observeFilterChanges()
    }

    override fun setupToolbar() {}

    override fun setupNavigation() {
        viewModel.selectedTargetLiveData.observe(this, EventObserver { openTarget(it) })
    }

    override fun setupAdapter() {
        setupMainAdapter()
        setupUpcomingAdapter()
    }

    private fun expandAppBar(view: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    private fun openTarget(it: TargetData) {
        AppNavigator.openTamDetail(activity, it, true)
    }

    fun updateDateFilter() {
        // A set date filter hides the hint; the summary text is refreshed either way.
        if (TAMFilterVO.getInstance(context).isDateFilterd) {
            viewDataBinding.dateHint.setVisibility(View.GONE)
        } else {
            viewDataBinding.dateHint.setVisibility(View.VISIBLE)
        }
        viewDataBinding.dateSummaryText.setText(TAMFilterVO.getInstance(context).dateSummary)
    }

    fun refreshData() {
        with(viewModel) {
            refreshTargets()
        }
    }

    fun observeLoadingState() {
        viewModel.second.observe(this, EventObserver {
            toggleListState(it)
        })
        viewModel.first.observe(this, EventObserver {
            handleMainResult(it)
        })
    }

    /**
     * Despite the parameter name, true shows the list and hides the empty view, and false does the
     * reverse.
     */
    private fun toggleListState(loading: Boolean) {
        if (loading) {
            viewDataBinding.targetList.setVisibility(View.VISIBLE)
            viewDataBinding.emptyView.setVisibility(View.GONE)
        } else {
            viewDataBinding.targetList.setVisibility(View.GONE)
            viewDataBinding.emptyView.setVisibility(View.VISIBLE)
        }
    }

    private fun handleMainResult(it: NetworkState) {
        // The adapter receives every state, RUNNING included, before the views below change.
        mainAdapter.setLoadState(it)
        if (it.status != Status.RUNNING) {
            // the date views are revealed once the first load has finished
            if (firstLoad) {
                viewDataBinding.dateSummaryText.setVisibility(View.VISIBLE)
                viewDataBinding.dateHint.setVisibility(View.VISIBLE)
                firstLoad = false
            }
            viewDataBinding.swipeRefresh.setRefreshing(false)
        }
        // A failure replaces the list with the empty view and shows an error toast, overriding
        // whatever toggleListState last set.
        if (it.status == Status.FAILED) {
            viewDataBinding.targetList.setVisibility(View.GONE)
            viewDataBinding.emptyView.setVisibility(View.VISIBLE)
            IOToast.makeFromText(context, getString(R.string.errorLoadFailed)).show()
        }
    }

    fun observeUpcomingToggle() {
        viewModel.loadingStateLiveData.observe(this, EventObserver {
            toggleUpcomingSection(it)
        })
    }

    /**
     * true shows the upcoming list and its title and sets the title text; false hides both.
     */
    private fun toggleUpcomingSection(loading: Boolean) {
        if (!loading) {
            viewDataBinding.upcomingList.setVisibility(View.GONE)
            viewDataBinding.upcomingTitle.setVisibility(View.GONE)
        } else {
            viewDataBinding.upcomingList.setVisibility(View.VISIBLE)
            viewDataBinding.upcomingTitle.setVisibility(View.VISIBLE)
            viewDataBinding.upcomingTitle.setText(getString(R.string.upcomingTitle))
        }
    }

    fun updateUpcomingVisibility() {
        // Only a target list with at least one item changes anything; a null or empty list leaves
        // the upcoming section as it was. Then an active filter hides the section and no filter
        // shows it.
        if (viewModel.targetListLiveData.value?.let {
                !it.isNullOrEmpty()
            } == true) {
            if (TAMFilterVO.getInstance(context).isFiltered) {
                viewDataBinding.upcomingTitle.setVisibility(View.GONE)
                viewDataBinding.upcomingList.setVisibility(View.GONE)
                return
            } else {
                viewDataBinding.upcomingTitle.setVisibility(View.VISIBLE)
                viewDataBinding.upcomingList.setVisibility(View.VISIBLE)
            }
        }
    }

    fun setupMainAdapter() {
        viewDataBinding.viewModel?.let {
            mainAdapter = TargetPagedAdapter(it)
            viewDataBinding.targetList.setAdapter(mainAdapter)
        }

        // The list gets the top button, and a click on it fully expands the app bar with
        // animation.
        viewDataBinding.targetList.setTopButton(viewDataBinding.topButton)
        viewDataBinding.targetList.setTopButtonClickListener(View.OnClickListener {
            expandAppBar(it)
        })
    }

    fun setupUpcomingAdapter() {
        viewDataBinding.viewModel?.let {
            upcomingAdapter = TargetListAdapter(it)
            viewDataBinding.upcomingList.setAdapter(upcomingAdapter)
        }
    }

    fun observeFilterChanges() {
        viewModel.refreshStateLiveData.observe(this, EventObserver { onFilterApplied(it) })
    }

    /**
     * Runs on each refresh event, updating the chips first and then the activity flag, the date
     * views and the upcoming section from the same filter instance.
     */
    private fun onFilterApplied(it: Unit) {
        updateFilterUi()
        (activity as? TAMActivity)?.setFiltered(TAMFilterVO.getInstance(context).isFiltered)
        updateDateFilter()
        updateUpcomingVisibility()
    }

    private fun updateFilterUi() {
        val list = TAMFilterVO.getInstance(context).filteredSummary
        // No summaries means no active filter, so the chip row is hidden and no chips are built.
        if (list == null || list.isEmpty()) {
            ViewAnimUtils.hide(viewDataBinding.filterChipLayout)
            return
        }
        if (viewDataBinding.filterChipLayout.getVisibility() != View.VISIBLE) {
            ViewAnimUtils.show(viewDataBinding.filterChipLayout)
        }
        // Chips are rebuilt from scratch on each call, so repeated refresh events leave no
        // duplicates.
        viewDataBinding.filterChipGroup.removeAllViews()
        for (summary in list) {
            val chip = LabelView(context, summary.title)
            // the tag holds the filter id that is cleared when the chip is tapped
            chip.setTag(summary.id)
            chip.setOnClickListener { onFilterChipClicked(it) }
            viewDataBinding.filterChipGroup.addView(chip)
        }
    }

    private fun onFilterChipClicked(view: View) {
        viewDataBinding.filterChipGroup.removeView(view)
        // Once the last chip is gone the row is hidden at once, without the animation used in
        // updateFilterUi.
        if (viewDataBinding.filterChipGroup.getChildCount() ==  0) {
            viewDataBinding.filterChipLayout.setVisibility(View.GONE)
        }
        val filterType = view.tag as Int
        // The filter state is changed first so the activity flag, date views and upcoming section
        // read the new value, and the paged list is invalidated last so it reloads with that
        // filter.
        TAMFilterVO.getInstance(context).refresh(filterType)
        (activity as? TAMActivity)?.setFiltered(TAMFilterVO.getInstance(context).isFiltered)
        updateDateFilter()
        updateUpcomingVisibility()
        viewModel.invalidatePagedTargets()
    }

    companion object
}
