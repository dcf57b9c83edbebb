/*
 * Builds one lazy-list row as a MenuGroup fed by state.getSeptenaryState(). Menu taps go to
 * emitMenuEvent, open toggles go to updateMenuItem, and user picks go to setPair. The class's type
 * is a LazyItemScope extension function, so invoke receives that scope as its first parameter and
 * calls composeItem on it.
 */
package leader.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.f0_2
import androidx.compose.runtime.l1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup

class LeaderMenuListItem(
    val model: LeaderMenuViewModel,
    val state: l1_2,
    val flag: f0_2
) : @Composable LazyItemScope.() -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    @Composable
    fun LazyItemScope.composeItem() {
        // The 20.dp bottom padding spaces this group from the row below it, and the lambdas call
        // the view model only when the user interacts.
        MenuGroup(
            modifier = Modifier.padding(bottom = 20.dp),
            state = state.getSeptenaryState(),
            menuItem = { model.emitMenuEvent(it) },
            computeOpen = { model.updateMenuItem(it) },
            // Selecting a user stores its info in the screen's state holder
            userChange = { setPair(flag, it.info) }
        )
    }
}
