/*
 * A no-argument callback that first runs the given dismiss action and then calls
 * resumeUserAuthResult on the view model, in that order.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel

internal class AttendanceCardAttendanceCardShowOTPClosure4x2x1(
    private val dismiss: () -> Unit,
    private val viewModel: AttendanceCardViewModel
): () -> Unit {
    override fun invoke() {
        dismiss()
        viewModel.resumeUserAuthResult()
    }
}
