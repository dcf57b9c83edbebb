/*
 * Shows a workplace's visit history list in a dialog, narrowed by a filter group that getInstance
 * returns. The same filter group object is shared with the FilterFragment and the detail dialog.
 * setupToolbar may seed the group's date range from the constructor dates, and setupLayout sets
 * its type, subscribes to the view model streams, then initializes the view model. Removing a
 * chip, clearing all filters or closing the filter dialog with a false status updates the chips
 * and toolbar marker and calls invalidate to reload. Leaving by back press or the toolbar back
 * button destroys the filter state.
 */
package me.obteno.io.architecture.place.detail.sub

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.PlaceDetailVisitHistoryBinding
import adapter.VisitHistoryAdapter
import app.input.ViewAnimUtils
import app.resources2.StringIds
import app.text.AppUtils
import app.ui.place.VisitHistoryDialogFragment
import filter.ui.FilterFragment
import filter.ui.LabelView
import me.obteno.io.architecture.common.filter.data.DateRangeFilter
import me.obteno.io.architecture.common.filter.data.FilterSummary
import me.obteno.io.architecture.ext.isSameDay
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.place.detail.sub.filter.VisitHistoryFilter.getInstance
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.PlaceInfoVisitHistoryData
import me.obteno.io.net.data.VisitInfo
import me.obteno.io.shared.workplace.WorkplaceLegacy
import me.obteno.io.ui.util.IOToast
import org.joda.time.DateTime
import me.obteno.io.cps.R

