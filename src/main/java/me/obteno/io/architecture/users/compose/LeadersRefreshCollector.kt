package me.obteno.io.architecture.users.compose

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the leaders refresh events: reloads [leaders].
 */
class LeadersRefreshCollector(
    private val leaders: LazyPagingItems<*>,
) : FlowCollector<Unit> {
    /**
     * The Unit value carries no data, so every emission results in exactly one leaders.refresh() call.
     */
    override suspend fun emit(value: Unit) {
        leaders.refresh()
    }
}
