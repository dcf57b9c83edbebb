/*
 * Copies a StepEntity's id, colour and name into a StepUiState.
 */
package app.comment.ui

import app.model2.StepEntity

fun StepEntity.toStepUiState() = StepUiState(
    stepId = stepId,
    stepColor = stepColor,
    stepName = stepName
)
