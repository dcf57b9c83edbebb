/*
 * Pairs the trace type being edited with its form state. The default is an arrival edit with an
 * empty hour-minute workplace form.
 */
package attendance.mapping

import app.datetime.DateTimeUtils
import me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card.model.TraceType

data class EditCardUiState(
    val traceType: TraceType,
    val formUiState: FormUiState
) {
    companion object {
        fun createDefault(): EditCardUiState = EditCardUiState(
            traceType = TraceType.ARRIVE,
            formUiState = FormUiState.WorkplaceForm(DateTimeUtils.HOUR_MINUTE, null, null, null, null, null)
        )
    }
}
