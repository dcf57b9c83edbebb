/*
 * Renders one lazy-list row with the poweredByShopl composable; a tap emits GoPoweredBy to the
 * view model. The instance itself is the row's composable content lambda.
 */
package leader.menu.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import staff.menu.compose2.poweredByShopl

class ClearButtonItem(
    val model: LeaderMenuViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) = p1.composeItem()

    @Composable
    fun LazyItemScope.composeItem() = poweredByShopl(
        onClick = {
            model.emitViewEvent(
                LeaderMenuViewModel.ViewEvent.GoPoweredBy
            )
        }
    )
}
