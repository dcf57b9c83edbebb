/*
 * Same shape as the users refresh block but for the leaders stream: each emission reloads the
 * leaders list once through LeadersRefreshCollector.
 */
package me.obteno.io.architecture.users.compose

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.users.UsersViewModelV2

/**
 * Collects [UsersViewModelV2.leadersRefreshEvents] with a [LeadersRefreshCollector].
 */
internal class UserScreenUserScreenClosure2x1x1(
    private val viewModel: UsersViewModelV2,
    private val leaders: LazyPagingItems<*>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new collector is created on every invoke, and collect keeps this coroutine suspended
        // until the flow ends or is cancelled.
        viewModel.leadersRefreshEvents.collect(LeadersRefreshCollector(leaders))
    }
}
