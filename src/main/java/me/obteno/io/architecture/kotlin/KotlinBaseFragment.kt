/*
 * Base fragment that ties a data-bound layout to a view model and adds an optional filter toolbar.
 * onCreate builds the view model, onCreateView inflates the layout from getFragmentId and binds
 * it, and onActivityCreated registers toast, progress and profile observers, runs the subclass
 * setup hooks and restores state from the arguments. setupFilter stores the filter pieces in
 * fields and shows a toolbar button that opens FilterFragment, reloading the view model on change.
 * setupFilterForCompose opens the same dialog from the view model's shared flow.
 */
package me.obteno.io.architecture.kotlin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import app.text.AppUtils
import app.widget.WidgetParent
import filter.ui.FilterFragment
import me.obteno.io.architecture.base.IOFragmentBaseTool
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.architecture.base.IODaggerBaseActivity
import me.obteno.io.architecture.board.home.BoardHomeFragment
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.common.filter.IOFilterView
import me.obteno.io.architecture.common.filter.data.FilterGroup
import me.obteno.io.architecture.common.filter.data.FilterSummarySource
import me.obteno.io.architecture.common.fragment.ProfileDialogFragment
import me.obteno.io.architecture.legoreport.main.LGRHomeFragment
import me.obteno.io.custom.view.IOSubToolBarV2View
import me.obteno.io.data.G.FILTER.POSITION
import me.obteno.io.shared.user.UserLegacy
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import util.Analysis

