package me.obteno.io.architecture.leave.reminder.staff

import kotlin.jvm.functions.Function1

public class LeaveReminderPlanScreenLeaveReminderPlanScreenInvokeLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure3x13x8x7x5(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    // No content type is used; the item is still looked up, so a bad index fails here.
    public override operator fun invoke(index: Int): Any? {
        // The lookup result is dropped; only the bounds check remains.
        items[index]
        return null
    }
}
