/*
 * Callback that converts an edited schedule list with toBasicWorkInfo and sends the result to the
 * view model as an EditSchedule event.
 */
package me.obteno.io.scheduleV2.compose

import schedule.toBasicWorkInfo
import me.obteno.io.architecture.users.edit.adapter.data.UserWorkSchedule
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel
import me.obteno.io.scheduleV2.dialog.BasicWorkScheduleViewModel.ViewEvent

internal class ItemsSetListener(
    private val model: BasicWorkScheduleViewModel
) : (List<UserWorkSchedule>) -> Unit {
    override fun invoke(items: List<UserWorkSchedule>) {
        model.onViewEvent(ViewEvent.EditSchedule(items.toBasicWorkInfo()))
    }
}
