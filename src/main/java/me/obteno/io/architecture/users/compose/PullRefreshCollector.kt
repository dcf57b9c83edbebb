package me.obteno.io.architecture.users.compose

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the users refresh events: reloads [users] and clears the
 * pull-to-refresh flag.
 */
class PullRefreshCollector(
    private val users: LazyPagingItems<*>,
    private val isPullRefresh: MutableState<Boolean>,
) : FlowCollector<Unit> {
    /**
     * Each event is a bare Unit, so every emission triggers the same two steps, in this order.
     */
    override suspend fun emit(value: Unit) {
        users.refresh()
        // The flag is cleared only after users.refresh() returns, so if that call throws, the
        // pull-to-refresh flag stays set.
        isPullRefresh.value = false
    }
}
