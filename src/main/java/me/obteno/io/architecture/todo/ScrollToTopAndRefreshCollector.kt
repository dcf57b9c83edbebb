package me.obteno.io.architecture.todo

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects string emissions and ignores their value; only the count matters, since the first one
 * is treated as the initial load.
 */
class ScrollToTopAndRefreshCollector(
    private val state: LazyListState,
    private val items: LazyPagingItems<*>,
    private val isInit: MutableState<Boolean>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The first emission only clears the flag; later ones scroll to the top and reload the list
        if (isInit.getIsInit()) {
            isInit.setIsInit(false)
        } else {
            // Scroll position is reset before reloading, so the list shows its top when the new
            // pages arrive.
            state.L(0)
            items.k()
        }
    }
}
