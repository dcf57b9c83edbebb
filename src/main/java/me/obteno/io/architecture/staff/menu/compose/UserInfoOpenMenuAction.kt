/*
 * Parameterless callback that dispatches OpenMenuAction to the view model, and UserInfo gets it as
 * onOpenMenu.
 */
package me.obteno.io.architecture.staff.menu.compose

import me.obteno.io.architecture.staff.menu.StaffMenuViewModel

internal class UserInfoOpenMenuAction(
    private val viewModel: StaffMenuViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.dispatch(StaffMenuViewModel.StaffMenuAction.OpenMenuAction)
    }
}
