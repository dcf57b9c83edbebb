/*
 * Works as a no-argument callback that starts a location-permission request from the stored
 * activity and hands it a follow-up object built around the attendance view model.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel
import me.obteno.io.architecture.base.IODaggerBaseActivity

/** Passes [activity] and a follow-up action bound to [viewModel] to [requestLocationPermissions]. */
internal class AttendanceCardAttendanceCardClosure5x6(
    private val viewModel: AttendanceCardViewModel,
    private val activity: IODaggerBaseActivity,
) : () -> Unit {
    override fun invoke() {
        // A new follow-up instance wrapping the same view model is created on every invocation.
        requestLocationPermissions(activity, AttendanceCardAttendanceCardClosure5x6x1(viewModel))
    }
}
