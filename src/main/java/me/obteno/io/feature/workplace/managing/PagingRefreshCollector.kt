package me.obteno.io.feature.workplace.managing

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

class PagingRefreshCollector(
    val workplace: LazyPagingItems<*>
) : FlowCollector<Unit> {
    /**
     * Each emitted Unit refreshes the paging items; the value itself is ignored.
     */
    override suspend fun emit(value: Unit) {
        workplace.refresh()
    }
}
