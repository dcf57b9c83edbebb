/*
 * Forwards each item tapped in the communication menu group unchanged to the view model's
 * onMenuClick, as a click callback.
 */
package me.obteno.io.architecture.staff.menu.compose

import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

internal class CommunicationMenuClick(
    private val viewModel: StaffMenuViewModel
) : (MenuModel) -> Unit {
    override fun invoke(menuModel: MenuModel) {
        viewModel.onMenuClick(menuModel)
    }
}
