/*
 * Clears the fragment's refresh flag, starts the notice reload in a child coroutine without
 * waiting for it, then asks the paging adapter to refresh.
 */
package me.obteno.io.architecture.board.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AdapterRefreshLambda(private val fragment: BoardHomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        fragment.refreshFlag = false
        it.launch { ViewModelStartLambda(fragment).invoke() }.start()
        fragment.adapter.refresh()
    }
}
