package me.obteno.io.architecture.leave.reminder.staff

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Key of the lazy list item at the given index.
public class LeaveReminderPlanScreenLeaveReminderPlanScreenInvokeLambdaLambdaLambdaInlinedItemsIndexedDefaultClosure3x13x8x7x4(
    private val key: Function2<Int, Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    /**
     * An index outside the list throws before key is called; the key it returns should be unique
     * within the list.
     */
    public override operator fun invoke(index: Int): Any = key(index, items[index])
}
