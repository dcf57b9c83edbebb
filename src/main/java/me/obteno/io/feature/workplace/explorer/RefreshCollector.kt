/*
 * For every Unit signal from the collected flow, this reloads the paged list and then the map's
 * floating workplaces, so both views refresh together.
 */
package me.obteno.io.feature.workplace.explorer

import androidx.paging.compose.LazyPagingItems
import kotlinx.coroutines.flow.FlowCollector

class RefreshCollector(
    private val items: LazyPagingItems<*>,
    private val workplacesViewModel: WorkplacesViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        items.refresh()
        workplacesViewModel.refreshFloatingWorkplacesForMap()
    }
}
