/*
 * Shows the paged list of bookmarked Lego reports inside a refresh layout and turns view-model
 * events into UI changes and screen launches. setupLayout wires two event streams from the view
 * model. One switches between the list and the empty container, and the other carries NetworkState
 * updates that go to the adapter, stop the refresh spinner and report failures. setupNavigation
 * maps report events to the detail screen or to CommentActivity. Comment results return through
 * commentLauncher and patch the count on selectedReport in place, while an OK result in
 * onActivityResult makes the view model reload its pages.
 */
package me.obteno.io.architecture.legoreport.main

import androidx.databinding.ViewDataBinding
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import report.adapter.ReportAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.LegoReportBookmarkBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.core.common.legacy_config.Comment.ContentsType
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
class LGRBookmarkFragment : Hilt_LGRBookmarkFragment<ViewDataBinding, LGRBookmarkViewModel>(LGRBookmarkViewModel::class.java) {
    companion object {
        fun newInstance(bundle: Bundle?): LGRBookmarkFragment {
            return LGRBookmarkFragment().apply {
                // A null bundle leaves arguments unset rather than replacing them.
                if (bundle != null) {
                    arguments = bundle
                }
            }
        }
    }


    private lateinit var adapter: ReportAdapter
    /**
     * Set by openComments so onCommentResult knows which report to patch; it holds only the last
     * opened report, and while it is null a comment result changes nothing.
     */
    private var selectedReport: LegoReport? = null
    /**
     * Registered in a field initializer because the Activity Result API needs registration before
     * the fragment is created; openComments then only launches the intent.
     */
    private val commentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onCommentResult(it) }

    private fun openReportDetail(report: LegoReport) {
        AppNavigator.openLegoReportDetailForResult(
            baseActivity,
            0,
            report
        )
    }

    private fun openComments(report: LegoReport) {
        selectedReport = report
        val intent = Intent(baseActivity, CommentActivity::class.java)
        // CommentActivity receives the content type LGR and the report id under these two string
        // keys.
        intent.putExtra("EXTRA_KEY_TYPE", ContentsType.LGR)
        intent.putExtra("EXTRA_KEY_ID", report.REPORT_ID)
        commentLauncher.launch(intent)
    }

    private fun onBackClick(v: View) {
        baseActivity.onBackPressed()
    }

    /**
     * adapter is lateinit and only assigned in setupAdapter, so this must not run before
     * setupAdapter has built it.
     */
    private fun onLoadStateChanged(newState: NetworkState) {
        adapter.setLoadState(newState)

        with(viewDataBinding as LegoReportBookmarkBinding) {

            // Any status other than RUNNING ends the pull-to-refresh spinner, both on success and
            // on failure.
            if (newState.status != Status.RUNNING) {
                refreshLayout.isRefreshing = false
            }

            // Only FAILED swaps in the empty container and shows a toast; switching back to the
            // list is left to setListVisible, not done here on a later success.
            if (newState.status == Status.FAILED) {
                bookmarkList.visibility = View.GONE
                bookmarkContainer.visibility = View.VISIBLE
                IOToast.makeFromText(context, getString(R.string.load_failed))
                    .show()
            }
        }
    }

    private fun setListVisible(visible: Boolean) {
        with(viewDataBinding as LegoReportBookmarkBinding) {
            if (visible) {
                bookmarkList.visibility = View.VISIBLE
                bookmarkContainer.visibility = View.GONE
            } else {
                bookmarkList.visibility = View.GONE
                bookmarkContainer.visibility = View.VISIBLE
            }
        }
    }

    private fun expandAppBar(v: View) {
        (viewDataBinding as LegoReportBookmarkBinding).appBar.setExpanded(true, true)
    }

    override fun getFragmentId(): Int {
        return FragmentIds.LGR_BOOKMARK
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any RESULT_OK triggers refresh, whatever the requestCode; refresh reshows the list and
        // invalidates the paged data source.
        if (resultCode == Activity.RESULT_OK) {
            (viewModel as LGRBookmarkViewModel).refresh()
        }
    }

    override fun setupAdapter() {
        with(viewDataBinding as LegoReportBookmarkBinding) {
            // When viewModel is null no adapter is built, and the lateinit adapter stays unset for
            // later calls.
            viewModel?.let {
                adapter = ReportAdapter(it)
                bookmarkList.adapter = adapter
                // bookmarkIcon serves as the list's top button; clicking it runs expandAppBar,
                // which expands the app bar with animation.
                bookmarkList.setTopButton(bookmarkIcon)
                bookmarkList.setTopButtonClickListener(this@LGRBookmarkFragment::expandAppBar)
            }
        }
    }

    override fun setupLayout() {
        with(viewModel as LGRBookmarkViewModel) {
            // second carries a Boolean: true shows the list and false shows the empty container.
            // The view model posts false when the first load returns zero items and true on
            // refresh.
            second.observe(this@LGRBookmarkFragment, EventObserver {
                setListVisible(it)
            })

            first.observe(this@LGRBookmarkFragment, EventObserver {
                onLoadStateChanged(it)
            })
        }
    }

    override fun setupNavigation() {
        with(viewModel as LGRBookmarkViewModel) {
            // commentEventLiveData, which the view model posts from onCleared2, opens the report
            // detail, while detailEventLiveData, posted from onAdded, opens the comments.
            commentEventLiveData.observe(this@LGRBookmarkFragment, EventObserver {
                openReportDetail(it)
            })

            detailEventLiveData.observe(this@LGRBookmarkFragment, EventObserver {
                openComments(it)
            })
        }
    }

    override fun setupToolbar() {
        with(viewDataBinding as LegoReportBookmarkBinding) {
            toolbar.setBackClickListener(this@LGRBookmarkFragment::onBackClick)
            toolbar.setTitleRes(R.string.bookmark_title)
        }
    }

    // Updates the comment count of the report whose comments were opened.
    private fun onCommentResult(result: ActivityResult) {
        // A result without an intent or without extras leaves the report unchanged; resultCode is
        // not checked.
        result.data?.let { data ->
            if (data.extras != null) {
                // Bundle.getInt returns 0 when the key is absent. Example: a returned count of 5
                // sets COMMENT_CNT to 5 on the remembered report and asks the adapter to redraw
                // it.
                val commentCount = data.extras!!.getInt("EXTRA_KEY_DATA_COUNT")
                selectedReport?.let { report ->
                    report.COMMENT_CNT = commentCount
                    adapter.updateReport(report)
                }
            }
        }
    }
}
