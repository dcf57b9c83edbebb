/*
 * Wraps a view model as a no-argument function that sends OpenMenuAction to it when invoked.
 */
package me.obteno.io.architecture.staff.menu.compose

import me.obteno.io.architecture.staff.menu.StaffMenuViewModel

internal class StaffMenuScreenStaffMenuScreenClosure1x1x1x1(private val viewModel: StaffMenuViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onAction(StaffMenuViewModel.StaffMenuAction.OpenMenuAction)
    }
}
