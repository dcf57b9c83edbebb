package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card

import records.InvalidRecords

/**
 * Suspend function object passed where an (InvalidRecords) -> Unit callback is expected, bound to
 * one view model.
 */
internal class AttendanceTraceCreateCardAttendanceTraceCreateCardClosure3x1x1(
    private val viewModel: TraceEditViewModel
) : suspend (InvalidRecords) -> Unit {

    /**
     * Each call clears the view model's invalid records state rather than forwarding the batch.
     */
    override suspend fun invoke(records: InvalidRecords) {
        // The received value is ignored; the view model is always given null.
        viewModel.handleInvalidRecords(null)
    }
}
