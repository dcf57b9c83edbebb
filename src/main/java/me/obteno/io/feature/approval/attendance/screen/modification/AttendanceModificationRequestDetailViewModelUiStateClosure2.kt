/*
 * Wraps the view model's reduceState as a suspend function object that takes the current state and
 * an intent and returns the next state. This lets it be passed wherever a suspending reducer
 * lambda is expected.
 */
package me.obteno.io.feature.approval.attendance.screen.modification

import me.obteno.io.feature.approval.attendance.screen.modification.intent.AttendanceModificationRequestDetailIntent
import me.obteno.io.feature.approval.attendance.screen.modification.model.AttendanceModificationRequestDetailUiState

// Adapts the view model's reduceState for use as a suspending reducer.
internal class AttendanceModificationRequestDetailViewModelUiStateClosure2(
    private val receiver: AttendanceModificationRequestDetailViewModel
) : suspend (AttendanceModificationRequestDetailUiState, AttendanceModificationRequestDetailIntent) -> AttendanceModificationRequestDetailUiState {
    /**
     * Delegates straight to reduceState with no extra work. reduceState must therefore be visible
     * within this package.
     */
    override suspend fun invoke(
        state: AttendanceModificationRequestDetailUiState,
        intent: AttendanceModificationRequestDetailIntent
    ): AttendanceModificationRequestDetailUiState = receiver.reduceState(state, intent)
}
