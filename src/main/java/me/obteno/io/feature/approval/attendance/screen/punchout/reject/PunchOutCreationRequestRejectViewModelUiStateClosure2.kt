/*
 * Feeds each incoming intent and the current state to the view model's reduceState and returns the
 * resulting next state.
 */
package me.obteno.io.feature.approval.attendance.screen.punchout.reject

import me.obteno.io.feature.approval.attendance.screen.punchout.reject.intent.PunchOutCreationRequestRejectIntent
import me.obteno.io.feature.approval.attendance.screen.punchout.reject.model.PunchOutCreationRequestRejectUiState

// Suspend adapter over the view model's reduceState.
internal class PunchOutCreationRequestRejectViewModelUiStateClosure2(
    private val receiver: Any?
) : suspend (PunchOutCreationRequestRejectUiState, PunchOutCreationRequestRejectIntent) -> PunchOutCreationRequestRejectUiState {

    /**
     * The untyped receiver is cast on every call, so any other object makes the call fail with
     * ClassCastException.
     */
    override suspend fun invoke(
        state: PunchOutCreationRequestRejectUiState,
        intent: PunchOutCreationRequestRejectIntent
    ): PunchOutCreationRequestRejectUiState =
        (receiver as PunchOutCreationRequestRejectViewModel).reduceState(state, intent)
}
