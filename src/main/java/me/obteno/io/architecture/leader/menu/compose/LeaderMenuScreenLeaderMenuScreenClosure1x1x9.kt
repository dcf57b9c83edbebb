/*
 * Supplies lazy-list item content for the help section, rendered with HelpMenuGroup rather than
 * MenuGroup and fed a HelpMenuGroupModel read through its delegate on each invocation.
 */
package me.obteno.io.architecture.leader.menu.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.r1_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.leader.menu.LeaderMenuViewModel
import me.obteno.io.architecture.staff.menu.compose.item.HelpMenuGroup
import me.obteno.io.architecture.staff.menu.compose.item.HelpMenuGroupModel

/** Lazy list item content showing the help menu group. */
internal class LeaderMenuScreenLeaderMenuScreenClosure1x1x9(
    private val helpMenuGroupDelegate: r1_2<HelpMenuGroupModel?>,
    private val viewModel: LeaderMenuViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // Padding is vertical here, 20 dp above and 20 dp below, whereas the other groups pad only
        // the bottom; b0 is passed as the handler.
        HelpMenuGroup(
            modifier = Modifier.padding(vertical = 20.dp),
            readHelpMenuGroup(helpMenuGroupDelegate),
            viewModel::b0
        )
    }
}
