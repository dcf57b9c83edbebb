/*
 * Shows a leave reminder's detail in a Compose dialog. newInstance stores a LeaveReminderStatus
 * under "EXTRA_KEY_DATA", the key that LeaveReminderAssignedViewModel.restoreState reads to start
 * loading. Once detailData holds a value, setupLayout renders LeaveReminderAssignedScreen with a
 * separate LeaveReminderMainViewModel. Picking a staff member goes back through publishUser, and
 * cancel or close dismisses the dialog.
 */
package me.obteno.io.architecture.leave.reminder.leader

import android.os.Bundle
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.compose.hiltViewModel
import app.binding.ComposeViewBinding
import me.obteno.io.architecture.kotlin.KotlinBaseDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import me.obteno.io.architecture.board.select.repeatOnStarted
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderAssignedScreen
import me.obteno.io.architecture.leave.reminder.staff.LeaveReminderMainViewModel
import me.obteno.io.data.FragmentIds
import me.obteno.io.shared.leave.LeaveReminderStatus

@AndroidEntryPoint(KotlinBaseDialogFragment::class)
class LeaveReminderAssignedDialogFragment(
) : Hilt_LeaveReminderAssignedDialogFragment<ComposeViewBinding, LeaveReminderAssignedViewModel>(LeaveReminderAssignedViewModel::class.java) {

    override fun getFragmentId(): Int = FragmentIds.LEAVE_REMINDER_ASSIGNED

    companion object {

        fun newInstance(status: LeaveReminderStatus): LeaveReminderAssignedDialogFragment {
            return LeaveReminderAssignedDialogFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one read in restoreState; otherwise the view model
                    // finds no status and loads nothing.
                    putSerializable("EXTRA_KEY_DATA", status)
                }
            }
        }

    }

    override fun setupToolbar() {
        // no toolbar
    }

    override fun setupAdapter() {
        // no adapter
    }

    override fun setupLayout() {
        (viewModel as LeaveReminderAssignedViewModel).detailData.observe(viewLifecycleOwner) {
            // A null value, including the initial one, leaves the view empty. Each later non-null
            // value calls setContent again, which replaces the screen.
            it?.let { detail ->
                (viewDataBinding as ComposeViewBinding).composeView.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // Hilt resolves this from the composition's ViewModelStoreOwner, so it is
                        // a different object from the fragment's viewModel field that
                        // onSelectStaff uses.
                        val viewModel = hiltViewModel<LeaveReminderMainViewModel>()
                        viewModel.setReminderDetail(detail)
                        LeaveReminderAssignedScreen(
                            viewModel = viewModel,
                            isDialog = true,
                            onSelectStaff = { staff ->
                                (this@LeaveReminderAssignedDialogFragment.viewModel as LeaveReminderAssignedViewModel).publishUser(
                                    staff
                                )
                            },
                            onCancelOrClose = { dismiss() },
                        )
                    }
                }
            }
        }
    }

    override fun setupNavigation() {
        // Each event is handed to NoOpCollector, which discards it.
        repeatOnStarted {
            (viewModel as LeaveReminderAssignedViewModel).events.collect(NoOpCollector)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
