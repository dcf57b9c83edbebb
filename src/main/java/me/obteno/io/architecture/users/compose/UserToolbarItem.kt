/*
 * Builds the toolbar row at the top of the user list. Filter, sort, count and mode are read from
 * Compose State objects, so the row recomposes when any of them changes. In NORMAL mode it shows
 * UsersFilter on the left, whose action opens the filter dialog with the current filter. A
 * weighted spacer pushes InviteButton to the right edge. InviteButton appears only in NORMAL mode,
 * with a positive count, and when FuncSet.permissionModUser() returns true.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.util.FuncSet

class UserToolbarItem(
    private val viewModel: UsersViewModelV2,
    private val filterState: State<UsersViewModelV2.UserFilter>,
    private val countState: State<Int>,
    private val modeState: State<UsersViewModelV2.UserMode>,
    private val sortState: State<Int>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val modifier = Modifier
            .padding(
                top = 16.dp,
                bottom = 12.dp
            )

        Row(modifier = modifier) {
            if (modeState.value == UsersViewModelV2.UserMode.NORMAL) {
                val currentFilter = filterState.value
                val toolbarContentModifier = Modifier.padding(
                    start = 8.dp
                )
                val countValue = sortState.value
                // The lambda reads filterState.value when it runs, not when it was remembered. So
                // the dialog opens with the filter that is current at click time, even though the
                // lambda is kept across recompositions.
                val onSortChangedAction = remember(viewModel, filterState) {
                    { onSortChanged(viewModel, filterState) }
                }
                UsersFilter(toolbarContentModifier, currentFilter, countValue, onSortChangedAction)
            }
            // A weight of 1f takes all the width the filter leaves over, which pushes InviteButton
            // to the end of the row.
            Spacer(Modifier.weight(1f))
            if (countState.value > 0 && FuncSet.permissionModUser() && modeState.value == UsersViewModelV2.UserMode.NORMAL) {
                val clearAllCallback = remember(viewModel) {
                    { onClearAll(viewModel) }
                }
                InviteButton(clearAllCallback)
            }
        }
    }

    companion object {
        private fun onSortChanged(viewModel: UsersViewModelV2, filterState: State<UsersViewModelV2.UserFilter>) {
            viewModel.showUsersFilterDialog(filterState.value)
        }

        private fun onClearAll(viewModel: UsersViewModelV2) {
            viewModel.showInviteUserDialog()
        }
    }
}
