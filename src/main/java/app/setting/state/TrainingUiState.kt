/*
 * Immutable UI state; every field defaults to null when unset.
 */
package app.setting.state

internal data class TrainingUiState(
    val startTime: String? = null,
    val endTime: String? = null,
    val memo: String? = null,
)
