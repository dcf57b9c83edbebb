/*
 * Runs after the first stats page loads. It records the response cursor as the total count, sets
 * the network state to running and derives isLastPage from hasMore. It then passes either the
 * product list or the group list to paging, depending on productType.
 */
package me.obteno.io.architecture.fm.leader.sales

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G.PRODUCT_TYPE
import unnamed.ShopLogger

// Hands the first loaded page to the paging callback.
internal class QuaveTraCategoryTrendViewModelListDataSourceLoadInitialOnSuccessClosure1x1x1(
    private val source: QuaveTraCategoryTrendViewModel.ListDataSource,
    private val response: GetQuaveTraCategoryStatsList.ResponseValue,
    private val callback: PageKeyedDataSource.LoadInitialCallback<Int, Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // These three steps run before the try, so they take effect even if handing the list to
        // paging fails.
        source.setTotalCount(response.cursor)
        source.setNetworkState(NetworkState.FACTORY.running)
        source.isLastPage = !response.hasMore

        try {

            // If productType matches neither PRODUCT nor GROUP, onResult is not called and this
            // closure delivers nothing.
            if (source.productType.value == PRODUCT_TYPE.PRODUCT.type) {
                // The first page starts at position 0; key 1 comes next only while isLastPage is
                // false, and null ends paging.
                callback.onResult(response.getProductList() as ArrayList<Any>, 0, if (!source.isLastPage) 1 else null)
            } else if (source.productType.value == PRODUCT_TYPE.GROUP.type) {
                callback.onResult(response.getProductGroupList() as ArrayList<Any>, 0, if (!source.isLastPage) 1 else null)
            }

        } catch (exception: Exception) {
            // Exceptions here, such as a failed list cast, are only logged, and the paging
            // callback gets no result.
            ShopLogger.instance.logDebugSentry(exception.message.toString())
        }
    }
}
