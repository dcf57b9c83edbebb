package staff.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.l1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.staff.menu.StaffMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.MenuModel

/**
 * A menu-group list item that, unlike the plain select items, also wires a toggle callback.
 * Selection emits a menu event, while toggling calls toggleMenuItem on the same model.
 */
class StaffMenuItemSelectWithToggle(val model: StaffMenuViewModel, val state: l1_2) : @Composable (LazyItemScope) -> Unit {
    private fun selectMenuModel(model: StaffMenuViewModel, menuModel: MenuModel) {
        model.emitMenuEvent(menuModel)
    }

    private fun toggleMenuModel(model: StaffMenuViewModel, menuModel: MenuModel) {
        model.toggleMenuItem(menuModel)
    }

    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        // Uses the septenary unwrapper, so this item shows a different group than the senary or
        // nonary ones.
        val menuGroup = unwrapSeptenaryState(state)
        MenuGroup(
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 20.dp),
            menuGroup = menuGroup,
            onSelect = { menuModel -> selectMenuModel(model, menuModel) },
            onToggle = { menuModel -> toggleMenuModel(model, menuModel) },
        )
    }
}
