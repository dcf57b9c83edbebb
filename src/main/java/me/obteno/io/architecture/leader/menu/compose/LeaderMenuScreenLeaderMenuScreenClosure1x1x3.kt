/*
 * Renders the communication menu group as a lazy-list item and sends each menu selection to the
 * view model's onMenuSelected. The group is read from State inside invoke, so a new value
 * recomposes the item.
 */
package me.obteno.io.architecture.leader.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup

class LeaderMenuScreenLeaderMenuScreenClosure1x1x3(
    private val communicationMenuGroup: State<MenuGroup>,
    private val viewModel: LeaderMenuViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Only 20 dp of bottom padding is applied, so any space above comes from whatever item
        // comes before this one.
        menuGroup(
            modifier = Modifier
                .padding(bottom = 20.dp),
            menuGroup = communicationMenuGroup.value,
            selectMenu = { viewModel.onMenuSelected(it) }
        )
    }
}