/**
 * 詳細 - 拜訪紀錄
 * */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class PlaceDetailVisitHistoryDialogFragment(
    val workplace: WorkplaceLegacy, // 工作站台
    type: Int, // 類型
    val visitInfo: VisitInfo,
    val startDate: DateTime?, // 開始時間
    val endDate: DateTime? // 結束時間
) : Hilt_PlaceDetailVisitHistoryDialogFragment<PlaceDetailVisitHistoryBinding, PlaceDetailVisitHistoryViewModel>(PlaceDetailVisitHistoryViewModel::class.java) {

    /**
     * Casts the base view model to this screen's type for its extra streams and calls.
     */
    private val visitHistoryViewModel: PlaceDetailVisitHistoryViewModel
        get() = viewModel as PlaceDetailVisitHistoryViewModel

    /**
     * Starts from the constructor value and changes when the view model reports a new display
     * type. It selects the adapter's display mode and the detail dialog's title and arguments.
     */
    private var type = 0 // 類型

    init {
        this.type = type
    }

    private lateinit var positionAdapter: VisitHistoryAdapter

    override fun getFragmentId(): Int {
        return FragmentIds.PLACE_DETAIL_VISIT_HISTORY
    }

    override fun onBackPressed(): Boolean {
        // Clears the shared filter state before the base back handling runs.
        getInstance().destroy() // 取消所有資料過濾
        return super.onBackPressed()
    }

    override fun setupToolbar() {
        if (startDate != null && endDate != null) {
            // The constructor range is pushed into the filter only when startDate is not 29 days
            // before endDate. For example, with endDate on day N+29, a startDate on day N is
            // skipped, while a startDate on day N+5 sets the range and shows chips.
            val defaultEndDate = endDate.minusDays(29)
            if (defaultEndDate.isSameDay(startDate).not()) {
                getInstance().getFilters()
                    .filterIsInstance<DateRangeFilter>()
                    .firstOrNull()?.let {
                        // Only the first DateRangeFilter in the group is changed; if the group has
                        // none, nothing happens.
                        it.setDateRange(startDate, endDate)
                        updateFilterIndicators()
                    }
            }
        }
        // Back clears filters and dismisses, while the centre title opens the filter dialog.
        viewDataBinding.toolbar.setBackClickListener { onFilterDestroy(it) }
        viewDataBinding.toolbar.setCenterClickListener { showFilterDialog(it) }
        viewDataBinding.toolbar.setTitleRes(R.string.visit_history_title)
    }

    override fun setupAdapter() {
        context?.let {
            // The adapter starts in the display mode given by the current type.
            positionAdapter = VisitHistoryAdapter(it, type, visitHistoryViewModel)
            viewDataBinding.recyclerView.setAdapter(positionAdapter)
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.icon)
            viewDataBinding.recyclerView.setTopButtonClickListener { view: View -> expandAppBar(view) }
        }
    }

    override fun setupLayout() {
        // The filter group's type is set before the view model is initialized with the same type.
        // The `second` stream toggles the list against the empty layout, and the `first` stream
        // carries network load states.
        getInstance().setType(type)
        (viewModel as PlaceDetailVisitHistoryViewModel)
            .second
            .observe(this, EventObserver { setListLoading(it) })
        (viewModel as PlaceDetailVisitHistoryViewModel)
            .first
            .observe(this, EventObserver { handleLoadState(it) })
        // This stream carries a display type, not a loading flag; onPositionSelected applies it.
        visitHistoryViewModel.getLoadingStateData()
            .observe(this, EventObserver { onPositionSelected(it) })
        // A refresh event clears every filter and reloads.
        visitHistoryViewModel.getRefreshEventData()
            .observe(this, EventObserver { onFilterCleared(it) })
        visitHistoryViewModel.initialize(workplace, type, visitInfo)
    }

    override fun setupNavigation() {
        // An emitted history item opens the detail dialog for that entry.
        visitHistoryViewModel.getHistoryDataLiveData()
            .observe(this, EventObserver { showVisitHistoryDialog(it) })
    }

    private fun onPositionSelected(newType: Int) {
        // The adapter is reconfigured only when the type actually changes, so a repeated value has
        // no effect.
        if (type != newType) {
            positionAdapter.setDisplayMode(newType)
            type = newType
        }
    }

    private fun handleLoadState(it: NetworkState) {
        positionAdapter.setLoadState(it)
        // The refresh spinner stops on any non-running status, whether the load succeeded or
        // failed.
        if (it.status != Status.RUNNING) {
            viewDataBinding.refreshLayout.setRefreshing(false)
        }
        // On failure the list is hidden and the empty layout is shown together with a toast.
        if (it.status == Status.FAILED) { // 取得資料失敗
            viewDataBinding.recyclerView.setVisibility(View.GONE)
            viewDataBinding.layout.setVisibility(View.VISIBLE)
            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    private fun onFilterCleared(it: Unit) {
        // refresh() with no id resets every filter. The toolbar marker is then recomputed from the
        // group's state before reloading.
        viewDataBinding.scrollView.visibility = View.GONE
        getInstance().refresh()
        viewDataBinding.toolbar.setCenterNewVisibility(getInstance().isFiltered())
        // 取消所有資料過濾後，則重新取得資料
        visitHistoryViewModel.invalidate()
    }

    private fun onFilterChipClick(view: View) {
        // When the last chip is removed, the chip row is hidden.
        viewDataBinding.layoutSecond.removeView(view)
        if (viewDataBinding.layoutSecond.childCount == 0) {
            viewDataBinding.scrollView.visibility = View.GONE
        }
        // The tag is the filter id set in updateFilterIndicators; refresh(id) resets only that
        // filter.
        val filterId = view.tag as Int
        getInstance().refresh(filterId)
        viewDataBinding.toolbar.setCenterNewVisibility(getInstance().isFiltered())
        // 取消部分資料過濾後，需重新取得資料
        visitHistoryViewModel.invalidate()
    }

    private fun setListLoading(it: Boolean) {
        // True shows the list and hides the empty layout; false does the reverse.
        if (it) {
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            viewDataBinding.layout.visibility = View.GONE
        } else {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.layout.visibility = View.VISIBLE
        }
    }

    private fun expandAppBar(view: View) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    private fun showVisitHistoryDialog(it: PlaceInfoVisitHistoryData) {
        val args = Bundle()
        // Type 1 gets its own title, and every other value uses the default visit history title.
        if (type == 1) {
            args.putString("EXTRA_KEY_TITLE", getString(R.string.visit_history_title_type_one))
        } else {
            args.putString("EXTRA_KEY_TITLE", getString(R.string.visit_history_title))
        }
        args.putInt("EXTRA_KEY_TYPE", type)
        args.putString("EXTRA_KEY_ID", workplace.WORKPLACE_ID)
        args.putSerializable("EXTRA_KEY_DATA", it)
        // The start and end dates come from the shared filter, so the detail dialog uses the same
        // date window as this list.
        args.putSerializable("EXTRA_KEY_DATE_START", getInstance().getStartDate())
        args.putSerializable("EXTRA_KEY_DATE_END", getInstance().getEndDate())
        val f: DialogFragment = VisitHistoryDialogFragment.newInstance(args)
        // Shown through the parent fragment manager, not childFragmentManager.
        AppUtils.showDialogIfAbsent(requireFragmentManager(), f)
    }

    /**
     * Filter
     * ===================================================== */
    private fun onFilterDestroy(view: View) {
        // Destroys the filter state first, then closes the dialog.
        getInstance().destroy() // 取消所有資料過濾後
        dismiss()
    }

    private fun showFilterDialog(view: View) {
        // If there is no fragment manager, no filter dialog is shown. The FilterFragment edits the
        // shared group directly.
        val manager = fragmentManager
        if (manager != null) {
            val filterFragment = FilterFragment.newInstance(null)
            filterFragment.setFilterGroup(getInstance())
            filterFragment.setListener { status: Boolean -> onFilterDismissed(status) }
            AppUtils.showDialogIfAbsent(manager, filterFragment)
        }
    }

    private fun onFilterDismissed(status: Boolean) {
        // Only a false status refreshes the chips and reloads; a true status leaves the screen
        // unchanged.
        if (status.not()) {
            updateFilterIndicators()
            // 重新過濾資料後，則重新取得資料
            visitHistoryViewModel.invalidate()
        }
    }

    private fun updateFilterIndicators() {
        // A null or empty summary list collapses the chip row. Otherwise the row is expanded only
        // if it is hidden, and all chips are rebuilt from scratch each time so no chip is
        // duplicated.
        val summaries: List<FilterSummary>? = getInstance().getFilteredSummary()
        if (summaries.isNullOrEmpty()) {
            ViewAnimUtils.collapse(viewDataBinding.scrollView)
        } else {
            if (viewDataBinding.scrollView.visibility != View.VISIBLE) {
                ViewAnimUtils.expand(viewDataBinding.scrollView)
            }
            viewDataBinding.layoutSecond.removeAllViews()
            for (summary in summaries) {
                val view = LabelView(context, summary.title)
                view.tag = summary.id
                view.setOnClickListener { clicked: View -> onFilterChipClick(clicked) }
                viewDataBinding.layoutSecond.addView(view)
            }
        }
        // The toolbar marker follows isFiltered, so it is recomputed after either branch.
        viewDataBinding.toolbar.setCenterNewVisibility(getInstance().isFiltered())
    }
}