@Suppress("LeakingThis")
abstract class KotlinBaseFragment<B : ViewDataBinding, VM : KotlinBaseViewModel>(
    private val vmClass: Class<VM>
) : WidgetParent(), IOFragmentBaseTool {

    /**
     * Defaults to NONE, for which updateFilterUi sets no toolbar badge.
     */
    var filterPosition: POSITION = POSITION.NONE

    lateinit var viewDataBinding: B
    lateinit var viewModel: VM

    /**
     * These four stay null until setupFilter runs; updateFilterUi reads them with safe calls, so
     * it skips their parts when they are unset.
     */
    var filtered: FilterSummarySource? = null
    var filters: FilterGroup? = null
    var filterView: IOFilterView? = null
    var toolbar: IOSubToolBarV2View? = null

    /**
     * Casts on every read, so it throws if the fragment has no activity or the activity is of
     * another type.
     */
    val baseActivity: IODaggerBaseActivity
        get() = activity as IODaggerBaseActivity


    /**
     * The same id serves as the layout inflated in onCreateView.
     */
    override fun getFragmentIdStr(): String {
        return getFragmentId().toString()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, not
        // when the fragment is.
        viewModel.third.observe(viewLifecycleOwner, EventObserver { showToast(this, it) })
        viewModel.fourth.observe(viewLifecycleOwner, EventObserver { toggleProgress(this, it) })
        viewModel.firstLive.observe(viewLifecycleOwner) { showProfileDialog(this, it) }

        // Hooks run in this fixed order, and restoreState comes after them, once every observer
        // and view is set up.
        setupNavigation()
        setupToolbar()
        setupAdapter()
        setupLayout()

        viewModel.restoreState(arguments)
    }


    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate because onCreateView binds this view model and onActivityCreated
        // observes it; both run later and need it initialised. One that Hilt does not build (no
        // @Inject constructor) is made with the app context.
        viewModel = if (vmClass.constructors.any { it.isAnnotationPresent(Inject::class.java) }) {
            ViewModelProvider(this).get(vmClass)
        } else {
            ViewModelProvider(this, ContextViewModelFactory(requireContext().applicationContext)).get(vmClass)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewDataBinding = DataBindingUtil.inflate(inflater, getFragmentId(), container, false)
        // binding variable id for the view model
        viewDataBinding.setVariable(54, viewModel)
        // Lets LiveData used in binding expressions update the layout while the view is alive.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        return viewDataBinding.root
    }

    override fun onDestroy() {
        viewModel.onRelease()
        super.onDestroy()
    }

    /**
     * Example: with POSITION.CENTER, only the center button is shown and opens the dialog on
     * click; with NONE, the fields are stored and the method returns before any listener is set or
     * the UI is refreshed.
     */
    fun setupFilter(
        filters: FilterGroup, filtered: FilterSummarySource,
        toolbar: IOSubToolBarV2View, filterView: IOFilterView,
        filterPosition: POSITION
    ) {
        this.filters = filters
        this.filtered = filtered
        this.toolbar = toolbar
        this.filterView = filterView
        this.filterPosition = filterPosition

        if (filterPosition == POSITION.LEFT) {
            toolbar.setLeftVisibility(true)
            toolbar.setLeftClickListener { onLeftFilterClicked(this, filters, it) }

        } else if (filterPosition == POSITION.CENTER) {
            toolbar.setCenterVisibility(true)
            toolbar.setCenterClickListener(View.OnClickListener { onCenterFilterClicked(this, filters, it) })

        } else if (filterPosition == POSITION.RIGHT) {
            toolbar.setRightVisibility(true)
            toolbar.setRightClickListener(View.OnClickListener { onRightFilterClicked(this, filters, it) })

        } else {
            return
        }

        // Each index the filter view reports is handed to onFilterRefresh with the arguments
        // captured here, not the fields, which later calls to setupFilter may replace.
        filterView.listener = { index -> onFilterRefresh(
            filters, filtered, filterPosition, toolbar, this, index) }

        // The first render happens only when a summary already exists; otherwise the UI waits for
        // a dialog or filter-view change.
        if (filtered.filteredSummary.isNotEmpty()) {
            updateFilterUi()
        }
    }

    /**
     * Nested rather than inner, so it holds the fragment explicitly; it opens the filter dialog
     * for each Unit from the view model's shared flow.
     */
    class FilterCollector(
        private val filters: FilterGroup,
        private val fragment: KotlinBaseFragment<*, *>,
        private val filtered: FilterSummarySource
    ) : FlowCollector<Unit> {

        override suspend fun emit(value: Unit) {
            showFilterDialog()
        }

        private fun showFilterDialog() {
            val dialog = FilterFragment.newInstance(null)
            dialog.filterGroup = filters
            // On a non-full update the summaries are pushed into the view model rather than into
            // filterView and toolbar, which setupFilterForCompose never sets; a full update does
            // nothing.
            dialog.setListener { fullUpdate: Boolean ->
                if (!fullUpdate) {
                    fragment.setFilteredSummary(filtered)
                    fragment.viewModel.reload()
                    fragment.viewModel.setLoading(filters.isFiltered)
                }
                return@setListener
            }
            AppUtils.showDialogIfAbsent(fragment.childFragmentManager, dialog)
        }
    }

    /**
     * Collects sharedFlow inside repeatOnStarted with a new FilterCollector; the filters and
     * summary source are not stored in the fragment's fields.
     */
    fun setupFilterForCompose(filters: FilterGroup, filtered: FilterSummarySource) {
        repeatOnStarted {
            viewModel.sharedFlow.collect(FilterCollector(filters, this@KotlinBaseFragment, filtered))
        }
    }

    protected fun setFilteredSummary(filtered: FilterSummarySource) {
        viewModel.setFilterSummaries(filtered.filteredSummary ?: emptyList())
    }

    /**
     * Calls the onFilterChanged hook first, then refreshes the filter view and the toolbar badge;
     * the badge is skipped when filters is null, because the elvis returns from the method.
     */
    private fun updateFilterUi() {
        onFilterChanged()
        val summary = filtered?.filteredSummary
        filterView?.setFilterSummary(summary)

        when (filterPosition) {
            POSITION.LEFT -> toolbar?.setLeftNewVisibility(filters?.isFiltered ?: return)
            POSITION.CENTER -> toolbar?.setCenterNewVisibility(filters?.isFiltered ?: return)
            POSITION.RIGHT -> toolbar?.setRightNewVisibility(filters?.isFiltered ?: return)
            else -> {}
        }
    }

    abstract fun setupLayout()

    abstract fun setupAdapter()

    abstract fun setupToolbar()

    abstract fun setupNavigation()

    open fun onFilterChanged() = Unit

    companion object {

        private fun showToast(fragment: KotlinBaseFragment<*, *>, message: String) {
            IOToast.makeFromText(fragment.context, message).show()
        }

        private fun toggleProgress(fragment: KotlinBaseFragment<*, *>, showProgress: Boolean) {
            if (showProgress) {
                fragment.baseActivity.showProgress()
            } else {
                fragment.baseActivity.hideProgress()
            }
        }

        private fun showProfileDialog(fragment: KotlinBaseFragment<*, *>, user : UserLegacy?) {
            AppUtils.showFragmentIfAbsent(
                fragment.childFragmentManager,
                    ProfileDialogFragment.newInstance(user!!))
        }

        /**
         * Logs a board filter event only for BoardHomeFragment, then opens the dialog; a non-full
         * update redraws the filter UI and reloads the view model, while a full update does
         * nothing here.
         */
        private fun onLeftFilterClicked(
            f: KotlinBaseFragment<*, *>,
            filters: FilterGroup, v: View
        ) {
            if (f is BoardHomeFragment) {
                Analysis.BoardTracker.logWithSubAction(Analysis.Board.Action.FilterPost, Analysis.Board.SubAction.TabPBFilter)
            }

            val dialog = FilterFragment.newInstance(null)
            dialog.filterGroup = filters
            dialog.setListener { fullUpdate: Boolean ->
                if (!fullUpdate) {
                    f.updateFilterUi()
                    f.viewModel.reload()
                }
                return@setListener
            }
            AppUtils.showDialogIfAbsent(f.childFragmentManager, dialog)
        }

        /**
         * Same as the left handler, except that the analytics event is sent only for
         * LGRHomeFragment.
         */
        private fun onCenterFilterClicked(
            f: KotlinBaseFragment<*, *>,
            filters: FilterGroup?, v: View
        ) {
            if (f is LGRHomeFragment) {
                AnalysisLegacy.logFirebaseEvent("LGR_OPEN_FILTER")
            }

            val dialog = FilterFragment.newInstance(null)
            dialog.filterGroup = filters
            dialog.setListener { fullUpdate: Boolean ->
                if (!fullUpdate) {
                    f.updateFilterUi()
                    f.viewModel.reload()
                }
                return@setListener
            }
            AppUtils.showDialogIfAbsent(f.childFragmentManager, dialog)
        }

        private fun onRightFilterClicked(
            f: KotlinBaseFragment<*, *>,
            filters: FilterGroup, v: View
        ) {
            val dialog = FilterFragment.newInstance(null)
            dialog.filterGroup = filters
            dialog.setListener { fullUpdate: Boolean ->
                if (!fullUpdate) {
                    f.updateFilterUi()
                    f.viewModel.reload()
                }
                return@setListener
            }
            AppUtils.showDialogIfAbsent(f.childFragmentManager, dialog)
        }

        private fun onFilterRefresh(
            filters: FilterGroup, filtered: FilterSummarySource, position: POSITION,
            toolbar: IOSubToolBarV2View, f: KotlinBaseFragment<*, *>, index: Int
        ) {
            // a negative index refreshes the whole group, otherwise only the given entry
            if (index < 0) {
                // Example: index -1 calls filters.refresh(), index 2 calls filtered.refresh(2).
                filters.refresh()
            } else {
                filtered.refresh(index)
            }

            // The badge follows the same position branches as setupFilter; the listener is only
            // set for LEFT, CENTER or RIGHT, so one branch always matches on that path.
            if (position == POSITION.LEFT) {
                toolbar.setLeftNewVisibility(filters.isFiltered)

            } else if (position == POSITION.CENTER) {
                toolbar.setCenterNewVisibility(filters.isFiltered)

            } else if (position == POSITION.RIGHT) {
                toolbar.setRightNewVisibility(filters.isFiltered)
            }

            // The view model reloads after every refresh, whichever branch ran.
            f.viewModel.reload()
        }
    }
}
