/*
 * Renders the attendance menu group as a lazy-list item. It reads the group from State on each
 * composition and sends any chosen menu to the view model's onMenuSelected.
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

class LeaderMenuScreenLeaderMenuScreenClosure1x1x2(
    private val attendanceMenuGroup: State<MenuGroup>,
    private val viewModel: LeaderMenuViewModel
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Unlike the communication and psid group items, which pad only below, this group gets 20
        // dp above as well as below.
        menuGroup(
            modifier = Modifier
                .padding(vertical = 20.dp),
            menuGroup = attendanceMenuGroup.value,
            selectMenu = { viewModel.onMenuSelected(it) }
        )
    }
}
