/*
 * Click callback that passes the chosen MenuModel straight to the view model's onMenuClick, the
 * same as the group-specific click classes.
 */
package me.obteno.io.architecture.staff.menu.compose

import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

internal class StaffMenuScreenStaffMenuScreenClosure1x1x6x1(
    private val viewModel: StaffMenuViewModel
) : (MenuModel) -> Unit {
    override fun invoke(menuModel: MenuModel) {
        viewModel.onMenuClick(menuModel)
    }
}
