/*
 * Implementing the suspend function type directly lets an instance be passed wherever a (state,
 * intent) -> state reducer is expected, with each call forwarded to the held view model.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout

import me.obteno.io.feature.approval.attendance.screen.punchout.intent.PunchOutCreationRequestDetailIntent
import me.obteno.io.feature.approval.attendance.screen.punchout.model.PunchOutCreationRequestDetailUiState

// Adapts the view model's reduceState to a suspending reducer
internal class PunchOutCreationRequestDetailViewModelUiStateClosure2(
    private val receiver: PunchOutCreationRequestDetailViewModel,
) : suspend (PunchOutCreationRequestDetailUiState, PunchOutCreationRequestDetailIntent) -> PunchOutCreationRequestDetailUiState {
    /**
     * Adds no logic of its own: the new state is exactly what reduceState returns for the given
     * state and intent.
     */
    override suspend fun invoke(
        state: PunchOutCreationRequestDetailUiState,
        intent: PunchOutCreationRequestDetailIntent,
    ): PunchOutCreationRequestDetailUiState = receiver.reduceState(state, intent)
}
