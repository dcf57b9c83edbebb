/*
 * Lets any Flow drive a paging reload: every value emitted to this collector calls refresh on the
 * wrapped LazyPagingItems.
 */
package me.obteno.io.architecture.leave.reminder.leader

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

class ItemsRefreshCollector(items: LazyPagingItems<*>) : FlowCollector<Unit> {
    private val items: LazyPagingItems<*>

    init {
        this.items = items
    }

    override suspend fun emit(value: Unit) {
        items.refresh()
    }
}
