/*
 * Adapts the view model into a (MenuModel) -> Unit value: each invoke passes the clicked MenuModel
 * unchanged to onMenuClick.
 */
package me.obteno.io.architecture.staff.menu.compose

import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

internal class HelpMenuClickHandler(
    private val viewModel: StaffMenuViewModel,
) : (MenuModel) -> Unit {
    override fun invoke(it: MenuModel) {
        viewModel.onMenuClick(it)
    }
}
