/*
 * Dispatches a UserSelected action that carries the chosen user to the view model, and UserInfo
 * gets it as onUserSelected.
 */
package me.obteno.io.architecture.staff.menu.compose

import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.shared.user.User

internal class UserInfoUserSelected(
    private val viewModel: StaffMenuViewModel
) : (User) -> Unit {
    override fun invoke(user: User) {
        viewModel.dispatch(StaffMenuViewModel.StaffMenuAction.UserSelected(user))
    }
}
