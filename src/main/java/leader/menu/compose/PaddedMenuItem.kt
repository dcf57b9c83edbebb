/*
 * Presents a help menu group as one lazy-list row built from the HelpMenuGroupModel in state. Each
 * tapped help entry is passed to the view model's emitMenuEvent.
 */
package leader.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.HelpMenuGroup
import staff.menu.compose2.HelpMenuGroupModel

class PaddedMenuItem(
    val model: LeaderMenuViewModel,
    val state: State<HelpMenuGroupModel>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    @Composable
    fun LazyItemScope.composeItem() {
        // Vertical padding adds 20.dp above and below, unlike the bottom-only padding of the plain
        // menu groups. state.value is read here, so the row recomposes when it changes.
        HelpMenuGroup(
            modifier = Modifier.padding(vertical = 20.dp),
            helpMenuGroupModel = state.value,
            onMenuClick = { model.emitMenuEvent(it) }
        )
    }
}
