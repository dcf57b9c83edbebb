/*
 * Flow collector that ignores the Unit value of each emission and asks the paged workplace list to
 * reload.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.paging.compose.LazyPagingItems
import app.bradelix.WorkplaceCollect
import kotlinx.coroutines.flow.FlowCollector

/**
 * 系統刷新 -> 由 [BelteLixSSProductWorkplaceListViewModel.refreshSignalFlow] 送出
 */
class RefreshOnEmit(
    /**
     * 門市列表
     */
    private val workplaces: LazyPagingItems<WorkplaceCollect>
) : FlowCollector<Unit> {

    override suspend fun emit(
        value: Unit
    ) {

        // Each emission triggers its own refresh, so duplicate signals cause repeated reloads.
        workplaces.refresh()
    }
}
