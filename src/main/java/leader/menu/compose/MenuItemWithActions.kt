package leader.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup

/**
 * Group from getUserState() that also forwards open-state changes to updateMenuItem, so its
 * expanded items follow the view model.
 */
class MenuItemWithActions(
    val model: LeaderMenuViewModel,
    val state: l1_2
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    /**
     * Bottom padding of 20.dp matches the other MenuGroup rows so spacing stays uniform down the
     * list.
     */
    @Composable
    fun LazyItemScope.composeItem() = MenuGroup(
        modifier = Modifier.padding(bottom = 20.dp),
        state = state.getUserState(),
        menuItem = { model.emitMenuEvent(it) },
        computeOpen = { model.updateMenuItem(it) }
    )
}
