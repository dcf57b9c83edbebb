/*
 * Suspend callable that streams the user paging data from the fragment's view model into the
 * fragment's search adapter.
 */
package me.obteno.io.architecture.board.posting.detail.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class PagingDataCollector(
    private val fragment: BoardPostActivityDialogFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * collectLatest cancels an unfinished submitData as soon as newer paging data arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.viewModel as BoardPostActivityViewModel).userPagingData
            .collectLatest { fragment.searchUserAdapterOf.submitData(it) }
    }
}
