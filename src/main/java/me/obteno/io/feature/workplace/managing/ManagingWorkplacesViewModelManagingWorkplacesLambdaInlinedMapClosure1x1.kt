package me.obteno.io.feature.workplace.managing

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import me.obteno.io.shared.workplace.Workplace
import workplace.WorkplaceItem
import workplace.toManagingWorkplaceItem

/**
 * Maps each page of workplaces to workplace items
 *
 * @property flow
 */
class ManagingWorkplacesViewModelManagingWorkplacesLambdaInlinedMapClosure1x1(
    private val flow: Flow<PagingData<Any>>,
) : Flow<PagingData<WorkplaceItem>> {
    /**
     * Each PagingData is mapped lazily per item as pages load; the flow is cold and restarts the
     * source flow for every collector.
     */
    override suspend fun collect(collector: FlowCollector<PagingData<WorkplaceItem>>) =
        flow.collect { pagingData: PagingData<Any> ->
            // The paging source hands the search's Workplace rows on as Any.
            collector.emit(pagingData.map<Any, WorkplaceItem> { row -> (row as Workplace).toManagingWorkplaceItem() })
        }
}
