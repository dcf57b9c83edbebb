/*
 * A no-argument callback that asks for location permission, then for a battery exemption, and
 * calls the view model's tryPunchIn only when both callbacks report true.
 */
package me.obteno.io.architecture.staff.home.compose.card

import me.obteno.io.architecture.staff.home.compose.card.attendance.AttendanceCardViewModel
import me.obteno.io.architecture.base.IODaggerBaseActivity

internal class AttendanceCardAttendanceCardClosure5x1(
    private val viewModel: AttendanceCardViewModel,
    private val activity: IODaggerBaseActivity
): () -> Unit {
    override fun invoke() {
        requestLocationPermissions(activity) { result ->
            if (result) {
                // This request only starts after location permission was granted, and a refusal
                // here stops the chain without any message.
                requestBatteryExemption(activity) { exempted ->
                    if (exempted) {
                        viewModel.tryPunchIn()
                    }
                }
            }
        }
    }
}
