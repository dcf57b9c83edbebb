/*
 * Wraps a menu group as a lazy-list item: invoke hands its LazyItemScope to composeItem. That
 * function renders the current MenuGroupModel from state.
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

class MenuItemPlain(
    val model: LeaderMenuViewModel,
    val state: State<MenuGroupModel>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    /**
     * The click lambda runs at tap time and passes the tapped entry straight to emitMenuEvent, so
     * the view model decides what the tap does.
     */
    @Composable
    fun LazyItemScope.composeItem() = menuGroup(
        modifier = Modifier.padding(bottom = 20.dp),
        menuGroupModel = state.value,
        onMenuClick = { model.emitMenuEvent(it) }
    )
}
