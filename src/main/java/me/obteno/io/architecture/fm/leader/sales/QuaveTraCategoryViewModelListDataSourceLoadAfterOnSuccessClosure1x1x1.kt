package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G
import unnamed.ShopLogger

// Hands a loaded follow-up page of sales stats to the paging callback.
internal class QuaveTraCategoryViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(
        private val source: QuaveTraCategoryViewModel.ListDataSource,
        private val response: GetQuaveTraCategoryStatsList.ResponseValue,
        private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
        private val params: PageKeyedDataSource.LoadParams<Int>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        source.setTotalCount(response.cursor)

        source.setNetworkState(NetworkState.FACTORY.running())

        // This flag is set when the response is the last page and decides below whether another page is
        // requested.
        source.isLoading = !response.hasMore

        try {
            if (source.productType.value == G.PRODUCT_TYPE.PRODUCT.type) {

                // The next key is the current key plus one, so a load at key 3 asks for page 4
                // next; a null key tells the paging library there are no more pages after this
                // one.
                callback.onResult(response.getProductList() as ArrayList<Any>, if (!source.isLoading) params.key + 1 else null)

            } else if (source.productType.value == G.PRODUCT_TYPE.GROUP.type) {

                callback.onResult(response.getProductGroupList() as ArrayList<Any>, if (!source.isLoading) params.key + 1 else null)
            }

        } catch (e: Exception) {

            // Only the message is logged, so a failed cast leaves the callback uncalled and this
            // page stays empty with no retry.
            ShopLogger.logDebugSentry(e.message.toString())
        }
    }
}
