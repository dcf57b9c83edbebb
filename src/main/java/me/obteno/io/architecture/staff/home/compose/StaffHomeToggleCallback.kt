package me.obteno.io.architecture.staff.home.compose

import app.attendance.trace2.LocationCheckCall
import me.obteno.io.architecture.staff.home.StaffHomeViewModel

class StaffHomeToggleCallback(
    private val viewModel: StaffHomeViewModel,
    private val locationCheckCall: LocationCheckCall
) : (Boolean) -> Unit {
    // The new toggle value is ignored; the action carries only the item.
    override fun invoke(turnOn: Boolean) {
        // Each call dispatches the same action for this item, so two quick calls send two
        // identical actions.
        viewModel.dispatch(StaffHomeViewModel.StaffHomeAction.LocationCheckToggle(locationCheckCall))
    }
}
