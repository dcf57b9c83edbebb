/*
 * Draws the user section of the list as one lazy item, either an empty message or the first loaded
 * user. When the count from countState or the paged item count is zero, it shows a centred message
 * in the secondary text colour. Otherwise it draws items[0] through GroupLeaderItem on the card
 * background, followed by an 8 dp card-coloured gap. Both callbacks passed to GroupLeaderItem go
 * back to UsersViewModelV2 to open a user's detail, one by id string and one by User.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.LazyPagingItems
import jalderia.IOText
import me.obteno.io.architecture.users.UsersViewModelV2
import me.obteno.io.shared.user.User
import app.resources2.StringIds
import me.obteno.io.cps.R.color as ViewIds
import app.graphics.palette.ColorPalette
import me.obteno.io.cps.R

@OptIn(ExperimentalFoundationApi::class)
class UserListSection(
    private val items: LazyPagingItems<User>,
    private val countState: State<Int>,
    private val viewModel: UsersViewModelV2
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Both counts must be positive to show a user. For example, a count of 3 with no loaded
        // paging items falls into the empty branch, and so do loaded items with a count of 0.
        if (!(countState.value > 0 && items.itemCount > 0)) {
            val emptyContent = Modifier.background(ColorPalette.background)
            Column(modifier = emptyContent) {
                val padded = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.background)
                    .padding(vertical = 8.dp)
                IOText(
                    stringResource(R.string.emptyListMessage),
                    padded,
                    ColorPalette.secondaryText,
                    12.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(4.dp))
            }
        } else {
            Column {
                // Indexing LazyPagingItems returns null for a slot that is not loaded yet. The
                // read also tells paging which index is in use, which can start a page load.
                val itemValue = items[0]
                if (itemValue != null) {
                    // with(item) supplies the LazyItemScope receiver that animateItemPlacement
                    // needs, so the row animates when its position in the list changes.
                    val contentModifier = with(item) {
                        Modifier
                            .background(colorResource(ViewIds.cardBackground))
                            .padding(horizontal = 16.dp)
                            .animateItemPlacement()
                    }
                    val queryChangedAction = remember(viewModel) {
                        { query: String -> onQueryChanged(viewModel, query) }
                    }
                    val userSelectAction = remember(viewModel) {
                        { selectedUser: User -> onUserSelected(viewModel, selectedUser) }
                    }
                    GroupLeaderItem(contentModifier, itemValue, queryChangedAction, userSelectAction)
                }
                // The gap is drawn even while items[0] is still null, so the section keeps its
                // bottom spacing as the first user loads.
                val spacerModifierPaging = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(ViewIds.cardBackground))
                Spacer(spacerModifierPaging)
            }
        }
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
