/*
 * An item function for the status list that draws one card per loaded status and wires its badge
 * and avatar taps to the view model.
 */
package me.obteno.io.architecture.leave.reminder.leader.request

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.leave.reminder.leader.LeaveReminderStatusCard
import me.obteno.io.shared.leave.LeaveReminderStatus

internal class LeaveReminderNeedRequestStatusItemsContent(
    private val viewModel: LeaveReminderNeedRequestViewModel
) :
    @Composable
    (LazyItemScope, LeaveReminderStatus?) -> Unit {

    @Composable
    override fun invoke(
        item: LazyItemScope,
        status: LeaveReminderStatus?
    ) {
        // Paging items are null while a placeholder slot is not yet loaded; such a slot draws
        // nothing.
        if (status != null) {
            // A badge tap passes the whole status to caheckValidSubmitManualLeaveReminder, and an
            // avatar tap forwards whatever value the card supplies to setUser.
            LeaveReminderStatusCard(status = status,
                onClickBadge = { viewModel.caheckValidSubmitManualLeaveReminder(status) },
                onClickAvatar = { viewModel.setUser(it) }
            )
        }
    }
}
