/*
 * Hands the first page of product group stats to the paging library after a successful request. It
 * sets the total count, the network state and the loading flag on the data source first, so the
 * flag can decide whether a second page is ever requested.
 */
package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import unnamed.ShopLogger

internal class QuaveTraProductGroupViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
    private val dataSource: QuaveTraProductGroupViewModel.ListDataSource,
    private val response: GetQuaveTraProductGroupStatsList.ResponseValue,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.setTotalCount(response.cursor)
        dataSource.setNetworkState(NetworkState.LOADED)
        dataSource.loading = !response.hasMore

        try {
            val salesStats = response.getProductList() as ArrayList<Any>
            callback.onResult(
                salesStats,
                0,
                if (dataSource.loading) {
                    null
                } else {
                    1
                }
            )
        } catch (e: Exception) {
            ShopLogger.logDebug(e.message.toString())
        }
    }
}
