/*
 * Immutable UI state; text fields default to null, the template flag to false.
 */
package app.setting.state

internal data class WorkUiState(
    val attendanceTime: String? = null,
    val quittingTime: String? = null,
    val breakTime: String? = null,
    val isTemplateNameAssignWorkTime: Boolean = false,
    val memo: String? = null,
)
