/*
 * Wraps the view model so that its reduceState can be passed wherever a suspend function from
 * state and intent to a new state is expected.
 */
package me.obteno.io.feature.attendance.request.punchout.request

import me.obteno.io.feature.attendance.request.punchout.request.intent.RequestIntent
import me.obteno.io.feature.attendance.request.punchout.request.model.RequestScreenUiState

// Adapts reduceState as the suspend transform used to build uiState.
internal class RequestViewModelUiStateClosure2(
    private val receiver: RequestViewModel,
) : suspend (RequestScreenUiState, RequestIntent) -> RequestScreenUiState {
    /**
     * Delegates straight to the view model and keeps no state of its own.
     */
    override suspend fun invoke(
        state: RequestScreenUiState,
        intent: RequestIntent
    ): RequestScreenUiState = receiver.reduceState(state, intent)

}
