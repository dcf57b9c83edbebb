/*
 * Supplies item content for a lazy list: as a composable function of LazyItemScope, each
 * invocation reads the TAM group model through its delegate and renders it with MenuGroup,
 * followed by a 20 dp gap.
 */
package me.obteno.io.architecture.leader.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.r1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.MenuGroupModel

/** Lazy list item content showing the TAM menu group. */
internal class LeaderMenuScreenLeaderMenuScreenClosure1x1x5(
    private val tamMenuGroupDelegate: r1_2<MenuGroupModel?>,
    private val viewModel: LeaderMenuViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The handler is a separate closure object that holds the view model, not a bare method
        // reference as the sibling items pass.
        MenuGroup(
            modifier = Modifier.padding(bottom = 20.dp),
            readTamMenuGroup(tamMenuGroupDelegate),
            LeaderMenuScreenLeaderMenuScreenClosure1x1x5x1(viewModel)
        )
    }
}
