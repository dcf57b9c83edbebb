/*
 * Wraps menu selection as a plain, non-composable (MenuModel) -> Unit function that passes every
 * menu it is given straight to the view model's onMenuSelected.
 */
package me.obteno.io.architecture.leader.menu.compose

import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

class LeaderMenuScreenLeaderMenuScreenClosure1x1x5x1(private val viewModel: LeaderMenuViewModel) : (MenuModel) -> Unit {
    override fun invoke(it: MenuModel) {
        viewModel.onMenuSelected(it)
    }

}
