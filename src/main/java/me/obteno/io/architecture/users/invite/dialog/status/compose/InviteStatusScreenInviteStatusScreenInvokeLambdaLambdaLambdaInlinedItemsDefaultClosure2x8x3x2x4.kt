/*
 * Renders one lazy-list row by taking the item at the given index and showing it as an
 * InviteStatusItem. Clicking that row toggles the item's status type in the shared view model.
 */
package me.obteno.io.architecture.users.invite.dialog.status.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusModel
import me.obteno.io.architecture.users.invite.dialog.status.InviteStatusViewModel

class InviteStatusScreenInviteStatusScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure2x8x3x2x4(
    private val items: List<Any?>, private val viewModel: InviteStatusViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Every element of items must be an InviteStatusModel, or this cast throws.
        val item: InviteStatusModel = items[index] as InviteStatusModel

        InviteStatusItem(item = item, onClick = { viewModel.toggleChecked(item.type) })
    }
}
