/*
 * Draws one menu group as a lazy-list item. The object itself is the composable lambda, and invoke
 * forwards its scope to renderItem. Menu clicks go to emitMenuEvent, and a separate Boolean State
 * drives the group's isNew flag.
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

class LeaderMenuItemThree(private val viewModel: LeaderMenuViewModel, private val state: State<MenuGroupModel>, private val enabledState: State<Boolean>): @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        p1.renderItem()
    }

    @Composable
    fun LazyItemScope.renderItem() {
        menuGroup(
            modifier = Modifier.padding(bottom = 20.dp),
            menuGroupModel = state.value,
            onMenuClick = { viewModel.emitMenuEvent(it) },
            isNew = enabledState.value
        )
    }
}
