/*
 * Builds the reminder screen for one approval record and wires its two callbacks back to the
 * owning dialog fragment. Choosing a leave type narrows the shared approval leave filter to that
 * type and then opens leader approval. Closing records whether a leave was submitted and then
 * dismisses the dialog.
 */
package me.obteno.io.architecture.approvalV2.detail

import androidx.compose.runtime.Composable
import me.obteno.io.architecture.approvalV2.filter.ApprovalLeaveFilter
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.common.filter.data.LeaveTypeFilter
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.ApprovalLegacy
import me.obteno.io.net.data.CodeData
import me.obteno.io.shared.leave.LEAVE_TYPE

class ApprovalLeaveReminderScreenContent(private val legacy: ApprovalLegacy, private val fragment: ApprovalLeaveReminderDialogFragment) :
    @Composable () -> Unit {

    companion object {
        private fun applyLeaveTypeFilter(fragment: ApprovalLeaveReminderDialogFragment, leaveType: LEAVE_TYPE) {
            val filters = ApprovalLeaveFilter.getInstance().filters
            val list = ArrayList<Any?>()
            // Only the first LeaveTypeFilter in the shared filter list is changed. If there is
            // none, navigation still happens and the filters are left untouched.
            for (o1 in filters) {
                if (o1 is LeaveTypeFilter) {
                    list.add(o1)
                }
            }
            val leaveTypeFilter = list.firstOrNull() as LeaveTypeFilter?
            if (leaveTypeFilter != null) {
                val leaveTypeId = leaveType.LEAVE_TYPE_ID
                val leaveTypeName = leaveType.LEAVE_TYPE_NAME
                // The leave type becomes a single checked option that replaces any existing items,
                // so the filter selects exactly that type.
                val filterOption: FilterOption = CodeData(leaveTypeId, leaveTypeName)
                filterOption.setChecked(true)
                leaveTypeFilter.setItems(listOf(filterOption))
            }
            AppNavigator.openLeaderApproval(fragment.requireContext(), 3)
        }

        private fun closeWithResult(fragment: ApprovalLeaveReminderDialogFragment, result: Boolean) {
            // Set before dismiss, because dismiss reads leaveSubmitted to decide whether to report
            // a result to the parent.
            fragment.leaveSubmitted = result
            fragment.dismiss()
        }
    }

    @Composable
    override fun invoke() {
        approvalLeaveReminderScreen(
            legacyId = legacy.REQUEST_ID,
            applyLeaveTypeFilter = { leaveType: LEAVE_TYPE -> applyLeaveTypeFilter(fragment, leaveType) },
            closeWithResult = { result: Boolean -> closeWithResult(fragment, result) }
        )
    }
}
