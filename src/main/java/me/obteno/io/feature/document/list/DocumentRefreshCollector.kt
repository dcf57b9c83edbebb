/*
 * Wraps the paged document list in a FlowCollector that ignores each emitted Unit and calls
 * items.k() once per emission.
 */
package me.obteno.io.feature.document.list

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

import me.obteno.io.shared.document.Document

internal fun DocumentRefreshCollector(items: LazyPagingItems<Document>): FlowCollector<Unit> {
    return FlowCollector {
        items.k()
    }
}
