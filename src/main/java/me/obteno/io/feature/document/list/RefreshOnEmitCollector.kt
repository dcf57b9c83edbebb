package me.obteno.io.feature.document.list

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects events from `Flow` and triggers refresh on the [items] list.
 *
 * This collector listens to events emitted by the `Flow` and refreshes
 * the paginated list whenever an event is emitted.
 *
 * @property items `LazyPagingItems` representing the paginated list of items.
 */
class RefreshOnEmitCollector(
    private val items: LazyPagingItems<*>
) : FlowCollector<Unit> {

    /**
     * Called when an event is emitted from the `Flow`.
     *
     * Triggers a refresh of the paginated list by calling `items.refresh()`.
     *
     * @param value The event emitted by the `Flow` (unused in this implementation).
     */
    override suspend fun emit(value: Unit) {
        // The emitted value carries no data; every emission causes a refresh, so a flow that emits
        // twice refreshes twice.
        items.refresh()
    }
}
