/*
 * Hosts a dialog whose body is a Compose screen driven by the fragment's view model. newInstance
 * puts the date type and the start and end dates in the arguments bundle, and keeps the dismiss
 * callback on the instance. setupLayout then mounts the screen into the binding's compose view.
 * The nested content class turns screen actions into fragment work: closing the dialog, or writing
 * a chosen leave type into the approval filter before opening the approval screen. Every dismiss
 * reports the view model's loading flag to the callback before the dialog closes.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import android.os.Bundle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.binding.ComposeBinding2
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.approvalV2.filter.ApprovalLeaveFilter
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.architecture.common.filter.data.LeaveTypeFilter
import me.obteno.io.data.AppNavigator
import me.obteno.io.data.FragmentIds
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import me.obteno.io.net.data.CodeData
import me.obteno.io.shared.leave.LEAVE_TYPE
import org.joda.time.DateTime

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveReminderNeedRequestDialogFragment :
    Hilt_LeaveReminderNeedRequestDialogFragment<ComposeBinding2, LeaveReminderNeedRequestViewModel>(
        LeaveReminderNeedRequestViewModel::class.java
    ) {

    /**
     * Set only by newInstance, not from the arguments bundle, so a fragment recreated by the
     * system has no value here and dismiss then skips the callback.
     */
    internal var onDismiss: ((Boolean) -> Unit)? = null

    companion object {

        fun newInstance(
            dateType: DateSelectDialog.TYPE,
            startDate: DateTime,
            endDate: DateTime,
            onDismiss: (Boolean) -> Unit
        ): LeaveReminderNeedRequestDialogFragment {
            return LeaveReminderNeedRequestDialogFragment().apply {
                // The bundle holds only the three serializable values under fixed string keys, so
                // anything that reads these arguments must use exactly these key names.
                arguments = Bundle().apply {
                    putSerializable(
                        "EXTRA_KEY_TYPE",
                        dateType
                    )
                    putSerializable(
                        "EXTRA_KEY_DATE_START",
                        startDate
                    )
                    putSerializable(
                        "EXTRA_KEY_DATE_END",
                        endDate
                    )
                }
            }.also {
                // The callback is set after the arguments are built and lives only on this
                // instance, outside the bundle.
                it.onDismiss = onDismiss
            }
        }
    }

    override fun getFragmentId() = FragmentIds.leaveReminderNeedRequestDialog

    override fun setupLayout() {
        viewDataBinding.composeView.apply {
            // Disposal of the composition is tied to the view tree's lifecycle being destroyed,
            // not to the view detaching from its window.
            this.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            this.setContent {
                MaterialTheme {
                    // A new content object is built whenever this lambda recomposes, but its
                    // remember calls are keyed on the fragment, so the callbacks it passes on stay
                    // the same instances.
                    LeaveReminderNeedRequestDialogContent(this@LeaveReminderNeedRequestDialogFragment).Content()
                }
            }
        }
    }

    internal class LeaveReminderNeedRequestDialogContent(private val fragment: LeaveReminderNeedRequestDialogFragment) {

        companion object {
            fun dismissFragment(fragment: LeaveReminderNeedRequestDialogFragment) {
                // This goes through the overridden dismiss below, so the dismiss callback still
                // receives the loading flag when the screen closes the dialog.
                fragment.dismiss()
            }

            // Preselects the chosen leave type in the approval filter, then opens the approval screen.
            fun applyLeaveTypeFilter(fragment: LeaveReminderNeedRequestDialogFragment, leaveType: LEAVE_TYPE) {
                // The change is made on the object returned by getInstance, not on a copy held by
                // this dialog.
                val filters = ApprovalLeaveFilter.getInstance().filters
                // Only the first LeaveTypeFilter is changed; if there is none, nothing is
                // preselected but the approval screen still opens.
                val filter = filters.filterIsInstance<LeaveTypeFilter>().firstOrNull()
                if (filter != null) {
                    // The whole item list is replaced by one checked entry. For example, a filter
                    // that held two checked types ends up holding only the chosen type's id and
                    // name.
                    filter.items = listOf(CodeData(leaveType.LEAVE_TYPE_ID, leaveType.LEAVE_TYPE_NAME).apply { isChecked = true })
                }
                AppNavigator.openLeaderApproval(fragment.requireContext(), 3)
            }
        }

        @Composable
        fun Content() {
            val viewModel = fragment.viewModel
            // Keying remember on the fragment gives the screen a stable lambda across
            // recompositions instead of a new one on each pass.
            val onDismiss = remember(fragment) { { dismissFragment(fragment) } }
            val onSelectLeaveType = remember(fragment) { { leaveType: LEAVE_TYPE -> applyLeaveTypeFilter(fragment, leaveType) } }

            LeaveReminderNeedRequestScreen(
                leaderLeaveReminderViewModel = viewModel,
                onDismiss = onDismiss,
                onSelectLeaveType = onSelectLeaveType
            )
        }
    }

    override fun setupNavigation() {
        // do nothing
    }

    override fun setupAdapter() {
        // do nothing
    }

    override fun setupToolbar() {
        // do nothing
    }

    override fun dismiss() {
        // The loading flag is read at the moment of dismissal and before super.dismiss, so the
        // caller learns whether a request was still running when the dialog closed.
        onDismiss?.invoke(viewModel.isLoading())
        super.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
