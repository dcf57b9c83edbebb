/*
 * Draws one row of a lazy user list. Null entries draw nothing. A row is marked selected when any
 * user in selectedUsers has the same userId, and a click passes the user to the view model's
 * selectUser.
 */
package me.obteno.io.ui.select.user

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import me.obteno.io.shared.user.User

class UserItemRenderer(
    private val isMultiSelect: Boolean,
    private val viewModel: SelectUserViewModel,
    private val selectedUsers: State<List<User>>
) : @Composable LazyItemScope.(User?) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        user: User?
    ) = renderItem(itemScope, user)

    @Composable
    private fun renderItem(
        itemScope: LazyItemScope,
        user: User?
    ) {
        if (user != null) {
            // fillParentMaxWidth is only available on LazyItemScope, which is why the with block
            // is needed.
            val modifier = with(itemScope) { Modifier.fillParentMaxWidth() }
            // Comparing by userId means a copy of the same user with other field values still
            // shows as selected. This scans the whole selection for every row.
            val isSelected = selectedUsers.value.any { it.userId == user.userId }
            // The click lambda is remembered with viewModel and user as keys, so it is rebuilt
            // only when one of them changes.
            UserItem(
                modifier = modifier,
                user = user,
                isSelected = isSelected,
                isMultiSelect = isMultiSelect,
                onClick = remember(viewModel, user) {
                    { onUserSelected(viewModel, user) }
                }
            )
        }
    }

    companion object {
        private fun onUserSelected(viewModel: SelectUserViewModel, user: User) {
            viewModel.selectUser(user)
        }
    }
}
