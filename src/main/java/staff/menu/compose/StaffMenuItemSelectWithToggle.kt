/*
 * Acts as a callable composable lazy-list item with two click paths. Each composition reads the
 * current MenuGroupModel from the State and draws it with menuGroup and 20 dp of bottom padding. A
 * tap on an entry goes to emitMenuEvent, and a tap on its dropdown goes to toggleMenuItem.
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

class StaffMenuItemSelectWithToggle(val model: StaffMenuViewModel, val state: State<MenuGroupModel>) : @Composable (LazyItemScope) -> Unit {
    private fun selectMenuModel(model: StaffMenuViewModel, menuModel: MenuModel) {
        model.emitMenuEvent(menuModel)
    }

    /**
     * Used only for dropdown clicks. This keeps expanding or collapsing an entry apart from
     * selecting it.
     */
    private fun toggleMenuModel(model: StaffMenuViewModel, menuModel: MenuModel) {
        model.toggleMenuItem(menuModel)
    }

    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // The item reads the State on every composition, so a toggle that publishes a new group
        // model redraws the list here.
        val menuGroup = state.value
        menuGroup(
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 20.dp),
            menuGroupModel = menuGroup,
            onMenuClick = { menuModel -> selectMenuModel(model, menuModel) },
            onDropdownClick = { menuModel -> toggleMenuModel(model, menuModel) },
        )
    }
}
