/*
 * Draws the empty-list placeholder as a lazy list item: a 60 dp gap and then UsersEmptyContent,
 * shown only after paging has settled with no users.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import me.obteno.io.shared.user.User

class LoadingFooterItem(
    private val items: LazyPagingItems<User>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Shown when neither refresh nor append is loading and the list is empty
        if (items.loadState.refresh != LoadState.Loading && items.loadState.append != LoadState.Loading && items.itemCount == 0) {
            Spacer(Modifier.height(60.dp))
            UsersEmptyContent()
        }
    }
}
