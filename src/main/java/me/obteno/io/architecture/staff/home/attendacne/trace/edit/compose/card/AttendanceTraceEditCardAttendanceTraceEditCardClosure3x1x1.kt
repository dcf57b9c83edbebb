/*
 * Suspend callback object that hands each InvalidRecords it receives to the view model's
 * validateInvalidRecords, keeping no state beyond that view model.
 */
package me.obteno.io.architecture.staff.home.attendacne.trace.edit.compose.card

import records.InvalidRecords

internal class AttendanceTraceEditCardAttendanceTraceEditCardClosure3x1x1(
    private val viewModel: AttendanceTraceEditViewModel2
) : suspend (InvalidRecords) -> Unit {

    override suspend fun invoke(invalidRecords: InvalidRecords) {
        viewModel.validateInvalidRecords(invalidRecords)
    }
}
