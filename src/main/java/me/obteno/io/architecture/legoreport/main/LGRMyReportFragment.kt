/*
 * Shows the user's own reports in a paged list and turns events from LGRMyReportViewModel into
 * screens, toasts and view changes. setupAdapter binds a ReportAdapter to the binding's view
 * model. setupNavigation and setupLayout observe the view model's event streams, so list load
 * states, empty-list swaps and bookmark results arrive here as one-shot events. Opening comments
 * records the chosen report in selectedReport, and the comment screen's result writes a new
 * comment count back into that report through the adapter.
 */
package me.obteno.io.architecture.legoreport.main

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import report.adapter.ReportAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import app.binding.LegoReportBinding4
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.core.common.legacy_config.Comment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.LegoReport
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class LGRMyReportFragment : Hilt_LGRMyReportFragment<ViewDataBinding, LGRMyReportViewModel>(LGRMyReportViewModel::class.java) {

    /**
     * Set only by openComments; while it is null, a comment result changes nothing.
     */
    private var selectedReport: LegoReport? = null
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches CREATED; results reach onCommentResult, not
     * onActivityResult.
     */
    private val commentLauncher : ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onCommentResult)

    /**
     * Assigned only when the binding already holds a view model; handleListState and
     * onCommentResult throw UninitializedPropertyAccessException if that never happened.
     */
    private lateinit var adapter: ReportAdapter

    override fun getFragmentId() = FragmentIds.LGR_MY_REPORT

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any RESULT_OK makes the view model invalidate the current data source, so the whole list
        // is reloaded with fresh server data.
        if (Activity.RESULT_OK == resultCode) {
            // 변경된 정보로 갱신
            (viewModel as LGRMyReportViewModel).refresh()
        }
    }

    override fun setupAdapter() {
        (viewDataBinding as LegoReportBinding4).viewModel?.let {
            adapter = ReportAdapter(it)

            (viewDataBinding as LegoReportBinding4).reportList.apply {
                adapter = this@LGRMyReportFragment.adapter
                // The header image doubles as the list's top button; its click handler expands the
                // app bar.
                setTopButton((viewDataBinding as LegoReportBinding4).headerImage)
                setTopButtonClickListener(this@LGRMyReportFragment::expandAppBar)
            }

        }
    }

    override fun setupNavigation() {
        (viewModel as LGRMyReportViewModel).detailEventData.observe(this, EventObserver {
            // The cast holds because the view model only posts LegoReport into these events.
            openReportDetail(it as LegoReport)
        })

        (viewModel as LGRMyReportViewModel).navigateEventData.observe(this, EventObserver {
            openComments(it as LegoReport)
        })
    }

    override fun setupLayout() {
        (viewModel as LGRMyReportViewModel).second.observe(this, EventObserver { toggleListVisibility(it as Boolean)})
        (viewModel as LGRMyReportViewModel).first.observe(this@LGRMyReportFragment, EventObserver {
            // Every load state passes through here, including ones produced inside the data
            // source, which shares the view model's first stream.
            handleListState(it as NetworkState)
        })
        (viewModel as LGRMyReportViewModel).loadingEventData.observe(this@LGRMyReportFragment, EventObserver {
            // true means the report is now bookmarked, false means it was removed.
            showBookmarkToast(it as Boolean)
        })
    }

    override fun setupToolbar() {
        with (viewDataBinding as LegoReportBinding4) {
            toolBar.setBackClickListener(this@LGRMyReportFragment::goBack)
            toolBar.setTitleRes(R.string.my_report_title)
        }
    }

    private fun handleListState (networkState: NetworkState) {
        // The adapter sees every state, so it can show loading or error rows itself.
        adapter.setLoadState(networkState)

        // The pull-to-refresh spinner stops on both success and failure; only a running load keeps
        // it.
        if (Status.RUNNING != networkState.status) {
            (viewDataBinding as LegoReportBinding4).refreshLayout.isRefreshing = false
        }

        // On failure the list is hidden and the content layout shown, as
        // toggleListVisibility(false) would do, plus a toast.
        if (Status.FAILED == networkState.status) {
            // 목록이 없을 때 뷰를 대체하기 위해 visibility 변경
            (viewDataBinding as LegoReportBinding4).reportList.visibility = View.GONE
            (viewDataBinding as LegoReportBinding4).contentLayout.visibility = View.VISIBLE
            IOToast.makeFromText(context, getString(R.string.load_failed)).show()
        }
    }

    private fun showBookmarkToast (isChecked: Boolean) {
        if (isChecked) {
            IOToast.makeFromResource(context, R.string.bookmark_added).show()
        } else {
            IOToast.makeFromResource(context, R.string.bookmark_removed).show()
        }
    }

    private fun openReportDetail (report: LegoReport) {
        // Request code 0 is passed.
        AppNavigator.openLegoReportDetailForResult(baseActivity, 0, report)
    }

    private fun openComments(report: LegoReport) {
        // Kept so onCommentResult knows which report the returned count belongs to.
        selectedReport = report

        val intent = Intent(baseActivity, CommentActivity::class.java)
            .apply {
                // CommentActivity reads these two extras to know which content's comments to show.
                putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.LGR)
                putExtra("EXTRA_KEY_ID", report.REPORT_ID)
            }
        commentLauncher.launch(intent)
    }

    private fun onCommentResult (result: ActivityResult) {
        // The result code is not checked: any result carrying extras updates the count. If the
        // count key is absent, Bundle.getInt returns 0.
        result.data?.extras?.let {
            val updatedCount = it.getInt("EXTRA_KEY_DATA_COUNT")
            selectedReport?.let { report ->
                report.COMMENT_CNT = updatedCount
                // The report object is changed in place, then handed to the adapter so its row
                // redraws.
                adapter.updateReport(report)
            }
        }
    }

    private fun goBack (view: View) {baseActivity.onBackPressed()}

    companion object Factory {
        /**
         * A null bundle leaves arguments unset rather than empty.
         */
        fun newInstance (bundle: Bundle?) : LGRMyReportFragment {
            return LGRMyReportFragment().apply {
                bundle?.let { arguments = it }
            }
        }
    }

    private fun expandAppBar (view: View) {
        (viewDataBinding as LegoReportBinding4).appBar.setExpanded(true, true)
    }

    private fun toggleListVisibility (isVisible: Boolean) {
        // The list and the content layout are always shown one at a time.
        if (isVisible) {
            (viewDataBinding as LegoReportBinding4).reportList.visibility = View.VISIBLE
            (viewDataBinding as LegoReportBinding4).contentLayout.visibility = View.GONE
        } else {
            (viewDataBinding as LegoReportBinding4).reportList.visibility = View.GONE
            (viewDataBinding as LegoReportBinding4).contentLayout.visibility = View.VISIBLE
        }
    }
}
