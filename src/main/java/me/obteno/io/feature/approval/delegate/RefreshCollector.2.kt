package me.obteno.io.feature.approval.delegate

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.user.User

class RefreshCollector(
    val items: LazyPagingItems<User>
) : FlowCollector<Unit> {

    /**
     * Each emitted Unit is a refresh signal; the value itself is ignored.
     */
    override suspend fun emit(value: Unit) {
        items.k()
    }
}
