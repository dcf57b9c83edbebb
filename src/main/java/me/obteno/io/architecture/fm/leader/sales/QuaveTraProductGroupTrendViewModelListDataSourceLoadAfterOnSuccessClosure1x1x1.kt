/*
 * Hands the next page of product group trend stats to the paging library after a successful stats
 * request. The coroutine scope it receives is unused. It first records the total count, the
 * network state and the loading flag on the data source, and then passes the items to the
 * callback.
 */
package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import unnamed.ShopLogger

internal class QuaveTraProductGroupTrendViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
    private val dataSource: QuaveTraProductGroupTrendViewModel.ListDataSource,
    private val response: GetQuaveTraProductGroupStatsList.ResponseValue,
    private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.setTotalCount(response.cursor)
        dataSource.setNetworkState(NetworkState.LOADED)
        dataSource.loading = !response.hasMore

        try {
            // If items is not an ArrayList, the cast throws. In that case onResult is skipped and
            // only the message is logged.
            val salesStats = response.items as ArrayList<Any>
            // The next key is always one more than the requested key, so a load of page 2 makes
            // the library ask for page 3.
            callback.onResult(salesStats, params.key + 1)
        } catch (e: Exception) {
            ShopLogger.logDebug(e.message.toString())
        }

    }
}
