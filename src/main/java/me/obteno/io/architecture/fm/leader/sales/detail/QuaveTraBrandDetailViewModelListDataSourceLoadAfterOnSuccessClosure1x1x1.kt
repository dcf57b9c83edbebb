/*
 * When a later page of the brand-detail list comes back, the closure stores the row count, a
 * success network state and the formatted sales total on the list data source, then passes the
 * page's items to the paging callback. The source's current productType picks which list goes out:
 * products or product groups. Any other productType value passes no page to the callback. An
 * exception inside the try block is logged and not rethrown.
 */
package me.obteno.io.architecture.fm.leader.sales.detail

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import text.AttendanceFormatter
import me.obteno.io.architecture.fm.leader.sales.usecase.GetQuaveTraCategoryStatsList
import me.obteno.io.architecture.kotlin.NetworkState
import me.obteno.io.data.G.PRODUCT_TYPE
import unnamed.ShopLogger

internal class QuaveTraBrandDetailViewModelListDataSourceLoadAfterOnSuccessClosure1x1x1(private val source: QuaveTraBrandDetailViewModel.ListDataSource,
                         private val response: GetQuaveTraCategoryStatsList.ResponseValue,
                         private val callback: PageKeyedDataSource.LoadCallback<Int, Any>,
                         private val params : PageKeyedDataSource.LoadParams<Int>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The list answer's TOTAL_CNT (the rows) comes as the cursor and its SUMMARY (the brand's
        // sales) as the total.
        source.setTotalCount(response.cursor)
        source.setNetworkState(NetworkState.FACTORY.success())
        // These updates sit before the try, so the count, state and total are set even when
        // delivering the page then fails.
        source.totalSales.value = AttendanceFormatter.formatInt(response.total)
        try {
            // the next page key is only handed on while more pages remain
            when {
                source.productType.value == PRODUCT_TYPE.PRODUCT.type -> {
                    // The cast throws ClassCastException if the list is not an ArrayList, which
                    // the catch below logs. With params.key 3 and hasMore true the next key is 4.
                    // With hasMore false the null key tells paging no later page exists.
                    callback.onResult(response.getProductList() as ArrayList<Any>,
                            if (response.hasMore) params.key + 1 else null)
                }
                source.productType.value == PRODUCT_TYPE.GROUP.type -> {
                    callback.onResult(response.getProductGroupList() as ArrayList<Any>,
                            if (response.hasMore) params.key + 1 else null)
                }
                else -> {
                }
            }
        } catch (e : Exception) {
            // If the exception has no message, toString on the null gives the text "null".
            ShopLogger.instance.logDebugSentry(e.message.toString())
        }
        return
    }
}
