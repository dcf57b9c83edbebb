package me.obteno.io.feature.approval.delegate

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.approval.ApprovalDelegateRequest

/**
 * Each emitted Unit triggers a refresh of the paged list; the value itself carries nothing.
 */
class RefreshCollector(private val items: LazyPagingItems<ApprovalDelegateRequest>) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        items.refresh()
    }

}
