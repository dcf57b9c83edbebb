/*
 * Callback that wraps each list it receives in a RemoveSchedule event and sends that event to the
 * view model.
 */
package me.obteno.io.scheduleV2.compose

import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel.ViewEvent

internal class ItemsChangedListener(
    private val model: BasicWorkScheduleViewModel
) : (List<UserWorkSchedule>) -> Unit {
    override fun invoke(items: List<UserWorkSchedule>) {
        model.onViewEvent(ViewEvent.RemoveSchedule(items))
    }
}
