/*
 * Refreshes the given paging items each time a Unit value is emitted.
 */
package me.obteno.io.ui.search

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(
    private val items: LazyPagingItems<*>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        items.refresh()
    }
}
