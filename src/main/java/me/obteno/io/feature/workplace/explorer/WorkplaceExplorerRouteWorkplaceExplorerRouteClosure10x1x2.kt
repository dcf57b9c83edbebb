/*
 * This suspending block routes the bookmark view model's toast events to a
 * BookmarkMessageCollector. It stays suspended in collect until the flow ends or the coroutine is
 * cancelled.
 */
package me.obteno.io.feature.workplace.explorer

import android.content.Context
import kotlinx.coroutines.CoroutineScope

internal class WorkplaceExplorerRouteWorkplaceExplorerRouteClosure10x1x2(
    private val bookmarkViewModel: WorkplaceBookmarkViewModel,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bookmarkViewModel.toastEvents.collect(BookmarkMessageCollector(context))
    }
}
