/*
 * A callback for a Boolean result: true calls tryReturnIn with false, and false does nothing.
 * Unlike Closure5x5 it requests no permission itself.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel

internal class AttendanceCardAttendanceCardClosure5x6x1(
    private val viewModel: AttendanceCardViewModel
): (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if(result) {
            viewModel.tryReturnIn(false)
        }
    }
}
