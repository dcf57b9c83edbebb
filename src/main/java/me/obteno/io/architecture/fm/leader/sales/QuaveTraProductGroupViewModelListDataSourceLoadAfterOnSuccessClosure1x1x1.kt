/*
 * Hands the next page of product group stats to the paging library, taking the items from the
 * response's product list. The data source is updated before the callback because the loading flag
 * set here decides whether paging goes on.
 */
package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraProductGroupStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import unnamed.ShopLogger

internal class QuaveTraProductGroupViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
    private val dataSource: QuaveTraProductGroupViewModel.ListDataSource,
    private val response: GetQuaveTraProductGroupStatsList.ResponseValue,
    private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dataSource.setTotalCount(response.cursor)
        dataSource.setNetworkState(NetworkState.LOADED)
        // This is true when the response reports no more pages, and it is read again below to
        // choose the next key.
        dataSource.loading = !response.hasMore

        try {
            val salesStats = response.getProductList() as ArrayList<Any>
            callback.onResult(
                salesStats,
                if (dataSource.loading) {
                    null
                } else {
                    params.key + 1
                }
            )
        } catch (e: Exception) {
            try {
                ShopLogger.logDebug(e.message.toString())
            } catch (e: Exception) {
                ShopLogger.logDebug(e.message.toString())
            }
        }
    }
}
