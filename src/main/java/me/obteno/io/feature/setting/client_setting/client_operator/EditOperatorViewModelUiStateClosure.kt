/*
 * Lets the view model's reducer be passed where a suspend function of state and event is expected.
 * Each call hands both arguments to reduceState on the held view model and returns its result as
 * is.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import me.obteno.io.feature.setting.client_setting.client_operator.state.EditOperatorEvent
import feature.editoperator.EditOperatorUiState

// Suspend adapter around EditOperatorViewModel.reduceState
internal class EditOperatorViewModelUiStateClosure(private val receiver: EditOperatorViewModel) :
    suspend (EditOperatorUiState, EditOperatorEvent) -> EditOperatorUiState {
    override suspend fun invoke(p1: EditOperatorUiState, p2: EditOperatorEvent): EditOperatorUiState {
        return receiver.reduceState(p1, p2)
    }
}
