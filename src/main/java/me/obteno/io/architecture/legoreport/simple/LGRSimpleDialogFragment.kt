/*
 * Shows a scrollable, paged list of Lego reports for one report group inside a dialog, with a
 * filter chip strip, a group switcher and a way into each report's comments. onCreate copies the
 * group and workplace from the arguments into the shared LGRPlaceFilter singleton, and the toolbar
 * title, the filter dialog and the chips all read their state from it. setupLayout and
 * setupNavigation wire view model events to the UI and navigation methods below. Every filter
 * change ends in simpleViewModel.applyFilter(), and onDestroy clears the singleton so filter state
 * does not outlive this screen.
 */
package me.obteno.io.architecture.legoreport.simple

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.binding.LegoReportSimpleBinding
import app.input.ViewAnimUtils
import app.resources2.ResourceIds
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.core.common.legacy_config.Comment.ContentsType
import me.obteno.io.architecture.common.filter.data.FilterSummary
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.legoreport.simple.filter.LGRPlaceFilter
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import me.obteno.io.util.AnalysisLegacy
import report.adapter.ReportAdapter
import filter.ui.FilterFragment
import filter.ui.LabelView
import me.obteno.io.cps.R

/**
 * 레고 보고서 간단히 보기 프래그먼트
 */
@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LGRSimpleDialogFragment @Inject constructor() : Hilt_LGRSimpleDialogFragment<LegoReportSimpleBinding, LGRSimpleViewModel>(LGRSimpleViewModel::class.java) {
    // 어댑터 참조
    private lateinit var adapter: ReportAdapter

    // 레고 보고서 그룹 데이터
    private var groupData: LegoReportGroupData? = null
    /**
     * Workplace id read from the EXTRA_KEY_ID argument and pushed into the shared filter in
     * onCreate.
     */
    private var workplaceId: String? = null

    /* <댓글 수 변경 상태 관리> */

    // 선택한 아이템 참조
    private var selectedReport: LegoReport? = null

    // 댓글 결과 처리: 댓글 보러 가서 개수가 변했을때, 개수를 반영
    private val commentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        // If the result has no data or no extras, nothing happens; if extras exist but lack the
        // key, Bundle.getInt returns 0 and the count is set to 0.
        it.data?.extras?.let { bundle ->
            bundle.getInt("EXTRA_KEY_DATA_COUNT")
        }?.let { count ->
            selectedReport?.let {
                // Changes the report object stored by openComments in place, then asks the adapter
                // to redraw it, so only the most recently opened report is updated.
                it.COMMENT_CNT = count
                adapter.updateReport(it)
            }
        }
    }

    /**
     * The cast holds because the base class is built with LGRSimpleViewModel::class.java.
     */
    val simpleViewModel: LGRSimpleViewModel
        get() = viewModel as LGRSimpleViewModel

    override fun getFragmentId(): Int {
        return FragmentIds.LGR_SIMPLE
    }

    /**
     * Any request returning RESULT_OK reloads the list from the first page; the request code is
     * not checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            simpleViewModel.resetPagedList()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            // The cast throws if EXTRA_KEY_DATA holds a different serializable type.
            arguments?.getSerializable("EXTRA_KEY_DATA")?.let {
                groupData = it as LegoReportGroupData
            }

            arguments?.getString("EXTRA_KEY_ID")?.let {
                workplaceId = it
            }
        }

        // Seeds the singleton filter with the group, so updateToolbarTitle and the filter dialog
        // show this group; a missing argument leaves earlier values in place.
        groupData?.let {
            LGRPlaceFilter.getInstance().reportGroupId = it.LGRG_ID
            LGRPlaceFilter.getInstance().reportGroupName = it.LGRG_NAME
        }

        workplaceId?.let {
            LGRPlaceFilter.getInstance().workplaceId = it
        }

        // Paired with attachFragment(null) in onDestroy.
        baseTool.attachFragment(this)
    }

    override fun onDestroy() {
        // Clears the shared filter before detaching, so the next screen that uses LGRPlaceFilter
        // starts from a fresh state.
        LGRPlaceFilter.getInstance().destroy()
        baseTool.attachFragment(null)
        super.onDestroy()
    }

    override fun setupAdapter() {
        // The adapter is only created here, and handleLoadResult and the comment result callback
        // use it, so they depend on this branch having run.
        if (viewDataBinding.viewModel != null) {
            // create list adapter
            adapter = ReportAdapter(simpleViewModel)
            viewDataBinding.recyclerView.adapter = adapter
            viewDataBinding.recyclerView.setTopButton(viewDataBinding.imageView2)
            // The scroll-to-top button also re-expands the app bar through expandAppBar.
            viewDataBinding.recyclerView.setTopButtonClickListener { v: View -> this.expandAppBar(v) }
        }
    }

    /**
     * Maps view model events to UI methods: second toggles the list or empty frame, first reports
     * load state, writerInfo shows a result toast and bookmarkStateData resets the filter.
     */
    override fun setupLayout() {
        // list visibility
        viewModel.second.observe(this, EventObserver { this.updateListVisibility(it) })

        // result when loading data
        viewModel.first.observe(this, EventObserver { this.handleLoadResult(it) })

        // result toast
        simpleViewModel.writerInfo.observe(
                this,
                EventObserver { this.showResultToast(it) }
        )

        // result when reset filter
        simpleViewModel.bookmarkStateData.observe(
                this, EventObserver { this.onFilterReset(it) }
        )
    }

    /**
     * itemDetail opens the detail screen and openReport opens the comments screen.
     */
    override fun setupNavigation() {
        // open report item detail
        simpleViewModel.itemDetail.observe(
                this, EventObserver { this.openReportDetail(it) }
        )

        // open report comments
        simpleViewModel.openReport.observe(
                this, EventObserver { this.openComments(it) }
        )
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnCloseClickListener { this.onCloseClick(it) }
        viewDataBinding.toolbar.setCenterClickListener { this.openFilterDialog(it) }
        updateToolbarTitle()

        // Only with more than one report group does the title get a dropdown icon and open group
        // selection; otherwise the icon is removed and the title stays inert.
        if (Account.getLegoReportGroups().size > 1) {
            viewDataBinding.toolbar.titleView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.title_dropdown,
                    0
            )
            viewDataBinding.toolbar.setTitleClickListener { this.openGroupSelect(it) }
        } else {
            viewDataBinding.toolbar.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    // Event Binder
    fun onCloseClick(view: View) {
        dismiss()
    }

    fun openFilterDialog(view: View) {
        val fragmentManager = fragmentManager
        // Without a fragment manager, no dialog opens and no analytics event is logged.
        if (fragmentManager != null) {
            val fragment = FilterFragment.newInstance(null)
            fragment.setFilterGroup(LGRPlaceFilter.getInstance())
            fragment.setListener { onFilterDialogDismissed(it) }
            AppUtils.showDialogIfAbsent(fragmentManager, fragment)

            // analytics
            AnalysisLegacy.logFirebaseEvent("LGR_OPEN_FILTER")
        }
    }

    fun openGroupSelect(view: View) {
        AppNavigator.openCommunicationGroupSelect(
                requireActivity(),
                CommunicationGroupSelectType.LEGO_REPORT,
                true
        )
    }

    fun onFilterDialogDismissed(cancelled: Boolean) {
        // A cancelled dialog leaves chips and the list untouched.
        if (!cancelled) {
            updateFilterIndicators()

            // 필터 적용
            simpleViewModel.applyFilter()
        }
    }

    /**
     * Rebuilds the chip strip from the filter summary; a null or empty summary hides the strip
     * instead.
     */
    private fun updateFilterIndicators() {
        val summary = LGRPlaceFilter.getInstance().getFilteredSummary()
        if (summary != null && !summary.isEmpty()) {
            if (viewDataBinding.horizontalScrollView.visibility != View.VISIBLE) {
                ViewAnimUtils.show(viewDataBinding.horizontalScrollView)
            }

            // Old chips are removed first so chips do not pile up; with two summary entries the
            // strip ends with exactly two LabelViews.
            viewDataBinding.linearLayout2.removeAllViews()
            for (entry in summary) {
                val labelView = LabelView(context, entry.title)
                // The entry id is stored as the tag and read back as Int in onFilterChipRemoved,
                // so ids must be Int or the cast there throws.
                labelView.tag = entry.id
                labelView.setOnClickListener { this.onFilterChipRemoved(it) }
                viewDataBinding.linearLayout2.addView(labelView)
            }
        } else {
            ViewAnimUtils.hide(viewDataBinding.horizontalScrollView)
        }

        // The toolbar's center indicator mirrors whether any filter is still active.
        viewDataBinding.toolbar.setCenterNewVisibility(LGRPlaceFilter.getInstance().isFiltered)
    }

    fun onFilterReset(it: Unit) {
        // Hides the strip without animation; old chips stay in linearLayout2 until
        // updateFilterIndicators next clears them.
        viewDataBinding.horizontalScrollView.visibility = View.GONE
        LGRPlaceFilter.getInstance().refresh()
        viewDataBinding.toolbar.setCenterNewVisibility(false)
        simpleViewModel.applyFilter()
    }

    fun onFilterChipRemoved(view: View) {
        // With three chips, removing one leaves two and keeps the strip; removing the last one
        // hides it.
        viewDataBinding.linearLayout2.removeView(view)
        if (viewDataBinding.linearLayout2.childCount == 0) {
            viewDataBinding.horizontalScrollView.visibility = View.GONE
        }

        // Clears only the filter entry whose id matches this chip before re-applying the filter.
        LGRPlaceFilter.getInstance().refresh(view.tag as Int)
        viewDataBinding.toolbar.setCenterNewVisibility(LGRPlaceFilter.getInstance().isFiltered)
        simpleViewModel.applyFilter()
    }

    fun updateToolbarTitle() {
        viewDataBinding.toolbar.setTitleText(LGRPlaceFilter.getInstance().reportGroupName)
    }

    // UI 상태 반영
    private fun updateListVisibility(show: Boolean) {
        // true shows the list and hides the empty frame; false does the reverse.
        if (show) {
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            viewDataBinding.frameLayout.visibility = View.GONE
        } else {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.frameLayout.visibility = View.VISIBLE
        }
    }

    // UI 상태 반영
    private fun handleLoadResult(it: NetworkState) {
        // The adapter gets every state, and the refresh spinner stops on any status other than
        // RUNNING.
        adapter.setLoadState(it)
        if (it.status != Status.RUNNING) {
            viewDataBinding.swipeRefreshLayout.isRefreshing = false
        }

        // On failure the list is replaced by the empty frame and a load-failed toast is shown.
        if (it.status == Status.FAILED) {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.frameLayout.visibility = View.VISIBLE

            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    // UI 상태 반영
    private fun showResultToast(success: Boolean) {
        if (success) {
            IOToast.makeFromResource(context, R.string.result_success).show()
        } else {
            IOToast.makeFromResource(context, R.string.result_failure).show()
        }
    }

    private fun openReportDetail(it: LegoReport) {
        // Opened with request code 0; onActivityResult reloads on RESULT_OK whatever the code.
        AppNavigator.openLegoReportDetailForResult(
                requireActivity(),
                0,
                it
        )
    }

    private fun openComments(it: LegoReport) {
        // Remembered so the comment launcher callback knows which report's count to update.
        selectedReport = it
        val intent = Intent(requireActivity(), CommentActivity::class.java)
        intent.putExtra("EXTRA_KEY_TYPE", ContentsType.LGR)
        intent.putExtra("EXTRA_KEY_ID", it.REPORT_ID)
        commentLauncher.launch(intent)
    }

    // 앱바 확장
    private fun expandAppBar(view: View) {
        viewDataBinding.appBarLayout.setExpanded(true, true)
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so onCreate writes nothing into the filter.
         */
        fun newInstance(bundle: Bundle?): LGRSimpleDialogFragment {
            val fragment = LGRSimpleDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
