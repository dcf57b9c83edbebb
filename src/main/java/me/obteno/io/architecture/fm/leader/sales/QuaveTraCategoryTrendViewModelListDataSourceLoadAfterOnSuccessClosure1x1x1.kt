package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G.PRODUCT_TYPE
import unnamed.ShopLogger

// Hands a loaded follow-up page to the paging callback.
internal class QuaveTraCategoryTrendViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
    private val source: QuaveTraCategoryTrendViewModel.ListDataSource,
    private val response: GetQuaveTraCategoryStatsList.ResponseValue,
    private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
    private val params: PageKeyedDataSource.LoadParams<Int>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Total and loading state are set before onResult, so they already hold for this page when it
     * is delivered.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        source.setTotalCount(response.cursor)
        source.setNetworkState(NetworkState.FACTORY.running)
        source.isLastPage = !response.hasMore

        try {

            if (source.productType.value == PRODUCT_TYPE.PRODUCT.type) {
                // The next key is params.key + 1 while isLastPage is false, otherwise null, which
                // tells paging there are no further pages; for key 2 that gives 3.
                callback.onResult(response.getProductList() as ArrayList<Any>, if (!source.isLastPage) params.key + 1 else null)
            } else if (source.productType.value == PRODUCT_TYPE.GROUP.type) {
                callback.onResult(response.getProductGroupList() as ArrayList<Any>, if (!source.isLastPage) params.key + 1 else null)
            }

        } catch (exception: Exception) {
            // A failed cast or callback is only logged, and the page is then never delivered.
            ShopLogger.instance.logDebugSentry(exception.message.toString())
        }
    }
}
