package me.obteno.io.ui.search

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the refresh events emitted by the view model and refreshes the paging data on each one.
 */
internal class SearchScreenSearchScreenClosure3x1x1(
    private val viewModel: SearchBaseViewModel,
    private val pagingData: LazyPagingItems<*>
) {

    /**
     * Suspends for as long as eventFlow stays open, so the launching scope's lifetime bounds the
     * collection.
     */
    suspend operator fun invoke(p1: CoroutineScope) {
        viewModel.eventFlow.collect(RefreshCollector(pagingData))
    }
}
