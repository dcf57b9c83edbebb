/*
 * Drives a search screen for reports: it turns a view model's one-shot LiveData events into
 * visibility changes for a results grid, a history list and their placeholder layouts, and it
 * shows a sort dialog and toasts. setupAdapter builds both adapters from the binding's view model.
 * setupLayout and setupNavigation then subscribe to events. The state handlers use those adapters,
 * so setupAdapter has to run before any state event arrives. Comment results come back through
 * commentLauncher and are written into the report that was opened. Any other RESULT_OK arriving
 * through onActivityResult makes the view model invalidate its results.
 */
package me.obteno.io.architecture.legoreport.main

import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import app.binding.LegoReportSearchBinding
import app.ui.dialog.SelectionDialog
import me.obteno.core.common.legacy_config.Comment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.LegoReport
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import report.adapter.ReportAdapter
import app.resources2.StringIds
import adapters.SearchAdapter
import me.obteno.io.cps.R

/**
 * Hilt generates Hilt_LGRSearchFragment as a subclass of KotlinBaseFragment, and this class
 * extends that generated class so that injection can happen.
 */
@AndroidEntryPoint(KotlinBaseFragment::class)
class LGRSearchFragment : Hilt_LGRSearchFragment<LegoReportSearchBinding, LGRSearchViewModel>(
    LGRSearchViewModel::class.java
) {

    companion object {
        /**
         * When args is null, arguments is left unset rather than being given an empty Bundle.
         */
        fun newInstance(args: Bundle?): LGRSearchFragment =
            LGRSearchFragment().apply {
                args?.let { arguments = it }
            }
    }

    /**
     * Both adapters are assigned only in setupAdapter and are read by handleReportState,
     * handleHistoryState and handleCommentResult.
     */
    private lateinit var searchHistoryAdapter: SearchAdapter
    private lateinit var adapter: ReportAdapter

    /**
     * Holds the report last passed to openComments, so the comment result can be written back into
     * that same object.
     */
    private var selectedReport: LegoReport? = null

    private val commentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            handleCommentResult(result)
        }

    override fun getFragmentId(): Int = FragmentIds.lgrSearch

    private fun handleCommentResult(
        result: ActivityResult
    ) {
        // If the comment screen returns without extras, for example when it closes without setting
        // a result, nothing is changed.
        val data = result.data?.extras ?: return

        // Bundle.getInt returns 0 when the key is absent, so extras that lack this key reset the
        // count to 0.
        val commentCount =
            data.getInt("EXTRA_KEY_DATA_COUNT")

        // When no report was opened, nothing happens; otherwise the model is mutated in place and
        // then the adapter is told to redraw it.
        selectedReport?.let {
            it.COMMENT_CNT = commentCount
            adapter.updateReport(it)
        }
    }

    /*
     * ================================
     * Activity Result
     * ================================
     */

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Results launched through commentLauncher go to its callback, not here; this path handles
        // results started with the older request-code API, such as openReportDetail's.
        super.onActivityResult(requestCode, resultCode, data)

        // The requestCode is not checked, so every RESULT_OK that reaches this method triggers a
        // reload.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.invalidateResults()
        }
    }

    /*
     * ================================
     * Setup
     * ================================
     */

    override fun setupAdapter() {
        // The adapters are created only when the binding already holds a view model.
        val vm = viewDataBinding.viewModel ?: return

        searchHistoryAdapter =
            SearchAdapter(vm).also {
                viewDataBinding.listView.adapter = it
            }

        adapter =
            ReportAdapter(vm).also {
                viewDataBinding.gridView.adapter = it
            }

        // iconView works as a scroll-to-top button for the grid; tapping it also expands the app
        // bar, with animation, so the header becomes visible again.
        viewDataBinding.gridView.setTopButton(
            viewDataBinding.iconView
        )

        viewDataBinding.gridView.setTopButtonClickListener {
            expandAppBar(it)
        }
    }

    private fun expandAppBar(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        viewDataBinding.appBar.setExpanded(true, true)
    }

    override fun setupToolbar() {
        viewDataBinding.toolBar.setBackClickListener {
            onBackClick(it)
        }

        viewDataBinding.toolBar.setTitleRes(
            R.string.lgrSearchTitle
        )
    }

    private fun onBackClick(
        @Suppress("UNUSED_PARAMETER") view: View
    ) {
        baseActivity.onBackPressed()
    }

    override fun setupLayout() {

        // Each observer is wrapped in EventObserver, so a value is handled as a one-shot event,
        // not as persistent state.
        viewModel.second.observe(
            this,
            EventObserver { visible ->
                updateListVisibility(visible)
            }
        )

        viewModel.first.observe(
            this,
            EventObserver { state ->
                handleReportState(state)
            }
        )

        viewModel.historiesStateLiveData.observe(
            this,
            EventObserver { visible ->
                updateHistoryVisibility(visible)
            }
        )

        viewModel.searchStateLiveData.observe(
            this,
            EventObserver { state ->
                handleHistoryState(state)
            }
        )

        viewModel.publishLiveData.observe(
            this,
            EventObserver { sort ->
                showSortMenu(sort)
            }
        )

        viewModel.reportClickLiveData.observe(
            this,
            EventObserver { showToast ->
                showSearchResultToast(showToast)
            }
        )
    }

    override fun setupNavigation() {

        viewModel.bookmarkLiveData.observe(
            this,
            EventObserver { report ->
                openReportDetail(report)
            }
        )

        viewModel.itemClickLiveData.observe(
            this,
            EventObserver { report ->
                openComments(report)
            }
        )
    }

    /*
     * ================================
     * UI State
     * ================================
     */

    private fun updateListVisibility(
        shouldShowList: Boolean
    ) {
        // The grid and headerLayout are mutually exclusive: one is shown and the other is GONE.
        if (shouldShowList) {
            viewDataBinding.gridView.visibility =
                View.VISIBLE
            viewDataBinding.headerLayout.visibility =
                View.GONE
        } else {
            viewDataBinding.gridView.visibility =
                View.GONE
            viewDataBinding.headerLayout.visibility =
                View.VISIBLE
        }
    }

    private fun handleReportState(
        state: NetworkState
    ) {
        // The adapter receives every state, loading included, before the status decides the
        // layout.
        adapter.setLoadState(state)

        when (state.status) {
            Status.SUCCESS -> {
                // SUCCESS expands the app bar with animation so new results are seen from the top;
                // FAILED gives the same layout as updateListVisibility(false); any other status
                // changes only the adapter.
                viewDataBinding.appBar.setExpanded(
                    true,
                    true
                )
            }

            Status.FAILED -> {
                viewDataBinding.gridView.visibility =
                    View.GONE
                viewDataBinding.headerLayout.visibility =
                    View.VISIBLE
            }

            else -> {
                // no-op
            }
        }
    }

    private fun updateHistoryVisibility(
        shouldShowHistory: Boolean
    ) {
        // The centerLayout and listView pair toggles against leftLayout.
        if (shouldShowHistory) {
            viewDataBinding.centerLayout.visibility =
                View.VISIBLE
            viewDataBinding.listView.visibility =
                View.VISIBLE
            viewDataBinding.leftLayout.visibility =
                View.GONE
        } else {
            viewDataBinding.centerLayout.visibility =
                View.GONE
            viewDataBinding.listView.visibility =
                View.GONE
            viewDataBinding.leftLayout.visibility =
                View.VISIBLE
        }
    }

    private fun handleHistoryState(
        state: NetworkState
    ) {
        searchHistoryAdapter.setLoadState(state)

        // Only FAILED hides the history list; every other status, loading included, shows it.
        if (state.status == Status.FAILED) {
            viewDataBinding.centerLayout.visibility =
                View.GONE
            viewDataBinding.listView.visibility =
                View.GONE
            viewDataBinding.leftLayout.visibility =
                View.VISIBLE
        } else {
            viewDataBinding.centerLayout.visibility =
                View.VISIBLE
            viewDataBinding.listView.visibility =
                View.VISIBLE
            viewDataBinding.leftLayout.visibility =
                View.GONE
        }
    }

    /*
     * ================================
     * Dialogs
     * ================================
     */

    private fun showSortMenu(
        @Suppress("UNUSED_PARAMETER") anchor: Int
    ) {
        // The ids 1 to 4 are what onSortSelected passes on to applySearchType.
        val items = listOf(
            SelectionDialog.ListItem(
                1,
                getString(R.string.searchTypeFirst)
            ),
            SelectionDialog.ListItem(
                2,
                getString(R.string.searchTypeSecond)
            ),
            SelectionDialog.ListItem(
                3,
                getString(R.string.searchTypeThird)
            ),
            SelectionDialog.ListItem(
                4,
                getString(R.string.searchTypeFourth)
            )
        )

        // The dialog calls onSortSelected with the chosen ListItem.
        SelectionDialog(context, ::onSortSelected)
            .apply { setItems(items) }
            .show()
    }

    private fun onSortSelected(
        sort: SelectionDialog.ListItem
    ) {
        viewModel.applySearchType(sort.id)
    }

    private fun showSearchResultToast(
        showToast: Boolean
    ) {
        // The flag chooses between the searchToastOn and searchToastOff messages.
        if (showToast) {
            IOToast.makeFromResource(
                context,
                R.string.searchToastOn
            ).show()
        } else {
            IOToast.makeFromResource(
                context,
                R.string.searchToastOff
            ).show()
        }
    }

    /*
     * ================================
     * Navigation
     * ================================
     */

    private fun openReportDetail(report: LegoReport) {
        // This call passes request code 0 and does not use commentLauncher.
        AppNavigator.openLegoReportDetailForResult(
            baseActivity,
            0,
            report
        )
    }

    private fun openComments(report: LegoReport) {
        // This has to be set before launch, because handleCommentResult updates whichever report
        // is stored here when the result returns.
        selectedReport = report

        commentLauncher.launch(
            Intent(
                baseActivity,
                CommentActivity::class.java
            ).apply {
                // The comment screen gets the LGR content type and the report id as extras.
                putExtra(
                    "EXTRA_KEY_TYPE",
                    Comment.ContentsType.LGR
                )
                putExtra(
                    "EXTRA_KEY_ID",
                    report.REPORT_ID
                )
            }
        )
    }
}
