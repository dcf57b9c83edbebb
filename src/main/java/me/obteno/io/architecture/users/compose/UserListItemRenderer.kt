/*
 * Renders one user row of a lazy list through a class that is itself a composable function of the
 * item scope and a nullable user, so an instance can be passed wherever such an item lambda is
 * expected. Invoking it goes to renderItem, which draws a GroupLeaderItem with animated placement,
 * sends both of its click callbacks to the view model's detail navigation, and adds an 8 dp gap
 * below.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.shared.user.User

/**
 * Item renderer wiring UserCard into a lazy list's items.
 */
class UserListItemRenderer(
    private val viewModel: UsersViewModelV2
) : @Composable (LazyItemScope, User?) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        user: User?
    ) {
        renderItem(scope, user)
    }

    private fun onUserSelected(viewModel: UsersViewModelV2, user: User) {
        viewModel.showUserDetail(user)
    }

    private fun onUserIdSelected(viewModel: UsersViewModelV2, userId: String) {
        viewModel.showUserDetailById(userId)
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun renderItem(
        scope: LazyItemScope,
        user: User?
    ) {
        // Null items render nothing
        if (user != null) {
            // Both callbacks are remembered with the view model as key, so recomposition passes
            // GroupLeaderItem the same lambda instances while the view model stays the same; a
            // different view model produces new ones.
            val viewModelRef = viewModel
            GroupLeaderItem(
                with(scope) { Modifier.animateItemPlacement() },
                user,
                remember(viewModelRef) {
                    { assignedUserId: String ->
                        onUserIdSelected(viewModelRef, assignedUserId)
                    }
                },
                remember(viewModelRef) {
                    { selectedUser: User ->
                        onUserSelected(viewModelRef, selectedUser)
                    }
                }
            )
            // The spacer sits inside the null check, so a null user leaves no gap either.
            Spacer(
                Modifier.fillMaxWidth().height(8.dp)
            )
        }
    }
}
