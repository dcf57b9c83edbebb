/*
 * Wraps the conversion of a loaded ClientOperator into the operator screen's UI model as a suspend
 * function object, handing all field mapping to OperatorMapper.
 */
package me.obteno.io.feature.setting.client_setting.client_operator

import feature.editoperator.EditOperatorUiState
import feature.editoperator.OperatorMapper
import me.obteno.io.shared.client.ClientOperator

/**
 * Maps a loaded [ClientOperator] to its UI model.
 */
internal class EditOperatorViewModelLoadOperatorsClosure1x1x1 : suspend (ClientOperator) -> EditOperatorUiState.OperatorUiModel {
    /**
     * Returns the mapper's result as is, and any exception it throws reaches the caller.
     */
    override suspend fun invoke(input: ClientOperator): EditOperatorUiState.OperatorUiModel =
        OperatorMapper.toOperatorUiModel(input)

}
