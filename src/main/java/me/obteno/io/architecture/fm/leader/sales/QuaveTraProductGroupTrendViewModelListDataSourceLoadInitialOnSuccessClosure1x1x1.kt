/*
 * Hands the first page of product group trend stats to the paging library after a successful
 * request. Before that, it records the total count, the network state and the loading flag on the
 * data source.
 */
package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import unnamed.ShopLogger

internal class QuaveTraProductGroupTrendViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
    private val dataSource: QuaveTraProductGroupTrendViewModel.ListDataSource,
    private val response: GetQuaveTraProductGroupStatsList.ResponseValue,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.setTotalCount(response.cursor)
        dataSource.setNetworkState(NetworkState.LOADED)
        dataSource.loading = !response.hasMore
        try {
            val salesStats = response.items as ArrayList<Any>
            // The previous key is fixed at 0 and the next key at 1, so the first loadAfter call
            // receives key 1.
            callback.onResult(salesStats, 0, 1)
        } catch (e: Exception) {
            ShopLogger.logDebug(e.message.toString())
        }

    }
}
