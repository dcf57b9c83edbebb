/*
 * Draws one paged user as a lazy list row: a card-coloured GroupLeaderItem with animated
 * placement, then an 8 dp card-coloured gap. The user comes in as a second argument, so a list
 * builder can call the row for each index with whatever LazyPagingItems returns there. Both
 * GroupLeaderItem callbacks open a user's detail through UsersViewModelV2, one by id string and
 * one by User.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.shared.user.User
import me.obteno.io.cps.R.color as ViewIds

@OptIn(ExperimentalFoundationApi::class)
class UserRowItem(
    private val viewModel: UsersViewModelV2
) : @Composable (LazyItemScope, User?) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, user: User?) {
        // A null user stands for a slot whose page has not loaded yet. Only the spacer is drawn
        // then, so the row keeps an 8 dp height until the data arrives.
        if (user != null) {
            val contentModifier = with(item) {
                Modifier
                    .background(colorResource(ViewIds.cardBackground))
                    .padding(horizontal = 16.dp)
                    .animateItemPlacement()
            }
            // Both lambdas are remembered per viewModel, so GroupLeaderItem gets the same
            // instances on each recomposition.
            val queryChangedAction = remember(viewModel) {
                { query: String -> onQueryChanged(viewModel, query) }
            }
            val userSelectAction = remember(viewModel) {
                { selectedUser: User -> onUserSelected(viewModel, selectedUser) }
            }

            GroupLeaderItem(contentModifier, user, queryChangedAction, userSelectAction)
        }
        val spacerModifier = Modifier
            .fillMaxWidth()
            .height(8.dp)
            .background(colorResource(ViewIds.cardBackground))
        Spacer(spacerModifier)
    }

    companion object {
        private fun onQueryChanged(viewModel: UsersViewModelV2, query: String) {
            viewModel.showUserDetailById(query)
        }

        private fun onUserSelected(viewModel: UsersViewModelV2, user: User) {
            viewModel.showUserDetail(user)
        }
    }
}
