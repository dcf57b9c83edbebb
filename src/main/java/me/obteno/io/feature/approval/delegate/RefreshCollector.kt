package me.obteno.io.feature.approval.delegate

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted Unit triggers a refresh of the paged list (delegation requests, or target users);
 * the value itself carries nothing.
 */
class RefreshCollector<T : Any>(private val items: LazyPagingItems<T>) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        items.refresh()
    }

}
