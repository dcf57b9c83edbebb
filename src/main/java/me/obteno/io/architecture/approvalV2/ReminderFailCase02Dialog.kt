/*
 * Shows the case-02 reminder approval failure content for the given error list, with fixed 28dp
 * horizontal and 32dp vertical padding, as a composable that takes a dismiss callback.
 */
package me.obteno.io.architecture.approvalV2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.approvalV2.detail.approvalFailCase02DialogContent
import me.obteno.io.shared.leave.LeaveReminderApprovalError

class ReminderFailCase02Dialog(
    private val list: List<LeaveReminderApprovalError>
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(it: () -> Unit) {
        // Unlike case 01, no click handler is passed, so this content causes no filter change or
        // navigation.
        approvalFailCase02DialogContent(
            modifier = Modifier.padding(
                horizontal = 28.dp,
                vertical = 32.dp
            ),
            list = list
        )
    }
}
