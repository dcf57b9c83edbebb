/*
 * Acts as a lazy-list item that can be called as a composable. Each composition reads the current
 * MenuGroupModel from the held State and draws it with menuGroup and 20 dp of bottom padding. Each
 * clicked menu entry goes to the view model's emitMenuEvent.
 */
package staff.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.menuGroup
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel
import staff.menu.compose2.MenuGroupModel

class StaffMenuItemSelect(val model: StaffMenuViewModel, val state: State<MenuGroupModel>) : @Composable (LazyItemScope) -> Unit {
    private fun selectMenuModel(model: StaffMenuViewModel, menuModel: MenuModel) {
        model.emitMenuEvent(menuModel)
    }

    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // Reading state.value during composition subscribes this item to the State, so a new group
        // model causes it to recompose.
        val menuGroup = state.value
        menuGroup(
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 20.dp),
            menuGroupModel = menuGroup,
            onMenuClick = { menuModel -> selectMenuModel(model, menuModel) },
        )
    }
}
