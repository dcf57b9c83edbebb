/*
 * Shows one user's lego reports as a paged list and turns the view model's events into screen
 * changes: loading and failure states, toasts, and navigation to report detail, comments and the
 * group picker. The user id travels in the arguments. The group picked in the picker comes back
 * through onActivityResult and is written with that id into the LGRUserFilter singleton, and then
 * refreshReports reloads the list. Comment counts come back through commentLauncher and are
 * written into the report held in selectedReport before its row is redrawn. Both filter singletons
 * are destroyed in onDestroy, so their lifetime ends with this fragment.
 */
package me.obteno.io.architecture.users.detail.legoreport

import report.adapter.ReportAdapter
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.UserLegoReportBinding
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.kotlin.KotlinBaseFragment
import javax.inject.Inject
import me.obteno.core.common.legacy_config.Comment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.architecture.legoreport.main.filter.LGRUserFilter
import me.obteno.io.architecture.legoreport.simple.filter.LGRPlaceFilter
import me.obteno.io.data.Account
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.net.data.LegoReport
import me.obteno.io.net.data.LegoReportGroupData
import me.obteno.io.shared.common.communication.CommunicationGroupSelectType
import me.obteno.io.ui.comment.CommentActivity
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseFragment::class)
class UserLegoReportFragment @Inject constructor() : Hilt_UserLegoReportFragment<UserLegoReportBinding, UserLegoReportViewModel>(UserLegoReportViewModel::class.java) {

    companion object {
        /**
         * Builds the fragment for one user. The id is stored under the same key that
         * applyGroupFilter reads back and that the view model's restoreState reads from its
         * bundle.
         */
        fun newInstance(userId: String): UserLegoReportFragment {
            return UserLegoReportFragment().apply {
                arguments = Bundle().apply {
                    putString("EXTRA_KEY_USER_ID", userId)
                }
                // Also stored in the field; applyGroupFilter reads the arguments first, since only
                // they survive the fragment being recreated.
                this.userId = userId
            }
        }
    }

