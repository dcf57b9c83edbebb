/*
 * Completes the first page load of the sales stats list: it stores the response cursor as the
 * total count, sets the running network state, and hands the product or product-group list to the
 * paging callback at position 0. The next page key is 1 when the response reports more pages,
 * otherwise null, which ends paging.
 */
package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G
import unnamed.ShopLogger

// Hands the first loaded page of sales stats to the paging callback.
internal class QuaveTraCategoryViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
        private val source: QuaveTraCategoryViewModel.ListDataSource,
        private val response: GetQuaveTraCategoryStatsList.ResponseValue,
        private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        source.setTotalCount(response.cursor)

        source.setNetworkState(NetworkState.FACTORY.running())

        // isLoading is true exactly when hasMore is false, so a last page produces a null next key
        // below.
        source.isLoading = !response.hasMore

        try {
            // If productType matches neither type, onResult is not called.
            if (source.productType.value == G.PRODUCT_TYPE.PRODUCT.type) {

                callback.onResult(response.getProductList() as ArrayList<Any>, 0, if (!source.isLoading) 1 else null)

            } else if (source.productType.value == G.PRODUCT_TYPE.GROUP.type) {

                callback.onResult(response.getProductGroupList() as ArrayList<Any>, 0, if (!source.isLoading) 1 else null)
            }

        } catch (e: Exception) {

            // Exceptions from the cast or from onResult are logged here and not rethrown.
            ShopLogger.logDebugSentry(e.message.toString())
        }
    }
}
