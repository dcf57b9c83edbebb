/*
 * Wraps collection of the view model's users refresh stream as a suspend function of a
 * CoroutineScope, so each emission reloads the users list and clears the pull-to-refresh flag
 * through PullRefreshCollector.
 */
package me.obteno.io.architecture.users.compose

import androidx.compose.runtime.MutableState
import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.users.UsersViewModelV2

/**
 * Collects [UsersViewModelV2.refreshEvents] with a [PullRefreshCollector].
 */
internal class UserScreenUserScreenClosure1x1x1(
    private val viewModel: UsersViewModelV2,
    private val users: LazyPagingItems<*>,
    private val isPullRefresh: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or the calling coroutine is cancelled, so
        // invoke stays active for the whole collection.
        viewModel.refreshEvents.collect(PullRefreshCollector(users, isPullRefresh))
    }
}
