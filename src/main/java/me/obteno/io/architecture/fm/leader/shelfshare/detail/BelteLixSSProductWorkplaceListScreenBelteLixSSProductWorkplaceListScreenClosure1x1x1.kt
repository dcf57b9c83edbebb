/*
 * Suspending lambda object that, once launched with a coroutine scope, collects the view model's
 * refreshSignalFlow and passes each emission to RefreshOnEmit, so every signal refreshes the paged
 * workplace list.
 */
package me.obteno.io.architecture.fm.leader.shelfshare.detail

import androidx.paging.compose.LazyPagingItems
import app.bradelix.WorkplaceCollect
import kotlinx.coroutines.CoroutineScope

/**
 * 系統刷新 -> 由 [BelteLixSSProductWorkplaceListViewModel.refreshSignalFlow] 送出
 */
internal class BelteLixSSProductWorkplaceListScreenBelteLixSSProductWorkplaceListScreenClosure1x1x1(
    /**
     * VM 作用域
     */
    private val viewModel: BelteLixSSProductWorkplaceListViewModel,
    /**
     * 門市列表
     */
    private val workplaces: LazyPagingItems<WorkplaceCollect>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        // collect suspends until the flow completes or the launching coroutine is cancelled, and
        // the scope argument is not used here.
        viewModel.refreshSignalFlow.collect(
            RefreshOnEmit(workplaces)
        )
    }
}
