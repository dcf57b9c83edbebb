package me.obteno.io.feature.workplace.managing

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import workplace.WorkplaceItem

/* For each (query, location) pair, builds a new pager and forwards its cached pages to the collector. */
class ManagingWorkplacesViewModelSpecialInlinedFlatMapLatestClosure(
    private val viewModel: ManagingWorkplacesViewModel,
) : suspend (FlowCollector<PagingData<WorkplaceItem>>, Pair<String, ManagingWorkplacesViewModel.Location>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<PagingData<WorkplaceItem>>,
        query: Pair<String, ManagingWorkplacesViewModel.Location>,
    ) = coroutineScope {
        val (name, location) = query
        // cachedIn keeps loaded pages in the scope of the current pair, which ends when a newer
        // pair replaces it; page size is 20.
        val pageFlow = ManagingWorkplacesViewModelManagingWorkplacesLambdaInlinedMapClosure1x1(
            Pager(
                config = PagingConfig(20),
                pagingSourceFactory = PagingSourceFactory(viewModel, name, location.lat, location.lng)
            ).flow
        )
            .cachedIn(this)
        // emitAll suspends until the pager flow ends, so this collector stays on the current pair
        // until the enclosing flatMapLatest cancels it for a newer one.
        collector.emitAll(pageFlow)
    }
}
