/*
 * For each emitted map, hands it to the view model's updateAuthModes and only then refreshes the
 * paged user list, so the reload follows the update.
 */
package me.obteno.io.ui.select.user

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.user.User

class RefreshCollector(
    private val viewModel: SelectUserViewModel,
    private val items: LazyPagingItems<User>
) : FlowCollector<HashMap<*, *>> {
    @Suppress("unused")
    private suspend fun handleResult(map: HashMap<*, *>) {
        viewModel.updateAuthModes(map)
        items.refresh()
    }

    override suspend fun emit(value: HashMap<*, *>) {
        handleResult(value)
    }
}
