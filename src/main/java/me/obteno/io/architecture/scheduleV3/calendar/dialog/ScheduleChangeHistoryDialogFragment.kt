/*
 * Shows the schedule change history as a list in a dialog and opens the approval dialog for a
 * tapped entry. Two event streams from the base view model drive the screen. The second stream
 * switches between the list and the container view. The first stream carries network states, which
 * go to the adapter and, on failure, also raise a toast. Taps arrive through the view model's
 * selection LiveData.
 */
package me.obteno.io.architecture.scheduleV3.calendar.dialog

import vb.ScheduleHistoryAdapter
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ChangeHistoryBinding
import javax.inject.Inject
import me.obteno.io.architecture.approvalV2.detail.ApprovalScheduleDialogFragment
import me.obteno.io.architecture.kotlin.EventObserver
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.architecture.kotlin.Status
import me.obteno.io.data.FragmentIds
import me.obteno.io.data.G.ApprovalMode
import me.obteno.io.net.data.SchHistoryLegacy
import me.obteno.io.ui.util.IOToast
import app.resources2.StringIds
import app.text.AppUtils
import me.obteno.io.cps.R

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class ScheduleChangeHistoryDialogFragment @Inject constructor() :
    Hilt_ScheduleChangeHistoryDialogFragment<ChangeHistoryBinding, ScheduleChangeHistoryViewModel>(ScheduleChangeHistoryViewModel::class.java) {

    val scheduleChangeHistoryViewModel : ScheduleChangeHistoryViewModel
        get() = viewModel

    override fun getFragmentId(): Int = FragmentIds.SCHEDULE_CHANGE_HISTORY

    lateinit var adapter: ScheduleHistoryAdapter

    /**
     * Returns without creating the adapter when the binding has no view model. The adapter
     * receives the same view model instance that this fragment uses.
     */
    override fun setupAdapter() {
        viewDataBinding.viewModel ?: return
        adapter = ScheduleHistoryAdapter(scheduleChangeHistoryViewModel)
        viewDataBinding.list.adapter = adapter
    }

    override fun setupLayout() {
        viewModel.second.observe(this, EventObserver {
            updateLoadingVisibility(it)
        })
        viewModel.first.observe(this, EventObserver {
            handleStatus(it)
        })
    }

    /**
     * Each selection is treated as a SchHistoryLegacy and opens the approval dialog for that
     * entry.
     */
    override fun setupNavigation() {
        scheduleChangeHistoryViewModel.selection.observe(this) {
            val item = it as SchHistoryLegacy
            showApprovalDialog(item)
        }
    }

    /**
     * true shows the list and hides the container, and false does the reverse.
     */
    private fun updateLoadingVisibility(loading: Boolean) {
        if (loading) {
            viewDataBinding.list.visibility = View.VISIBLE
            viewDataBinding.container.visibility = View.GONE
        } else {
            viewDataBinding.list.visibility = View.GONE
            viewDataBinding.container.visibility = View.VISIBLE
        }
    }

    /**
     * Every state is passed to the adapter. Only FAILED also switches to the container and shows
     * the load error toast.
     */
    private fun handleStatus(state: NetworkState) {
        adapter.setLoadState(state)
        if (state.status == Status.FAILED) {
            viewDataBinding.list.visibility = View.GONE
            viewDataBinding.container.visibility = View.VISIBLE
            IOToast.makeFromText(context, getString(R.string.loadErrorMessage)).show()
        }
    }

    /**
     * Opens the approval dialog for the entry's history group in staff mode. It goes through
     * AppUtils.showFragmentIfAbsent on the child fragment manager.
     */
    private fun showApprovalDialog(item: SchHistoryLegacy) {
        val groupId = item.HIST_GROUP_ID
        val dialog = ApprovalScheduleDialogFragment.newInstance(groupId, ApprovalMode.STAFF, true)
        AppUtils.showFragmentIfAbsent(childFragmentManager, dialog)
    }

    override fun setupToolbar() {
        viewDataBinding.toolbar.setOnCloseClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    companion object {
        /**
         * Starts with an empty arguments bundle and passes no values in.
         */
        fun newInstance() = ScheduleChangeHistoryDialogFragment().apply {
            arguments = Bundle()
        }
    }
}
