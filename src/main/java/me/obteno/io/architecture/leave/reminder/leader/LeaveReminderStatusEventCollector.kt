/*
 * Turns each UI action from the status view model into navigation: the assigned-status dialog, the
 * date picker, the need-assign info dialog, or the leader approval and history screens. The date
 * picker gets two configurations, a year picker and a multi-select day range, both seeded from the
 * view model's current dates. The chosen value returns through LeaveReminderDateSelectHandler to
 * the view model. Every handler reads the fragment's activity, context or child manager when it
 * runs, so events must only arrive while the fragment is attached.
 */
package me.obteno.io.architecture.leave.reminder.leader

import kotlinx.coroutines.flow.FlowCollector

import me.obteno.io.architecture.common.dialog.ComposeConfirmDialog
import me.obteno.io.architecture.common.dialog.DateSelectDialog
import me.obteno.io.data.AppNavigator

import app.datetime.ServerTimeSync
import app.text.AppUtils
import me.obteno.io.shared.leave.LeaveReminderStatus

import org.joda.time.DateTime

class LeaveReminderStatusEventCollector(
    private val fragment: LeaveReminderStatusDialogFragment
) : FlowCollector<LeaveReminderStatusViewModel.UiAction> {
    override suspend fun emit(value: LeaveReminderStatusViewModel.UiAction) {
        // Data-carrying actions are matched by type; the two object actions are matched by
        // equality.
        when (value) {
            is LeaveReminderStatusViewModel.UiAction.OpenLeaveReminderApproval -> openLeaveReminderApproval()

            is LeaveReminderStatusViewModel.UiAction.OpenLeaveReminderApprovalHistory -> openLeaveReminderApprovalHistory(
                value.index
            )

            is LeaveReminderStatusViewModel.UiAction.OpenLeaveReminderAssigned -> openLeaveReminderAssigned(
                value.status
            )

            LeaveReminderStatusViewModel.UiAction.OpenDateSelectDialog -> openDateSelectDialog()
            LeaveReminderStatusViewModel.UiAction.OpenNeedAssignDialog -> openNeedAssignDialog()
        }
    }

    private fun openLeaveReminderAssigned(
        status: LeaveReminderStatus
    ) {
        AppUtils.showFragmentIfAbsent(
            fragment.childFragmentManager,
            LeaveReminderAssignedDialogFragment.newInstance(status)
        )
    }

    private fun openDateSelectDialog() {
        // The day range picker allows multiple selection and holds at most maxDay days.
        val days = DateSelectDialog.DateItem(DateSelectDialog.TYPE.DAY).apply {
            startDate = fragment.viewModel.getStartDateFlow().value
            endDate = fragment.viewModel.getEndDateFlow().value
            maxDay = 370
            multiSelect = true
        }

        val year = DateSelectDialog.DateItem(DateSelectDialog.TYPE.YEAR).apply {
            minMillis = DateTime().withDate(2023, 1, 1).millis
            // The upper bound is the last day of the current server year at 23:59:59.099, so any
            // year up to the present one can be picked.
            maxMillis = ServerTimeSync.getNow().withDayOfYear(ServerTimeSync.getNow().dayOfYear().maximumValue)
                .withTime(23, 59, 59, 99).millis
            startDate = fragment.viewModel.getStartDateFlow().value
        }

        val configList: java.util.ArrayList<DateSelectDialog.DateItem> = ArrayList()
        configList.add(year)
        configList.add(days)

        // The index follows list order, year at 0 and days at 1, so the picker opens on the tab
        // for the current date type; any non-DAY type opens on year.
        val selectIndex =
            if (fragment.viewModel.getDateTypeFlow().value == DateSelectDialog.TYPE.DAY) 1 else 0

        DateSelectDialog(fragment.requireActivity(), configList, selectIndex,
            LeaveReminderDateSelectHandler(fragment)
        ).show()

    }

    private fun openNeedAssignDialog() {
        // The dialog shows fixed content with no buttons, and its cancel does nothing.
        ComposeConfirmDialog(
            activity = fragment.requireActivity(), showButtons = false,
            onCancel = {},
            content = LeaveReminderStatusDialogComposables.dialogContent
        ).show()
    }

    private fun openLeaveReminderApprovalHistory(index: Int) {
        fragment.apply {
            AppNavigator.openLeaderApprovalHistory(requireContext(), 5, index)
        }
    }

    private fun openLeaveReminderApproval() {
        fragment.apply {
            AppNavigator.openLeaderApproval(requireContext(), 5)
        }
    }

}
