/*
 * Supplies lazy-list item content for the approval group: each invocation reads two delegates, the
 * group model and a flag, and hands both to MenuGroup together with a bound view-model reference
 * and a 20 dp bottom gap.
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

/** Lazy list item content showing the approval menu group with its new-approval marker. */
internal class LeaderMenuScreenLeaderMenuScreenClosure1x1x7(
    private val approvalMenuGroupDelegate: r1_2<MenuGroupModel?>,
    private val viewModel: LeaderMenuViewModel,
    private val hasNewApprovalDelegate: r1_2<Boolean?>
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The flag result goes in fourth position, after the handler; these arguments are
        // positional, so reordering MenuGroup's parameters would shift them onto the wrong slots
        // without the call site changing.
        MenuGroup(
            modifier = Modifier.padding(bottom = 20.dp),
            readApprovalMenuGroup(approvalMenuGroupDelegate),
            viewModel::b0,
            readHasNewApproval(hasNewApprovalDelegate)
        )
    }
}
