/*
 * Supplies lazy-list item content that, on each invocation, reads the expense group model through
 * its delegate and renders it with MenuGroup, followed by a 20 dp gap.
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

/** Lazy list item content showing the expense menu group. */
internal class LeaderMenuScreenLeaderMenuScreenClosure1x1x6(
    private val expenseMenuGroupDelegate: r1_2<MenuGroupModel?>,
    private val viewModel: LeaderMenuViewModel
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // The group value is read here, inside composition rather than at construction, so each
        // recomposition passes the reader's result at that time; the handler is a bound reference
        // to the view model's b0.
        MenuGroup(
            modifier = Modifier.padding(bottom = 20.dp),
            readExpenseMenuGroup(expenseMenuGroupDelegate),
            viewModel::b0
        )
    }
}
