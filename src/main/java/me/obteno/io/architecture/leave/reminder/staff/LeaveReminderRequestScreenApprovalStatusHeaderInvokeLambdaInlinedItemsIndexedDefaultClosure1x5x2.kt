package me.obteno.io.architecture.leave.reminder.staff

import me.obteno.io.shared.approval.ApprovalStep

// Content type of each step item; always null
internal class LeaveReminderRequestScreenApprovalStatusHeaderInvokeLambdaInlinedItemsIndexedDefaultClosure1x5x2(
    val items: List<ApprovalStep>
) : (Int) -> Any? {
    /**
     * The lookup still throws for an index outside the list, even though its result is discarded.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }

}
