/*
 * Supplies lazy-list item content for the management group: each invocation reads the group model
 * through its delegate and renders it with MenuGroup, passing two bound view-model references, one
 * positional and one named onItemAction, with a 20 dp bottom gap.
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

/** Lazy list item content showing the management menu group. */
internal class LeaderMenuScreenLeaderMenuScreenClosure1x1x8(
    private val managementMenuGroupDelegate: r1_2<MenuGroupModel?>,
    private val viewModel: LeaderMenuViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // onItemAction is passed by name, so it binds to that parameter regardless of position,
        // unlike the b0 reference before it.
        MenuGroup(
            modifier = Modifier.padding(bottom = 20.dp),
            readManagementMenuGroup(managementMenuGroupDelegate),
            viewModel::b0,
            onItemAction = viewModel::p0
        )
    }
}
