/*
 * A suspending block that collects refreshFlow with a RefreshCollector for as long as the calling
 * coroutine stays active.
 */
package me.obteno.io.ui.select.user

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import me.obteno.io.shared.user.User

class SelectUserContentSelectUserContentClosure4x1x1(
    private val refreshFlow: SharedFlow<HashMap<*, *>>?,
    private val viewModel: SelectUserViewModel,
    private val items: LazyPagingItems<User>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null flow makes the block return at once without collecting anything.
        refreshFlow?.collect(
            RefreshCollector(viewModel, items)
        )
    }
}