    private var userId = ""
    private lateinit var adapter: ReportAdapter
    /**
     * The report whose comments were opened last. handleCommentResult updates only this report,
     * and the field stays set after a result arrives.
     */
    private var selectedReport: LegoReport? = null
    /**
     * Registered as a field initializer, so the launcher exists before the fragment is started,
     * which registerForActivityResult requires.
     */
    private val commentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleCommentResult(it)
    }

    // ------------------------------------------------------------ Override Methods.
    override fun getFragmentId(): Int = FragmentIds.USER_LEGO_REPORT

    override fun setupToolbar() {
    }

    override fun setupNavigation() {
    }

    override fun setupAdapter() {
        // The adapter is given the view model itself, which implements ObjectEventListener; those
        // callbacks produce the actions handled in handleViewAction.
        adapter = ReportAdapter(viewModel)

        viewDataBinding.recyclerView.apply {
            adapter = this@UserLegoReportFragment.adapter
        }
    }

    override fun setupLayout() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view rather than the
        // fragment. second carries a busy flag and first carries the NetworkState of loads.
        viewModel.second.observe(viewLifecycleOwner, EventObserver(::toggleLoadingView))
        viewModel.first.observe(viewLifecycleOwner, EventObserver(::handleReportStatus))
        viewModel.actionLiveData.observe(viewLifecycleOwner) { handleViewAction(it) }
        viewModel.hasMultipleGroupsLiveData.observe(viewLifecycleOwner) { updateBookmarkDrawable(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the group picker's answer (request code 8870) is handled, and only with RESULT_OK
        // and non-null data; every call still reaches super at the end.
        if (requestCode == 8870 && resultCode == Activity.RESULT_OK && data != null) {
            val extras = data.extras

            if (extras != null) {
                // From Android 13 (TIRAMISU) the typed getSerializable is used; older releases
                // read the extra by key and cast it.
                val selectedGroup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    extras.getSerializable("EXTRA_KEY_DATA", LegoReportGroupData::class.java)
                } else {
                    extras["EXTRA_KEY_DATA"] as LegoReportGroupData
                }

                if (selectedGroup != null) {
                    val selectedGroupName = selectedGroup.LGRG_NAME
                    val selectedGroupId: String = selectedGroup.LGRG_ID

                    applyGroupFilter(selectedGroupName, selectedGroupId)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // The filters are process-wide singletons that applyGroupFilter and the view model write
        // to, and they are torn down together with this fragment.
        LGRUserFilter.getInstance().destroy()
        LGRPlaceFilter.getInstance().destroy()

        super.onDestroy()
    }

    // ------------------------------------------------------------ Fragment Layout 처리 메소드
    private fun toggleLoadingView(isBusy: Boolean) {
        // true (sent by refreshReports) shows the list and hides container. false (sent when the
        // paged list loads zero items) does the reverse.
        if (isBusy) {
            viewDataBinding.recyclerView.visibility = View.VISIBLE
            viewDataBinding.container.visibility = View.GONE
        } else {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.container.visibility = View.VISIBLE
        }
    }

    private fun handleReportStatus(networkState: NetworkState) {
        // Every state goes to the adapter. Only FAILED also swaps the list for container and shows
        // the network error toast.
        adapter.setLoadState(networkState)

        if (networkState.status == Status.FAILED) {
            viewDataBinding.recyclerView.visibility = View.GONE
            viewDataBinding.container.visibility = View.VISIBLE

            IOToast.makeFromText(
                context,
                getString(R.string.fetch_data_internet_error_msg)
            ).show()
        }
    }

    private fun handleViewAction(action: UserLegoReportViewModel.LegoReportAction) {
        when (action) {
            is UserLegoReportViewModel.LegoReportAction.OpenLegoReportDetail -> {
                openReportDetail(action.targetLegoReport)
            }

            is UserLegoReportViewModel.LegoReportAction.OpenReportCommentDialog -> {
                openComments(action.targetLegoReport)
            }

            is UserLegoReportViewModel.LegoReportAction.ShowBookmarkResultToast -> {
                showBookmarkToast(action.isAddedToBookmark)
            }

            is UserLegoReportViewModel.LegoReportAction.ClearAction -> {
                // ClearAction is sent by the view model's clearAction, and here it opens the group
                // picker.
                openGroupSelector()
            }
        }
    }

    private fun updateBookmarkDrawable(hasMultipleGroups: Boolean) {
        // With one group or none the empty view's drawables are cleared. true leaves emptyView as
        // it is.
        if (!hasMultipleGroups) {
            viewDataBinding.emptyView.setCompoundDrawables(null, null, null, null)
        }
    }

    fun showBookmarkToast(isAddedToBookmark: Boolean) {
        IOToast.makeFromResource(
            context,
            if (isAddedToBookmark) R.string.add_to_bookmark_success else R.string.remove_from_bookmark_success
        )
            .show()
    }

    private fun handleCommentResult(result: ActivityResult) {
        // If data or extras is null, commentCount stays null and nothing changes. Extras without
        // the key give 0 from getInt. Example: a returned count of 3 sets COMMENT_CNT of
        // selectedReport to 3 and the adapter redraws that report.
        val commentCount = result.data?.extras?.getInt("EXTRA_KEY_DATA_COUNT")

        selectedReport?.let {
            commentCount?.let {
                selectedReport?.apply {
                    COMMENT_CNT = commentCount
                }
                
                selectedReport?.let {
                    adapter.updateReport(it)
                }
            }
        }
    }

    fun openComments(report: LegoReport) {
        // Remembered so handleCommentResult knows which report the returned count belongs to.
        selectedReport = report

        val intent = Intent(baseActivity, CommentActivity::class.java).apply {
            putExtra("EXTRA_KEY_TYPE", Comment.ContentsType.LGR)
            putExtra("EXTRA_KEY_ID", report.REPORT_ID)
        }

        commentLauncher.launch(intent)
    }

    private fun openGroupSelector() {
        // With one group or none there is nothing to choose, so no picker opens.
        if (Account.getLegoReportGroups().size > 1) {
            // The picker is started on the activity, whose tabs share it; its answer (8870: the group
            // picked) comes to this tab.
            baseActivity.attachFragment(this)
            AppNavigator.openCommunicationGroupSelect(
                requireActivity(),
                CommunicationGroupSelectType.LEGO_REPORT,
                true
            )
        }
    }

    fun openReportDetail(report: LegoReport) {
        // Finds which 20-item page holds the report, matching the page size set in loadReports.
        // Example: index 45 gives page 2 (45 / 20). A report missing from the list, or a list with
        // no value yet, gives -1.
        val page = viewModel.data.value?.indexOf(report)?.let {
            if (it >= 0) it / 20 else -1
        } ?: -1

        AppNavigator.openLegoReportDetailPageForResult(
                requireActivity(),
                0,
                report,
                page
        )
    }

    private fun applyGroupFilter(groupName: String, groupId: String) {
        // The filter is filled before refreshReports runs, and refreshReports copies
        // reportGroupName into groupNameLiveData through updateGroupName.
        LGRUserFilter.getInstance().specificUserId = arguments?.getString("EXTRA_KEY_USER_ID") ?: userId
        LGRUserFilter.getInstance().reportGroupName = groupName
        LGRUserFilter.getInstance().reportGroupId = groupId

        viewModel.refreshReports()
    }
}
