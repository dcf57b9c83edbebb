/*
 * A no-argument callback that requests location permission and calls tryReturnIn with true only
 * when that request reports true; a refusal does nothing.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel
import me.obteno.io.architecture.base.IODaggerBaseActivity

internal class AttendanceCardAttendanceCardClosure5x5(
    private val viewModel: AttendanceCardViewModel,
    private val activity: IODaggerBaseActivity
): () -> Unit {
    override fun invoke() {
        requestLocationPermissions(activity) { result ->
            if (result) {
                viewModel.tryReturnIn(true)
            }
        }
    }
}
