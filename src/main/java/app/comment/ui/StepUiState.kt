/*
 * Holds a step's id, colour string and name for display.
 */
package app.comment.ui

data class StepUiState(
    val stepId: String,
    val stepColor: String,
    val stepName: String,
)
