/*
 * Reacts to each emitted search query by scrolling the user list to its first item and reloading
 * its paged data. If resetFlag is set, that emission only clears the flag and is otherwise
 * skipped.
 */
package me.obteno.io.ui.select.user

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.user.User

class QueryChangeCollector(
    private val listState: LazyListState,
    private val items: LazyPagingItems<User>,
    private val resetFlag: MutableState<Boolean>
) : FlowCollector<String> {
    @Suppress("unused")
    private suspend fun handleQueryChange(query: String) {
        // A set flag only gets cleared; the list is neither scrolled nor refreshed
        if (resetFlag.value) {
            resetFlag.value = false
            return
        }
        // The scroll finishes before the refresh starts, and the query text itself is never read
        // here.
        listState.scrollToItem(0)
        items.refresh()
    }

    override suspend fun emit(value: String) {
        handleQueryChange(value)
    }
}
