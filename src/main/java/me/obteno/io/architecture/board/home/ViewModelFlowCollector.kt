/*
 * Collects the view model's paging flow, passing each snapshot to a new PagingDataCollector;
 * collectLatest cancels unfinished handling when a newer snapshot arrives.
 */
package me.obteno.io.architecture.board.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class ViewModelFlowCollector(private val fragment: BoardHomeFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.pagingFlow.collectLatest { PagingDataCollector(fragment).invoke(it) }
    }
}
