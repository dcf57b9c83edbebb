package me.obteno.io.architecture.leave.reminder.leader

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector that ignores every emitted value.
 */
object NoOpCollector : FlowCollector<LeaveReminderAssignedViewModel.UiState> {
    /**
     * Returning Unit discards the value, so collecting only keeps the flow subscribed.
     */
    override suspend fun emit(value: LeaveReminderAssignedViewModel.UiState) = Unit
}
