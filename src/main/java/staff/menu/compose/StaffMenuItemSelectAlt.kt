/*
 * Acts as a callable composable lazy-list item. It draws the MenuGroupModel currently held in the
 * State through menuGroup with 20 dp below it, and hands each tapped menu entry to the view model
 * as an emitted menu event.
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

class StaffMenuItemSelectAlt(val model: StaffMenuViewModel, val state: State<MenuGroupModel>) : @Composable (LazyItemScope) -> Unit {
    /**
     * The click lambda passes this item's own model property here, so the parameter shadows that
     * property but holds the same instance.
     */
    private fun selectMenuModel(model: StaffMenuViewModel, menuModel: MenuModel) {
        model.emitMenuEvent(menuModel)
    }

    @Composable
    override operator fun invoke(itemScope: LazyItemScope) {
        val menuGroup = state.value
        menuGroup(
            modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 20.dp),
            menuGroupModel = menuGroup,
            onMenuClick = { menuModel -> selectMenuModel(model, menuModel) },
        )
    }
}
