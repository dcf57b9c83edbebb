package me.obteno.io.scheduleV2.compose

import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule

// Maps an item index to the content type of the item at that position.
internal class BasicWorkScheduleScreenBasicWorkScheduleScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure4x7x4x3x3(
    private val contentType: (UserWorkSchedule) -> Any?,
    private val items: List<UserWorkSchedule>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Throws if index is outside 0 until items.size, so callers must keep the index within
        // this list.
        return contentType.invoke(items[index])
    }
}
