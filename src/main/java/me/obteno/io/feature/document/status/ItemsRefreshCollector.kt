/*
 * For each unit emitted by the collected flow, calls k on the held paging items.
 */
package me.obteno.io.feature.document.status

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

class ItemsRefreshCollector(
    private val items: LazyPagingItems<*>,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        items.k()
    }
}
