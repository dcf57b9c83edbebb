/*
 * A no-argument callback that forwards straight to the view model's tryAwayOut, with no permission
 * request before it.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel

internal class AttendanceCardAttendanceCardClosure5x4(private val viewModel: AttendanceCardViewModel): () -> Unit {
    override fun invoke() {
        viewModel.tryAwayOut()
    }
}
