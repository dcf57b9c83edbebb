/*
 * Renders a menu group in a lazy-list row and sends two kinds of input to the view model. Entry
 * taps go to emitMenuEvent and dropdown taps go to updateMenuItem.
 */
package leader.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup
import staff.menu.compose2.MenuGroupModel

class MenuItemWithActions(
    val model: LeaderMenuViewModel,
    val state: State<MenuGroupModel>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    /**
     * Both handlers receive the item the group reports, and the group's content comes from
     * state.value, so a changed model redraws the row.
     */
    @Composable
    fun LazyItemScope.composeItem() = menuGroup(
        modifier = Modifier.padding(bottom = 20.dp),
        menuGroupModel = state.value,
        onMenuClick = { model.emitMenuEvent(it) },
        onDropdownClick = { model.updateMenuItem(it) }
    )
}
