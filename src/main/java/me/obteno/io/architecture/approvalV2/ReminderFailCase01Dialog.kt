/*
 * Shows the case-01 reminder approval failure content for a list of errors. When the user taps a
 * leave type's button, that type becomes the single checked option in the shared leave-type
 * filter, and the leader approval screen opens. The filter comes from a getInstance() accessor, so
 * the preset outlasts this dialog.
 */
package me.obteno.io.architecture.approvalV2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.approvalV2.detail.approvalFailCase01DialogContent
import me.obteno.io.architecture.approvalV2.filter.ApprovalLeaveFilter
import me.obteno.io.architecture.common.filter.data.FilterOption
import me.obteno.io.architecture.common.filter.data.LeaveTypeFilter
import me.obteno.io.data.AppNavigator
import me.obteno.io.net.data.CodeData
import me.obteno.io.shared.leave.LEAVE_TYPE
import me.obteno.io.shared.leave.LeaveReminderApprovalError

class ReminderFailCase01Dialog(
    private val list: List<LeaveReminderApprovalError>,
    private val fragment: ApprovalV2Fragment
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(it: () -> Unit) {
        approvalFailCase01DialogContent(
            modifier = Modifier.padding(
                horizontal = 28.dp,
                vertical = 32.dp
            ),
            list = list,
            onClickBtn = { leaveType ->
                applyLeaveType(fragment, leaveType)
            }
        )
    }

    fun applyLeaveType(fragment: ApprovalV2Fragment, leaveType: LEAVE_TYPE) {
        // Only the first LeaveTypeFilter is changed. If there is none, the filter stays as it is,
        // but navigation still happens.
        ApprovalLeaveFilter.getInstance().getFilters().filterIsInstance<LeaveTypeFilter>().firstOrNull()?.let { leaveTypeFilter ->
            val option: FilterOption = CodeData(leaveType.LEAVE_TYPE_ID, leaveType.LEAVE_TYPE_NAME)
            option.setChecked(true)
            // Assigning a one-item list drops any earlier options, so only the tapped type remains
            // selected.
            leaveTypeFilter.items = listOf(option)
        }

        // Uses the fragment's context, so this must run while the fragment is attached;
        // requireContext throws otherwise.
        AppNavigator.openLeaderApproval(fragment.requireContext(), 3)
    }
}
