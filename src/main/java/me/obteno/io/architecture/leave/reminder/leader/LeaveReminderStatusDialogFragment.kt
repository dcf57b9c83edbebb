/*
 * Hosts the leader leave reminder status screen as a dialog fragment whose body is a Compose tree
 * driven by the view model. Layout setup hands the shared filter singleton to the view model, then
 * renders the content with the view model's refresh flow. Toolbar setup wires that same singleton
 * into the filter bar. UI events from the view model go to the event collector while the fragment
 * is started. The singleton is destroyed in onDestroy.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy

import dagger.hilt.android.AndroidEntryPoint

import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.leave.filter.LeaveReminderFilter
import me.obteno.io.data.FragmentIds
import app.binding.ComposeViewBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import app.text.AppUtils
import me.obteno.io.architecture.leave.reminder.leader.request.LeaveReminderNeedRequestDialogFragment

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveReminderStatusDialogFragment :
    Hilt_LeaveReminderStatusDialogFragment<ComposeViewBinding, LeaveReminderStatusViewModel>(LeaveReminderStatusViewModel::class.java) {

    companion object {
        fun newInstance() = LeaveReminderStatusDialogFragment()
    }

    override fun getFragmentId(): Int = FragmentIds.LEAVE_REMINDER_STATUS

    override fun setupLayout() {
        // The filter must be set before composing, because the filter panel draws nothing while
        // the selected filter is null.
        viewModel.setSelectedFilter(LeaveReminderFilter.getInstance())
        val cptView = viewDataBinding.composeView
        // The composition is disposed when the view tree's lifecycle is destroyed, not when the
        // view detaches from its window.
        cptView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        cptView.setContent {
            MaterialTheme {
                LeaveReminderStatusContent(
                    viewModel = viewModel,
                    refreshFlow = viewModel.refreshEventsFlow,
                    onClickNeedRequest = { type, start, end ->
                        AppUtils.showFragmentIfAbsent(
                            childFragmentManager,
                            LeaveReminderNeedRequestDialogFragment.newInstance(type, start, end) { }
                        )
                    }
                )
            }
        }
    }

    override fun setupToolbar() {
        // The same singleton is passed for both filter arguments, so the toolbar and the paging
        // source read one shared state.
        setupFilterForCompose(LeaveReminderFilter.getInstance(),
            LeaveReminderFilter.getInstance()
        )
    }

    override fun setupAdapter() {
    }

    override fun setupNavigation() {
        repeatOnStarted {
            viewModel.uiEventsFlow.collect(
                LeaveReminderStatusEventCollector(this@LeaveReminderStatusDialogFragment)
            )
        }
    }

    override fun onDestroy() {
        // Releases the shared filter before the base class tears down the fragment.
        LeaveReminderFilter.getInstance().destroy()
        super.onDestroy()
    }

}
